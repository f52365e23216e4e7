/*
 * Fetches a five-day forecast for a city and turns it into display beans, and separately resolves
 * the device's place for use as that city. getWeatherList asks OpenWeatherMap first, then
 * getAlternativeWeatherList tries WorldWeatherOnline and then Yahoo, and uses the first non-null
 * WeatherSet that a SAX handler builds. Each forecast day becomes a WeatherBean whose condition
 * text is mapped by getCondition to the device language and whose icon getWeatherImage picks by
 * that text and the "theme" preference. The first bean also carries the corrected city name,
 * current temperatures and humidity. obtenerLocalizacion builds a PlaceBean from a stored place
 * string or from a network location fix that is reverse geocoded.
 */
package com.obrato.vita.util.tiempo;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.obrato.vita.R;
import com.obrato.vita.beans.PlaceBean;
import com.obrato.vita.beans.WeatherBean;
import com.obrato.vita.util.general.Utiles;
import com.obrato.vita.util.geocoding.GeoCoder;
import com.obrato.vita.util.imagenes.ImagenesUtil;
import com.obrato.vita.util.tiempo.comun.WeatherForecastCondition;
import com.obrato.vita.util.tiempo.comun.WeatherSet;
import com.obrato.vita.util.tiempo.openweathermap.OpenWeatherMapHandler;
import com.obrato.vita.util.tiempo.worldweather.WorlWeatherOnlineWeatherHandler;
import com.obrato.vita.util.tiempo.yahoo.YahooWeather;
import com.obrato.vita.util.tiempo.yahoo.YahooWeatherHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Holds the Context that getWeatherImage reads preferences from, plus the provider keys the
 * request URLs are built with; string helpers such as eliminarTildes, getLocale, getDay and
 * cleanResponse are inherited from Utiles.
 */
public class WeatherUtils extends Utiles {

	private String key = "YOUR_GOOGLE_API_KEY";
	/**
	 * Appended as is into the WorldWeatherOnline request URL, with no encoding.
	 */
	private String keyWorldWeatherOnline = "YOUR_WORLDWEATHERONLINE_KEY";
	/**
	 * Appended as is into the OpenWeatherMap request URL as the APPID parameter.
	 */
	private String keyOpenWeatherMap = "YOUR_OPENWEATHERMAP_APPID";

	/**
	 * Used only by getWeatherImage for the theme preference; obtenerLocalizacion works from its
	 * own context parameter.
	 */
	public Context context;

	public WeatherUtils(Context context) {
		this.context = context;
	}

	/**
	 * Convierte Grados Fahrenheit a Grados Celsius
	 * 
	 * @param tFahrenheit
	 *            - int Temperatura
	 * @return int
	 */
	public static int fahrenheitToCelsius(int tFahrenheit) {
		// The f suffix makes 5 / 9f a float division; with plain 5 / 9 the factor would be integer
		// 0. The cast truncates toward zero, so 100°F gives 5/9 × 68 = 37.78, which becomes 37,
		// and 33°F gives 0.56, which becomes 0.
		int tCelsius = (int) (5 / 9f * (tFahrenheit - 32));
		return tCelsius;
	}

	/**
	 * Convierte Grados celsius a grados fahrenheit
	 * 
	 * @param tCelsius
	 *            int - Temperatura
	 * @return int
	 */
	public static int celsiusToFahrenheit(int tCelsius) {
		// 9 / 5f is 1.8 in float arithmetic. The cast truncates toward zero, so 37°C gives 98.6,
		// which becomes 98, and -20°C gives -4.
		int tFahrenheit = (int) (9 / 5f * tCelsius + 32);
		return tFahrenheit;
	}

