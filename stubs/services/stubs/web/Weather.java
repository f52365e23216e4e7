// Stand-in for the outside weather services that Vita reads (OpenWeatherMap, WorldWeatherOnline, Yahoo Weather with
// its YQL place lookup) and for the reverse geocoding of the current location (Google geocode, Yahoo PlaceFinder), for
// running Vita here. Answers are computed from a small table of cities, for the city and the days asked.
package stubs.web;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static stubs.web.WebStub.norm;

import java.nio.charset.Charset;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.web.WebStub.Reply;
import stubs.web.WebStub.Req;

public final class Weather {

	/**
	 * Name as the services give it, lookup names and country names (ISO code last), position, yearly mean temperature and
	 * its seasonal swing (°C), postal code, Yahoo WOEID and location code.
	 */
	public record City(String name, String keys, String country, String countryKeys, double lat, double lng, double mean, double swing, String cp,
			String woeid, String code) {
	}

	/** A city's weather on a day, the same for every service: °C, condition 0..5, humidity %, wind m/s. */
	public record Day(LocalDate date, double max, double min, double temp, int cond, int humidity, double wind) {
	}

	private static final String ES = "spain|espana|es";
	public static final City[] CITIES = {
			new City("Madrid", "madrid", "Spain", ES, 40.4168, -3.7038, 15, 10, "28013", "766273", "SPXX0050"),
			new City("Barcelona", "barcelona", "Spain", ES, 41.3874, 2.1686, 16.5, 7.5, "08002", "753692", "SPXX0015"),
			new City("Seville", "sevilla|seville", "Spain", ES, 37.3891, -5.9845, 19, 8.5, "41004", "774508", "SPXX0074"),
			new City("Valencia", "valencia", "Spain", ES, 39.4699, -0.3763, 18, 7, "46002", "776688", "SPXX0082"),
			new City("Bilbao", "bilbao", "Spain", ES, 43.2630, -2.9350, 14.5, 5.5, "48001", "754542", "SPXX0016"),
			new City("Málaga", "malaga", "Spain", ES, 36.7213, -4.4214, 18.5, 6.5, "29015", "765099", "SPXX0052"),
			new City("Zaragoza", "zaragoza", "Spain", ES, 41.6488, -0.8891, 15.5, 9.5, "50001", "779063", "SPXX0084"),
			new City("Logroño", "logrono", "Spain", ES, 42.4627, -2.4449, 13.5, 8.5, "26001", "765478", "SPXX0043"),
			new City("Toronto", "toronto", "Canada", "canada|ca", 43.6532, -79.3832, 9, 13.5, "M5H 2N2", "4118", "CAXX0504"),
			new City("London", "london|londres", "United Kingdom", "united kingdom|reino unido|england|inglaterra|uk|gb", 51.5074, -0.1278, 11.5, 6.5, "WC2N 5DU", "44418", "UKXX0085"),
			new City("Paris", "paris", "France", "france|francia|fr", 48.8566, 2.3522, 12.5, 7.5, "75001", "615702", "FRXX0076") };

	private static final String[] OWM = { "sky is clear", "few clouds", "broken clouds", "overcast clouds", "light rain", "moderate rain" };
	private static final int[] OWM_ID = { 800, 801, 803, 804, 500, 501 }, CLOUDS = { 0, 20, 70, 95, 80, 90 };
	private static final String[] WWO = { "Sunny", "Partly Cloudy", "Cloudy", "Overcast", "Light rain", "Moderate rain" };
	private static final int[] WWO_ID = { 113, 116, 119, 122, 296, 302 };
	private static final String[] YAHOO = { "Sunny", "Partly Cloudy", "Mostly Cloudy", "Cloudy", "Light Rain", "Rain" };
	private static final int[] YAHOO_ID = { 32, 30, 28, 26, 11, 12 };

	static void register() {
		WebStub.on("api.openweathermap.org", "/data/2.5/forecast/daily", Weather::owm);
		WebStub.on("free.worldweatheronline.com", "/feed/weather.ashx", Weather::wwo);
		WebStub.on("query.yahooapis.com", "/v1/public/yql", Weather::yql);
		WebStub.on("weather.yahooapis.com", "/forecastrss", r -> rss(byId(r.param("w")), r.param("u", "f"), Integer.parseInt(r.param("d", "2"))));
		WebStub.on("xml.weather.yahoo.com", "/forecastrss/", r -> {
			String[] p = r.path.substring(13).split("[_.]"); // SPXX0050_c.xml
			return rss(byId(p[0]), p.length > 1 ? p[1] : "f", 5);
		});
		WebStub.on("maps.google.com", "/maps/api/geocode/json", Weather::geocode);
		WebStub.on("where.yahooapis.com", "/geocode", Weather::placeFinder);
	}