	/**
	 * Any exception inside the try, whether network, HTTP or parsing, turns into a null return,
	 * and that null is what makes getAlternativeWeatherList fall back to the next provider.
	 * unidades is tested before the try, so a null value throws a NullPointerException to the
	 * caller instead.
	 */
	private WeatherSet getOpenWeatherMap(String ciudad, String unidades) throws Exception {
		WeatherSet ws;
		String units = "imperial";
		// Only the exact string "c" selects metric units; any other value, including "C", asks for
		// imperial.
		if (unidades.equals("c")) {
			units = "metric";
		}
		try {
			// Accents are removed first, and spaces are then written as %20. No other character is
			// URL-encoded, so a comma or an ampersand in the city reaches the query unchanged.
			ciudad = eliminarTildes(ciudad).replace(" ", "%20");
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("http://api.openweathermap.org/data/2.5/forecast/daily?q=" + ciudad + "&mode=xml&units=" + units + "&cnt=5&APPID=" + keyOpenWeatherMap);

			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			InputStream is = entity.getContent();
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			OpenWeatherMapHandler owmh = new OpenWeatherMapHandler();
			xr.setContentHandler(owmh);
			// Giving the parser a Reader means the body is decoded as ISO-8859-1 whatever encoding
			// the XML declares. The 8 is the BufferedReader's buffer size in characters.
			xr.parse(new InputSource(new BufferedReader(new InputStreamReader(is, "ISO-8859-1"), 8)));
			// The handler's set can be null or have a null city; getAlternativeWeatherList checks
			// both before it uses the set.
			ws = owmh.getWeatherSet();
			return ws;
		}
		catch (Exception e) {
			return null;
		}
	}

	/**
	 * Same pattern as getOpenWeatherMap, but no units parameter is sent, and on any failure it
	 * returns null so the chain can go on to Yahoo.
	 */
	private WeatherSet getWorlWeatherOnlineWeather(String ciudad) throws Exception {
		WeatherSet ws;

		try {
			ciudad = eliminarTildes(ciudad).replace(" ", "%20");
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("http://free.worldweatheronline.com/feed/weather.ashx?key=" + keyWorldWeatherOnline + "&q=" + ciudad + "&format=xml&num_of_days=5");

			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			InputStream is = entity.getContent();
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// Namespace awareness is on only for this provider, so its handler receives filled-in
			// local names and namespace URIs.
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			WorlWeatherOnlineWeatherHandler wwowh = new WorlWeatherOnlineWeatherHandler();
			xr.setContentHandler(wwowh);
			xr.parse(new InputSource(new BufferedReader(new InputStreamReader(is, "ISO-8859-1"), 8)));
			ws = wwowh.getWeatherSet();
			return ws;
		}
		catch (Exception e) {
			return null;
		}
	}

	/**
	 * Busca en la lista la posición indicada por el dia de la semana
	 * 
	 * @param dia
	 *            - String Dia de la semana que se esta buscando
	 * @param weatherBeans
	 *            - List<WeatherBean> Lista de objeto WeatherBean
	 * @return int Posición del objeto WeatherBean deseado en la lista o -1 si no se encuentra
	 */
	public int getArrayIntByDay(String dia, List<WeatherBean> weatherBeans) {
		// Linear scan that returns the index of the first bean whose day equals dia, or -1 when
		// none matches or the list is empty. The comparison is case-sensitive, and
		// getAlternativeWeatherList stores days in lowercase, so dia should be lowercase too. A
		// bean with a null day throws a NullPointerException.
		int pos = -1;
		for (int i = 0; i < weatherBeans.size(); i++) {
			WeatherBean weatherBean = weatherBeans.get(i);
			if (weatherBean.getDia().equals(dia)) {
				pos = i;
				break;
			}
		}
		return pos;
	}

	/**
	 * The caller passes lowercase provider text. The first branch that matches wins, so order
	 * matters: "mostly sunny" is caught before the broader contains("sunny"), and "few clouds"
	 * reaches the partly-sunny group before the later contains("cloud"). Text that matches no
	 * branch, or a locale other than ES, EN, FR or DE, comes back unchanged. For example, with
	 * locale ES, "scattered clouds" gives "parcialmente soleado".
	 */
	private String getCondition(String condition) {
		String condicion = condition;
		// Compared below only with "ES", "EN", "FR" and "DE"; the result of the inherited
		// getLocale must use those exact uppercase codes to be translated.
		String locale = getLocale();
		if (condition.contains("clear")) {
			if (locale.equals("ES")) {
				condicion = "despejado";
			}
			else if (locale.equals("EN")) {
				condicion = "clear";
			}
			else if (locale.equals("FR")) {
				condicion = "effacer";
			}
			else if (locale.equals("DE")) {
				condicion = "löschen";
			}
		}
		else if (condition.startsWith("mostly sunny")) {
			if (locale.equals("ES")) {
				condicion = "mayormente soleado";
			}
			else if (locale.equals("EN")) {
				condicion = "mostly sunny";
			}
			else if (locale.equals("FR")) {
				condicion = "assez ensoleillé";
			}
			else if (locale.equals("DE")) {
				condicion = "meist sonnig";
			}
		}
		else if (condition.startsWith("partly sunny") || condition.startsWith("partly cloudy") || condition.startsWith("scattered clouds") || condition.startsWith("few clouds")) {
			if (locale.equals("ES")) {
				condicion = "parcialmente soleado";
			}
			else if (locale.equals("EN")) {
				condicion = "partly sunny";
			}
			else if (locale.equals("FR")) {
				condicion = "partiellement ensoleillé";
			}
			else if (locale.equals("DE")) {
				condicion = "teilweise sonnig";
			}
		}
		else if (condition.startsWith("chance of rain")) {
			if (locale.equals("ES")) {
				condicion = "posibilidad de lluvia";
			}
			else if (locale.equals("EN")) {
				condicion = "chance of rain";
			}
			else if (locale.equals("FR")) {
				condicion = "risque de pluie";
			}
			else if (locale.equals("DE")) {
				condicion = "chance, regen";
			}
		}
		else if (condition.contains("sunny")) {
			if (locale.equals("ES")) {
				condicion = "soleado";
			}
			else if (locale.equals("EN")) {
				condicion = "sunny";
			}
			else if (locale.equals("FR")) {
				condicion = "ensoleillé";
			}
			else if (locale.equals("DE")) {
				condicion = "sonnig";
			}
		}
		else if (condition.startsWith("mostly cloudy")) {
			if (locale.equals("ES")) {
				condicion = "mayormente nublado";
			}
			else if (locale.equals("EN")) {
				condicion = "mostly cloudy";
			}
			else if (locale.equals("FR")) {
				condicion = "nuageux";
			}
			else if (locale.equals("DE")) {
				condicion = "überwiegend bewölkt";
			}
		}
		else if (condition.contains("fog") || condition.contains("cloudy") || condition.contains("cloud") || condition.contains("overcast") || condition.startsWith("light drizzle")) {
			if (locale.equals("ES")) {
				condicion = "nublado";
			}
			else if (locale.equals("EN")) {
				condicion = "cloudy";
			}
			else if (locale.equals("FR")) {
				condicion = "nuageux";
			}
			else if (locale.equals("DE")) {
				condicion = "bewölkt";
			}
		}
		else if (condition.startsWith("chance of snow")) {
			if (locale.equals("ES")) {
				condicion = "posibilidad de nieve";
			}
			else if (locale.equals("EN")) {
				condicion = "chance of snow";
			}
			else if (locale.equals("FR")) {
				condicion = "possibilité de neige";
			}
			else if (locale.equals("DE")) {
				condicion = "möglichkeit der schnee";
			}
		}
		else if (condition.startsWith("chance of snow showers")) {
			if (locale.equals("ES")) {
				condicion = "posibilidad de chubascos de nieve";
			}
			else if (locale.equals("EN")) {
				condicion = "chance of snow showers";
			}
			else if (locale.equals("FR")) {
				condicion = "averses de neige";
			}
			else if (locale.equals("DE")) {
				condicion = "schneeschauer möglich";
			}
		}
		else if (condition.contains("snow")) {
			if (locale.equals("ES")) {
				condicion = "posibilidad de nieve";
			}
			else if (locale.equals("EN")) {
				condicion = "possibility of snow";
			}
			else if (locale.equals("FR")) {
				condicion = "possibilité de neige";
			}
			else if (locale.equals("DE")) {
				condicion = "möglichkeit der schnee";
			}
		}
		else if (condition.startsWith("chance of storm")) {
			if (locale.equals("ES")) {
				condicion = "posibilidad de tormenta";
			}
			else if (locale.equals("EN")) {
				condicion = "chance of storm";
			}
			else if (locale.equals("FR")) {
				condicion = "risques de pluie";
			}
			else if (locale.equals("DE")) {
				condicion = "vereinzelt regen";
			}
		}
		else if (condition.contains("thunderstorm")) {
			if (locale.equals("ES")) {
				condicion = "tormenta eléctrica";
			}
			else if (locale.equals("EN")) {
				condicion = "thunderstorm";
			}
			else if (locale.equals("FR")) {
				condicion = "orage";
			}
			else if (locale.equals("DE")) {
				condicion = "gewitter";
			}
		}
		else if (condition.startsWith("light rain") || condition.startsWith("patchy rain") || condition.startsWith("light rain shower") || condition.startsWith("patchy light rain") || condition.startsWith("patchy light drizzle")) {
			if (locale.equals("ES")) {
				condicion = "lluvia ligera";
			}
			else if (locale.equals("EN")) {
				condicion = "light rain";
			}
			else if (locale.equals("FR")) {
				condicion = "pluie de faible intensité";
			}
			else if (locale.equals("DE")) {
				condicion = "licht regen";
			}
		}
		else if (condition.contains("shower") || condition.contains("rain") || condition.startsWith("moderate or heavy rain shower") || condition.startsWith("moderate rain at times") || condition.startsWith("am ") || condition.startsWith("pm ")) {
			if (locale.equals("ES")) {
				condicion = "lluvia";
			}
			else if (locale.equals("EN")) {
				condicion = "rain";
			}
			else if (locale.equals("FR")) {
				condicion = "pluie";
			}
			else if (locale.equals("DE")) {
				condicion = "regen";
			}
		}

		return condicion;
	}