	/** The city named by "city[,country]" in any case, with or without accents; null if not in the table. */
	public static City city(String q) {
		String[] p = q == null ? new String[] { "" } : norm(q).split(",", 2);
		for (City c : CITIES) {
			if (has(c.keys(), p[0]) && (p.length == 1 || p[1].isBlank() || has(c.countryKeys(), p[1]))) {
				return c;
			}
		}
		return null;
	}

	/** The weather of city c on day d: the same for every service and every call. */
	public static Day day(City c, LocalDate d) {
		// The weather is a fixed function of city name and date, not an observation, so every
		// service and every call agree on the same day, where real services differ and revise
		// forecasts. After >>> 33, r is non-negative, so each value derived below stays in its
		// range.
		int r = (int) ((c.name().hashCode() * 1_000_003L + d.toEpochDay()) * 0x9E3779B97F4A7C15L >>> 33);
		double mean = c.mean() + c.swing() * Math.cos(2 * Math.PI * (d.getDayOfYear() - 200) / 365.0);
		double max = mean + 4 + r % 500 / 100.0, min = mean - 4 - r / 500 % 400 / 100.0;
		// Condition lands in 0..5 and indexes the OWM, WWO and Yahoo tables alike. Humidity falls
		// in 35..89 % and wind in 0.5..9.4 m/s. Max is 4 to 8.99 °C above the seasonal mean, and
		// min is 4 to 7.99 °C below it.
		return new Day(d, round(max), round(min), round(min + 0.7 * (max - min)), r / 200000 % 6, 35 + r / 7 % 55, 0.5 + r / 11 % 90 / 10.0);
	}

	/** The forecast from today on. */
	public static List<Day> days(City c, int n) {
		List<Day> l = new ArrayList<>();
		for (int i = 0; i < n; i++) {
			l.add(day(c, LocalDate.now().plusDays(i)));
		}
		return l;
	}

	private static Reply owm(Req r) {
		City c = city(r.param("q"));
		if (c == null) {
			return xml(404, "<ClientError><cod>404</cod><message>city not found</message></ClientError>", UTF_8);
		}
		String u = r.param("units", "");
		StringBuilder x = new StringBuilder(String.format(Locale.ROOT, "<weatherdata><location><name>%s</name><type/><country>%s</country>"
				+ "<location altitude=\"0\" latitude=\"%s\" longitude=\"%s\"/></location><forecast>", c.name(), iso(c), c.lat(), c.lng()));
		for (Day d : days(c, Math.min(16, Integer.parseInt(r.param("cnt", "7"))))) {
			x.append(String.format(Locale.ROOT, "<time day=\"%s\"><symbol number=\"%d\" name=\"%s\"/><windSpeed mps=\"%s\" name=\"%s\"/>"
					+ "<temperature day=\"%s\" min=\"%s\" max=\"%s\"/><humidity value=\"%d\" unit=\"%%\"/><clouds value=\"%3$s\" all=\"%d\" unit=\"%%\"/></time>",
					d.date(), OWM_ID[d.cond()], OWM[d.cond()], d.wind(), breeze(d.wind()), owmTemp(d.temp(), u), owmTemp(d.min(), u), owmTemp(d.max(), u),
					d.humidity(), CLOUDS[d.cond()]));
		}
		return xml(200, x.append("</forecast></weatherdata>").toString(), ISO_8859_1);
	}