	/**
	 * Reads the theme preference on each call; "Google Now" picks the _gn drawable and any other
	 * value picks the standard one. Labels are matched by Spanish or English prefix in order, and
	 * a label that matches none of them, such as the FR or DE words getCondition produces, gets
	 * the app icon or no_weather_gn.
	 */
	private Bitmap getWeatherImage(String condition, Resources resources) {
		Bitmap imagen;
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		String theme = pref.getString("theme", "Default");
		ImagenesUtil iu = new ImagenesUtil();
		// Uses contains rather than startsWith for "clear", so any label that holds that word gets
		// the clear icon.
		if (condition.startsWith("despejado") || condition.contains("clear")) {
			if (!theme.equals("Google Now")) {
				imagen = iu.getImagen(resources, R.drawable.despejado);
			}
			else {
				imagen = iu.getImagen(resources, R.drawable.despejado_gn);
			}
		}
		else if (condition.startsWith("mayormente soleado") || condition.startsWith("mostly sunny")) {
			if (!theme.equals("Google Now")) {
				imagen = iu.getImagen(resources, R.drawable.mayormente_soleado);
			}
			else {
				imagen = iu.getImagen(resources, R.drawable.mayormente_soleado_gn);
			}
		}
		else if (condition.startsWith("parcialmente soleado") || condition.startsWith("partly sunny")) {
			if (!theme.equals("Google Now")) {
				imagen = iu.getImagen(resources, R.drawable.parcialmente_soleado);
			}
			else {
				imagen = iu.getImagen(resources, R.drawable.parcialmente_soleado_gn);
			}
		}
		else if (condition.startsWith("nublado") || condition.startsWith("cloudy") || condition.startsWith("overcast")) {
			if (!theme.equals("Google Now")) {
				imagen = iu.getImagen(resources, R.drawable.nublado);
			}
			else {
				imagen = iu.getImagen(resources, R.drawable.nublado_gn);
			}
		}
		else if (condition.startsWith("posibilidad de lluvia") || condition.startsWith("chance of rain")) {
			if (!theme.equals("Google Now")) {
				imagen = iu.getImagen(resources, R.drawable.lluvia);
			}
			else {
				imagen = iu.getImagen(resources, R.drawable.lluvia_gn);
			}
		}
		else if (condition.startsWith("lluvia") || condition.startsWith("chubascos") || condition.startsWith("rain") || condition.startsWith("rainfall") || condition.startsWith("downpour") || condition.startsWith("wet")) {
			if (!theme.equals("Google Now")) {
				imagen = iu.getImagen(resources, R.drawable.lluvia);
			}
			else {
				imagen = iu.getImagen(resources, R.drawable.lluvia_gn);
			}
		}
		else if (condition.startsWith("soleado") || condition.startsWith("sunny")) {
			if (!theme.equals("Google Now")) {
				imagen = iu.getImagen(resources, R.drawable.soleado);
			}
			else {
				imagen = iu.getImagen(resources, R.drawable.soleado_gn);
			}
		}
		else if (condition.startsWith("mayormente nublado") || condition.startsWith("mostly cloudy")) {
			if (!theme.equals("Google Now")) {
				imagen = iu.getImagen(resources, R.drawable.mayormente_nublado);
			}
			else {
				imagen = iu.getImagen(resources, R.drawable.mayormente_nublado_gn);
			}
		}
		else if (condition.startsWith("posibilidad de nieve") || condition.startsWith("posibilidades de nieve") || condition.startsWith("chance of snow") || condition.startsWith("nieve")) {
			if (!theme.equals("Google Now")) {
				imagen = iu.getImagen(resources, R.drawable.nieve);
			}
			else {
				imagen = iu.getImagen(resources, R.drawable.nieve_gn);
			}
		}
		else if (condition.startsWith("posibilidad de chubascos de nieve") || condition.startsWith("posibilidades de chubascos de nieve") || condition.startsWith("snow showers possible") || condition.startsWith("aguanieve") || condition.startsWith("light sleet")) {
			// Both themes get the same chubascos_nieve drawable in this branch.
			if (!theme.equals("Google Now")) {
				imagen = iu.getImagen(resources, R.drawable.chubascos_nieve);
			}
			else {
				imagen = iu.getImagen(resources, R.drawable.chubascos_nieve);
			}
		}
		else if (condition.startsWith("posibilidad de tormenta") || condition.startsWith("posibilidades de tormenta") || condition.startsWith("chance of storm")) {
			if (!theme.equals("Google Now")) {
				imagen = iu.getImagen(resources, R.drawable.tormenta);
			}
			else {
				imagen = iu.getImagen(resources, R.drawable.tormenta_gn);
			}
		}
		else if (condition.startsWith("tormenta eléctrica") || condition.startsWith("tormentas eléctricas") || condition.startsWith("thunderstorm")) {
			if (!theme.equals("Google Now")) {
				imagen = iu.getImagen(resources, R.drawable.tormenta);
			}
			else {
				imagen = iu.getImagen(resources, R.drawable.tormenta_gn);
			}
		}
		else if (condition.startsWith("lluvia ligera") || condition.startsWith("lluvias ligera") || condition.startsWith("light rain") || condition.startsWith("am rain") || condition.startsWith("pm rain")) {
			if (!theme.equals("Google Now")) {
				imagen = iu.getImagen(resources, R.drawable.lluvia_ligera);
			}
			else {
				imagen = iu.getImagen(resources, R.drawable.lluvia_ligera_gn);
			}
		}
		else {
			if (!theme.equals("Google Now")) {
				imagen = iu.getImagen(resources, R.drawable.icon);
			}
			else {
				imagen = iu.getImagen(resources, R.drawable.no_weather_gn);
			}
		}
		return imagen;

	}

	/**
	 * Order of substitution: first the region name, then the city name, then connectors and the
	 * country. For example, "Seville, Andalusia, Spain" becomes "Sevilla, Andalucía, España".
	 */
	public String correctCity(String city) {
		city = corregirOtros(corregirCiudad(corregirComunidad(city)));
		return city;
	}

	private String corregirCiudad(String cadena) {
		if (cadena.contains("Seville")) {
			cadena = cadena.replaceAll("Seville", "Sevilla");
		}
		return cadena;
	}

	private String corregirComunidad(String cadena) {
		// An else-if chain, so at most one region name is replaced per string; "Castille and
		// Aragon" changes only Castille.
		if (cadena.contains("Castille")) {
			cadena = cadena.replaceAll("Castille", "Castilla");
		}
		else if (cadena.contains("Basque Country")) {
			cadena = cadena.replaceAll("Basque Country", "País Vasco");
		}
		else if (cadena.contains("Catalonia")) {
			cadena = cadena.replaceAll("Catalonia", "Cataluña");
		}
		else if (cadena.contains("Andalusia")) {
			cadena = cadena.replaceAll("Andalusia", "Andalucía");
		}
		else if (cadena.contains("Aragon")) {
			cadena = cadena.replaceAll("Aragon", "Aragón");
		}
		return cadena;
	}