	private static Reply wwo(Req r) {
		City c = city(r.param("q"));
		if (c == null) {
			return xml(200, "<data><error><msg>Unable to find any matching weather location to the query submitted!</msg></error></data>", ISO_8859_1);
		}
		Day n = day(c, LocalDate.now());
		StringBuilder x = new StringBuilder(String.format(Locale.ROOT, "<data><request><type>City</type><query>%s, %s</query></request><current_condition>"
				+ "<observation_time>%s</observation_time><temp_C>%d</temp_C><temp_F>%d</temp_F>%s<windspeedKmph>%d</windspeedKmph><humidity>%d</humidity>"
				+ "</current_condition>", c.name(), c.country(), ZonedDateTime.now().format(DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH)),
				Math.round(n.temp()), f(n.temp()), wwoDesc(n), Math.round(n.wind() * 3.6), n.humidity()));
		for (Day d : days(c, Integer.parseInt(r.param("num_of_days", "5")))) {
			x.append(String.format(Locale.ROOT, "<weather><date>%s</date><tempMaxC>%d</tempMaxC><tempMaxF>%d</tempMaxF><tempMinC>%d</tempMinC>"
					+ "<tempMinF>%d</tempMinF><windspeedKmph>%d</windspeedKmph>%s</weather>", d.date(), Math.round(d.max()), f(d.max()), Math.round(d.min()),
					f(d.min()), Math.round(d.wind() * 3.6), wwoDesc(d)));
		}
		return xml(200, x.append("</data>").toString(), ISO_8859_1);
	}

	private static String wwoDesc(Day d) {
		return String.format(Locale.ROOT, "<weatherCode>%d</weatherCode><weatherIconUrl><![CDATA[http://www.worldweatheronline.com/images/wsymbols01_png_64/"
				+ "wsymbol_%04d.png]]></weatherIconUrl><weatherDesc><![CDATA[%s]]></weatherDesc>", WWO_ID[d.cond()], d.cond() + 1, WWO[d.cond()]);
	}

	/** YQL "select * from geo.places where text="..."": the place with its WOEID, or no result. */
	private static Reply yql(Req r) {
		// Unlike YQL, which runs the whole query, only the quoted text after text= is read. The
		// table, other conditions and any limit are ignored, and at most one place is returned.
		Matcher m = Pattern.compile("text\\s*=\\s*\"([^\"]*)\"").matcher(r.param("q", ""));
		City c = m.find() ? city(m.group(1)) : null;
		String place = c == null ? "" : String.format(Locale.ROOT, "<place xmlns=\"http://where.yahooapis.com/v1/schema.rng\"><woeid>%s</woeid>"
				+ "<placeTypeName code=\"7\">Town</placeTypeName><name>%s</name><country code=\"%s\" type=\"Country\">%s</country>"
				+ "<centroid><latitude>%s</latitude><longitude>%s</longitude></centroid></place>", c.woeid(), c.name(), iso(c), c.country(), c.lat(), c.lng());
		return xml(200, "<query xmlns:yahoo=\"http://www.yahooapis.com/v1/base.rng\" yahoo:count=\"" + (c == null ? 0 : 1) + "\" yahoo:lang=\"en-US\">"
				+ "<results>" + place + "</results></query>", UTF_8);
	}

	/** The Yahoo forecast RSS ("f" or "c" units); an unknown place gives Yahoo's error feed, with no link. */
	private static Reply rss(City c, String u, int n) {
		if (c == null) {
			return xml(200, "<rss version=\"2.0\"><channel><title>Yahoo! Weather - Error</title><description>Yahoo! Weather Error</description>"
					+ "<item><title>City not found</title><description>Invalid Input</description></item></channel></rss>", ISO_8859_1);
		}
		boolean fa = !u.equals("c");
		Day now = day(c, LocalDate.now());
		String date = ZonedDateTime.now().format(DateTimeFormatter.ofPattern("EEE, dd MMM yyyy h:mm a z", Locale.ENGLISH));
		StringBuilder x = new StringBuilder(String.format(Locale.ROOT, "<rss version=\"2.0\" xmlns:yweather=\"http://xml.weather.yahoo.com/ns/rss/1.0\" "
				+ "xmlns:geo=\"http://www.w3.org/2003/01/geo/wgs84_pos#\"><channel><title>Yahoo! Weather - %1$s, %2$s</title>"
				+ "<link>http://us.rd.yahoo.com/dailynews/rss/weather/%1$s__%2$s/*http://weather.yahoo.com/forecast/%3$s_%4$s.html</link>"
				+ "<yweather:location city=\"%1$s\" region=\"\" country=\"%2$s\"/><yweather:units temperature=\"%5$S\" distance=\"%6$s\" pressure=\"mb\" speed=\"%6$s/h\"/>"
				+ "<yweather:atmosphere humidity=\"%7$d\" visibility=\"10\" pressure=\"1015\" rising=\"0\"/><image><title>Yahoo! Weather</title>"
				+ "<url>http://l.yimg.com/a/i/brand/purplelogo//uh/us/news-wea.gif</url></image><item><title>Conditions for %1$s, %2$s at %8$s</title>"
				+ "<geo:lat>%9$s</geo:lat><geo:long>%10$s</geo:long><pubDate>%8$s</pubDate><yweather:condition text=\"%11$s\" code=\"%12$d\" temp=\"%13$d\" date=\"%8$s\"/>",
				c.name(), c.country(), c.code(), fa ? "f" : "c", fa ? "f" : "c", fa ? "mi" : "km", now.humidity(), date, c.lat(), c.lng(), YAHOO[now.cond()],
				YAHOO_ID[now.cond()], deg(now.temp(), fa)));
		for (Day d : days(c, n)) {
			x.append(String.format(Locale.ROOT, "<yweather:forecast day=\"%s\" date=\"%s\" low=\"%d\" high=\"%d\" text=\"%s\" code=\"%d\"/>",
					d.date().getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH), d.date().format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH)),
					deg(d.min(), fa), deg(d.max(), fa), YAHOO[d.cond()], YAHOO_ID[d.cond()]));
		}
		return xml(200, x.append("<guid isPermaLink=\"false\">").append(c.code()).append("</guid></item></channel></rss>").toString(), ISO_8859_1);
	}

	/** Google reverse geocode (latlng=lat,lng): the nearest city, or ZERO_RESULTS. */
	private static Reply geocode(Req r) {
		City c = near(r.param("latlng", ""));
		Places.Point s = Places.street(r.param("latlng", ""));
		// Google's reverse geocoding returns several results, from street address up to country.
		// Here there is at most one, the nearest table city, with a route component added only
		// when a table street lies within 150 m.
		String body = c == null ? "{\"results\":[],\"status\":\"ZERO_RESULTS\"}" : String.format(Locale.ROOT, "{\"results\":[{\"address_components\":[%7$s"
				+ "{\"long_name\":\"%1$s\",\"short_name\":\"%1$s\",\"types\":[\"locality\",\"political\"]},"
				+ "{\"long_name\":\"%2$s\",\"short_name\":\"%3$s\",\"types\":[\"country\",\"political\"]},"
				+ "{\"long_name\":\"%4$s\",\"short_name\":\"%4$s\",\"types\":[\"postal_code\"]}],\"formatted_address\":\"%8$s%4$s %1$s, %2$s\","
				+ "\"geometry\":{\"location\":{\"lat\":%5$s,\"lng\":%6$s},\"location_type\":\"APPROXIMATE\"},\"types\":[\"locality\",\"political\"]}],\"status\":\"OK\"}",
				c.name(), c.country(), iso(c), c.cp(), c.lat(), c.lng(), s == null ? "" : "{\"long_name\":\"" + s.street() + "\",\"short_name\":\"" + s.street()
						+ "\",\"types\":[\"route\"]},", s == null ? "" : s.street() + ", ");
		return Reply.of(200, "application/json", body, UTF_8);
	}

	/** Yahoo PlaceFinder reverse geocode (location=lat+lng&gflags=R): the nearest city, or Found 0. */
	private static Reply placeFinder(Req r) {
		City c = near(r.param("location", ""));
		Places.Point s = Places.street(r.param("location", ""));
		String result = c == null ? "<Found>0</Found>" : String.format(Locale.ROOT, "<Found>1</Found><Result><quality>40</quality><latitude>%s</latitude>"
				+ "<longitude>%s</longitude><line1>%s</line1><line2>%s %s</line2><line4>%s</line4><house></house><postal>%4$s</postal><city>%5$s</city>"
				+ "<country>%6$s</country><countrycode>%s</countrycode><woeid>%s</woeid></Result>", c.lat(), c.lng(), s == null ? "" : s.street(), c.cp(), c.name(), c.country(), iso(c), c.woeid());
		return xml(200, "<ResultSet version=\"1.0\"><Error>0</Error><ErrorMessage>No error</ErrorMessage>" + result + "</ResultSet>", UTF_8);
	}

	/** The table's city within 50 km of "lat,lng" (or "lat lng"). */
	private static City near(String latLng) {
		String[] p = latLng.trim().split("[\\s,]+");
		double lat = Double.parseDouble(p[0]), lng = Double.parseDouble(p[1]);
		City best = null;
		// Cities 50 km or more away are not matched, so a point outside every table city's radius
		// gets no result, where the real services would name some place.
		double min = 50;
		for (City c : CITIES) {
			double km = 111.2 * Math.hypot(c.lat() - lat, (c.lng() - lng) * Math.cos(Math.toRadians(lat)));
			if (km < min) {
				min = km;
				best = c;
			}
		}
		return best;
	}

	private static City byId(String id) {
		for (City c : CITIES) {
			if (c.woeid().equals(id) || c.code().equals(id)) {
				return c;
			}
		}
		return null;
	}

	private static Reply xml(int status, String body, Charset cs) {
		return Reply.of(status, "text/xml", "<?xml version=\"1.0\" encoding=\"" + cs.name() + "\"?>\n" + body, cs);
	}

	private static String owmTemp(double c, String units) {
		return String.format(Locale.ROOT, "%.2f", units.equals("metric") ? c : units.equals("imperial") ? c * 9 / 5 + 32 : c + 273.15);
	}

	private static long deg(double c, boolean fahrenheit) {
		return fahrenheit ? f(c) : Math.round(c);
	}

	private static long f(double c) {
		return Math.round(c * 9 / 5 + 32);
	}

	private static String breeze(double mps) {
		return mps < 1.5 ? "Calm" : mps < 3.3 ? "Light breeze" : mps < 5.5 ? "Gentle Breeze" : mps < 8 ? "Moderate breeze" : "Fresh Breeze";
	}

	private static String iso(City c) {
		return c.countryKeys().substring(c.countryKeys().lastIndexOf('|') + 1).toUpperCase(Locale.ROOT);
	}

	private static double round(double v) {
		return Math.round(v * 100) / 100.0;
	}

	private static boolean has(String keys, String k) {
		return ("|" + keys + "|").contains("|" + k.trim() + "|");
	}
}