	private String corregirOtros(String cadena) {
		if (cadena.contains("and")) {
			// The \b word boundaries keep "and" inside words such as "Highlands" intact, so
			// "Trinidad and Tobago" becomes "Trinidad y Tobago"; the contains test only skips the
			// regex when it would do nothing. Matching is case-sensitive.
			cadena = cadena.replaceAll("\\band\\b", "y");
		}
		if (cadena.contains("&")) {
			// No spaces are added, so "A & B" becomes "A y B", while "A&B" becomes "AyB".
			cadena = cadena.replaceAll("&", "y");
		}
		if (cadena.contains("or")) {
			// Whole word only, as with "and", so "Oregon" and "for" are left alone.
			cadena = cadena.replaceAll("\\bor\\b", "o");
		}
		// The lowercase and capitalized forms are handled separately because replaceAll is
		// case-sensitive.
		if (cadena.contains("spain")) {
			cadena = cadena.replaceAll("spain", "España");
		}
		if (cadena.contains("Spain")) {
			cadena = cadena.replaceAll("Spain", "España");
		}
		return cadena;
	}

	/**
	 * When the "localizacionAuto" preference is true and a "localizacionManual" string is stored,
	 * the place comes from that string and no location lookup or geocoding happens. Otherwise it
	 * uses the given location, or waits for a network fix, and reverse geocodes it. Returns null
	 * when no location can be obtained.
	 */
	public PlaceBean obtenerLocalizacion(Context context, Location location) {
		PlaceBean placeBean = null;
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		boolean localizacionAutomatica;
		localizacionAutomatica = pref.getBoolean("localizacionAuto", false);

		if (localizacionAutomatica) {
			String localizacion = pref.getString("localizacionManual", null);
			if (localizacion != null) {
				// Lowercased before splitting. "Madrid, Spain" gives city "madrid" and country
				// "spain", splitting at the first comma; a string with no comma becomes the city
				// alone. No coordinates are set on this path.
				localizacion = localizacion.toLowerCase();
				placeBean = new PlaceBean();
				if (localizacion.contains(",")) {
					placeBean.setCiudad(localizacion.substring(0, localizacion.indexOf(",")).trim());
					placeBean.setCountry(localizacion.substring(localizacion.indexOf(",") + 1, localizacion.length()).trim());
				}
				else {
					placeBean.setCiudad(localizacion);
				}

			}
		}

		if (placeBean == null) {
			LocationManager lm;
			LocationListener locationListener;

			lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			locationListener = new LocationListener() {
				// A fix, or a provider that can give none, ends the wait in Looper.loop() below.
				public void onLocationChanged(Location newlocation) {
					Looper.myLooper().quit();
				}

				public void onProviderDisabled(String provider) {
					Looper.myLooper().quit();
				}

				public void onProviderEnabled(String provider) {
				}

				public void onStatusChanged(String provider, int status, Bundle extras) {
				}
			};

			if (location == null) {
				if (lm != null) {
					try {
						// Gives this thread a message queue so the listener's callbacks can reach
						// it and Looper.loop() can block. Looper.prepare throws a RuntimeException
						// if the thread already has a Looper, as the main thread does, and that
						// sends control to the catch block below.
						Looper.prepare();
						// Start Listening
						lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
						location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
						if (location != null) {
							// When location is found, break the loop
							Looper.myLooper().quit();
						}
						// Blocks the calling thread, with no timeout, until onLocationChanged or
						// onProviderDisabled calls quit.
						Looper.loop();
						lm.removeUpdates(locationListener);
						// After the wait, the position is read again from the provider's last
						// known location; the Location passed to onLocationChanged is not used.
						location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
					}
					catch (RuntimeException e) {
						// Fallback for a thread that already has a Looper: it registers and
						// unregisters without waiting, so location stays null unless the provider
						// already has a cached fix.
						lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
						location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
						lm.removeUpdates(locationListener);
					}
				}
			}
			if (location != null) {
				String lat = String.valueOf(location.getLatitude());
				String lng = String.valueOf(location.getLongitude());
				JSONObject json;
				try {

					HttpClient httpclient = new DefaultHttpClient();
					// Latitude and longitude are joined with a comma in the latlng parameter,
					// using String.valueOf's decimal form.
					HttpPost httppost = new HttpPost("http://maps.google.com/maps/api/geocode/json?latlng=" + lat + "," + lng + "&sensor=true");
					HttpResponse response = httpclient.execute(httppost);
					HttpEntity entity = response.getEntity();
					InputStream is = entity.getContent();
					BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
					StringBuilder sb = new StringBuilder();
					String line = null;

					while ((line = reader.readLine()) != null) {
						sb.append(line + "\n");
					}
					is.close();

					// The cleaned text must still be a JSON object with a "results" array, or the
					// JSON calls throw and the catch below takes over.
					String result = cleanResponse(sb.toString());
					json = new JSONObject(result);

					JSONArray jArray = json.getJSONArray("results");
					placeBean = new PlaceBean();

					// Only the first result is used. An empty results array makes getJSONObject(0)
					// throw, which goes to the GeoCoder fallback.
					JSONObject json_data = jArray.getJSONObject(0);
					JSONObject location1 = json_data.getJSONObject("geometry").getJSONObject("location");
					placeBean.setLat(location1.getString("lat"));
					placeBean.setLng(location1.getString("lng"));

					placeBean.setFormated_address(json_data.getString("formatted_address"));

					JSONArray address_components = json_data.getJSONArray("address_components");
					for (int j = 0; j < address_components.length(); j++) {
						json_data = address_components.getJSONObject(j);
						// Only the first entry of each component's types array is checked. If two
						// components share that type, the later one overwrites the earlier.
						if (json_data.getJSONArray("types").get(0).toString().equals("street_number")) {
							placeBean.setNumber(json_data.getString("short_name"));
						}
						else if (json_data.getJSONArray("types").get(0).toString().equals("route")) {
							placeBean.setAddress(json_data.getString("short_name"));
						}
						else if (json_data.getJSONArray("types").get(0).toString().equals("locality")) {
							placeBean.setCiudad(json_data.getString("short_name"));
						}
						else if (json_data.getJSONArray("types").get(0).toString().equals("country")) {
							placeBean.setCountry(json_data.getString("long_name"));
						}
						else if (json_data.getJSONArray("types").get(0).toString().equals("postal_code")) {
							placeBean.setCp(json_data.getString("short_name"));
						}
					}

				}
				catch (Exception ioe) {
					// Any failure in the HTTP request or the JSON parsing, including a missing
					// key, goes to a second reverse geocode that starts from the same coordinates.
					GeoCoder geoCoder = new GeoCoder();
					placeBean = geoCoder.reverseGeoCode(Double.parseDouble(lat), Double.parseDouble(lng));
				}
			}
			else {
				placeBean = null;
			}
		}

		return placeBean;
	}

	/**
	 * Decodes as UTF-8 and adds a newline after every line, so the result always ends in "\n"
	 * unless the stream is empty. The reader, and with it the stream, is closed in finally even
	 * when reading fails.
	 */
	public static String inputStreamToString(InputStream in) throws IOException {
		StringBuilder b = new StringBuilder();
		String line;
		BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		try {
			while ((line = r.readLine()) != null) {
				b.append(line).append("\n");
			}
		}
		finally {
			r.close();
		}
		return b.toString();
	}

	/**
	 * Public entry point: OpenWeatherMap is tried here and the other providers only when it
	 * returns null. The result is null when every provider fails or the chosen set has no city.
	 */
	public List<WeatherBean> getWeatherList(String ciudad, String unidades, Resources res) throws Exception {
		WeatherSet tiempo;
		tiempo = getOpenWeatherMap(ciudad, unidades);
		return getAlternativeWeatherList(tiempo, ciudad, unidades, res);
	}
	
	private WeatherSet getYahooWeatherInfo(String strRegURL) throws Exception{
		WeatherSet ws;
		String strfilename="";
		InputStream is;
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(strRegURL);
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			InputStream in = entity.getContent();

			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;

			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			in.close();
			// The forecast file name is taken from the <link> element of the first response
			strfilename = sb.substring(sb.indexOf("<link>") + 6, sb.indexOf("</link>"));
			strfilename = strfilename.substring(strfilename.lastIndexOf("/") + 1, strfilename.lastIndexOf("."));
			HttpClient httpclient1 = new DefaultHttpClient();
			HttpPost httppost1 = new HttpPost("http://xml.weather.yahoo.com/forecastrss/" + strfilename + ".xml");
			HttpResponse response1 = httpclient1.execute(httppost1);
			HttpEntity entity1 = response1.getEntity();
			is = entity1.getContent();
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			YahooWeatherHandler ywh = new YahooWeatherHandler();
			xr.setContentHandler(ywh);
			xr.parse(new InputSource(new BufferedReader(new InputStreamReader(is, "ISO-8859-1"), 8)));
			ws = ywh.getWeatherSet();
			// Closed only on success; when an exception occurs, the catch returns null without
			// closing it.
			is.close();
		}
		catch (Exception e) {
			ws=null;
		}
		return ws;

	}

	/**
	 * Provider chain: the set passed in is used if non-null; otherwise WorldWeatherOnline is
	 * tried, then Yahoo. A set whose city is null produces a null list even when it has forecast
	 * data.
	 */
	private List<WeatherBean> getAlternativeWeatherList(WeatherSet tiempo, String ciudad, String unidades, Resources res) throws Exception {
		List<WeatherBean> lista = null;
		if (tiempo == null) {
			tiempo = getWorlWeatherOnlineWeather(ciudad);
			if (tiempo == null) {
				YahooWeather yahooWeather=new YahooWeather();
				String strRegURL=yahooWeather.getWeatherURL(ciudad,unidades);
				tiempo=getYahooWeatherInfo(strRegURL);
			}
		}
		if (tiempo != null) {
			if (tiempo.getCity() != null) {
				lista = new ArrayList<WeatherBean>();
				for (WeatherForecastCondition wfc : tiempo.getWeatherForecastConditions()) {
					WeatherBean weatherBean = new WeatherBean();
					weatherBean.setMaximaC(wfc.getTempMaxC().toString());
					weatherBean.setMinimaC(wfc.getTempMinC().toString());
					weatherBean.setMaximaF(wfc.getTempMaxF().toString());
					weatherBean.setMinimaF(wfc.getTempMinF().toString());
					// Lowercased first because every test in getCondition uses lowercase text; the
					// icon lookup below then uses the translated label.
					weatherBean.setCondicion(getCondition(wfc.getCondition().toLowerCase()));
					// Turns the English three-letter day into 1 for Sun through 7 for Sat before
					// the inherited getDay names it; for example, "Wed" gives index 3 + 1 = 4. Any
					// other text, including a full day name, gives indexOf -1 + 1 = 0.
					weatherBean.setDia(getDay(java.util.Arrays.asList("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat").indexOf(wfc.getDayofWeek()) + 1).toLowerCase());
					Bitmap imagen = getWeatherImage(weatherBean.getCondicion().toLowerCase(), res);
					weatherBean.setImagen(imagen);
					lista.add(weatherBean);
				}
				// Only the first bean carries the city and the current conditions. An empty
				// forecast list makes get(0) throw, and that exception is not caught here.
				lista.get(0).setCiudad(correctCity(tiempo.getCity()));
				lista.get(0).setTemperaturaC(tiempo.getWeatherCurrentCondition().getTempCelcius().toString());
				lista.get(0).setTemperaturaF(tiempo.getWeatherCurrentCondition().getTempFahrenheit().toString());
				try{
					// Drops the first 10 characters, so a value like "Humidity: 65%" becomes
					// "65%". A string shorter than 10 makes substring throw, and the catch then
					// stores the humidity text unchanged.
					lista.get(0).setHumedad(tiempo.getWeatherCurrentCondition().getHumidity().substring(10, tiempo.getWeatherCurrentCondition().getHumidity().length()));
				}
				catch(Exception e){
					lista.get(0).setHumedad(tiempo.getWeatherCurrentCondition().getHumidity());
				}
			}
		}
		return lista;
	}

}
