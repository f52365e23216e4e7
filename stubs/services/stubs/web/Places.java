// Stand-in for Google geocoding (by address), Places search and details, Directions and static maps, and the map
// icons, for running Vita here. Answers are computed from a small table of streets and places.
package stubs.web;

import static java.nio.charset.StandardCharsets.UTF_8;
import static stubs.web.WebStub.norm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;


import stubs.web.WebStub.Reply;
import stubs.web.WebStub.Req;

public final class Places {

	/** A street or landmark: name, lookup names, the street it lies on, position, postal code. */
	public record Point(String name, String keys, String street, double lat, double lng, String cp) {
	}

	/** A place of the search: Google type, name, vicinity, phone, position. */
	public record Place(String type, String name, String vicinity, String phone, double lat, double lng) {
		public String reference() {
			// Google references are long opaque tokens tied to one place. Here the token is built
			// from the name's hash, so places that share a name would share it.
			return "CnRq" + Integer.toHexString(name.hashCode());
		}
	}

	public static final Point[] POINTS = {
			new Point("Puerta del Sol", "puerta del sol|sol", "Puerta del Sol", 40.4168, -3.7038, "28013"),
			new Point("Plaza Mayor", "plaza mayor", "Calle Mayor", 40.4155, -3.7074, "28012"),
			new Point("Estación de Atocha", "atocha|estacion de atocha", "Calle de Atocha", 40.4066, -3.6892, "28045"),
			new Point("Plaza de Cibeles", "cibeles|plaza de cibeles", "Calle de Alcalá", 40.4193, -3.6930, "28014"),
			new Point("Puerto de la Cruz", "puerto de la cruz", "Plaza del Charco", 28.4140, -16.5482, "38400") };

	public static final Place[] PLACES = {
			new Place("pharmacy", "Farmacia Puerta del Sol", "Puerta del Sol, 14, Madrid", "913 21 45 67", 40.4170, -3.7035),
			new Place("pharmacy", "Farmacia Calle Mayor", "Calle Mayor, 13, Madrid", "913 66 12 90", 40.4160, -3.7060),
			new Place("pharmacy", "Farmacia Gran Vía", "Gran Vía, 27, Madrid", "915 22 43 10", 40.4201, -3.7040),
			new Place("pharmacy", "Farmacia Atocha", "Calle de Atocha, 120, Madrid", "914 29 77 02", 40.4095, -3.6935),
			new Place("restaurant", "Casa Labra", "Calle de Tetuán, 12, Madrid", "915 31 00 81", 40.4176, -3.7048),
			new Place("restaurant", "Bodeguita Casablanca", "Calle Adolfo Rodríguez Jurado, 12, Sevilla", "954 22 41 14", 37.3862, -5.9941),
			new Place("restaurant", "Taberna del Alabardero", "Calle Zaragoza, 20, Sevilla", "954 50 27 21", 37.3878, -5.9975),
			new Place("pharmacy", "Farmacia San Telmo", "Calle San Telmo, 5, Puerto de la Cruz", "922 38 12 34", 28.4165, -16.5502) };

	static void register() {
		WebStub.on("maps.googleapis.com", "/maps/api/geocode/json", Places::geocode);
		WebStub.on("maps.googleapis.com", "/maps/api/place/search/json", Places::search);
		WebStub.on("maps.googleapis.com", "/maps/api/place/details/json", Places::details);
		WebStub.on("maps.googleapis.com", "/maps/api/directions/json", Places::directions);
		// Google's Static Maps API requires size and draws a map. Here a missing size becomes
		// 64x64 and the image is one solid colour.
		WebStub.on("maps.googleapis.com", "/maps/api/staticmap", r -> png(r.param("size", "64x64"), 0x3366cc));
		WebStub.on("maps.google.com", "/maps/api/staticmap", r -> png(r.param("size", "64x64"), 0xcc3333));
		WebStub.on("maps.gstatic.com", "/mapfiles/place_api/icons/", r -> png("16x16", 0x999999));
		WebStub.on("maps-host.example", "/app/icon_map.png", r -> png("16x16", 0x33aa33));
	}

	/** The street or landmark named in text (the longest name found as whole words), or null. */
	public static Point point(String text) {
		String t = " " + norm(text).replaceAll("[^a-z0-9]+", " ") + " ";
		Point best = null;
		int len = 0;
		for (Point p : POINTS) {
			for (String k : p.keys().split("\\|")) {
				if (t.contains(" " + k + " ") && k.length() > len) {
					best = p;
					len = k.length();
				}
			}
		}
		return best;
	}

	/** The table's street within 150 m of "lat,lng" (or "lat lng"), or null: reverse geocoding gives it as the route. */
	public static Point street(String latLng) {
		String[] l = latLng.trim().split("[\\s,]+");
		double lat = Double.parseDouble(l[0]), lng = Double.parseDouble(l[1]);
		for (Point p : POINTS) {
			if (km(lat, lng, p.lat(), p.lng()) < 0.15) {
				return p;
			}
		}
		return null;
	}

	/** Geocoding by address: a city of the weather table or a town of ours, else ZERO_RESULTS. */
	private static Reply geocode(Req r) {
		String a = r.param("address", "");
		Weather.City c = Weather.city(a);
		// Only a weather-table city is found, or failing that, a table street or landmark named
		// before the first comma. Any other address gets ZERO_RESULTS, where Google would geocode
		// it.
		Point p = c == null ? point(a.split(",")[0]) : null;
		if (c == null && p == null) {
			return json("{\"results\":[],\"status\":\"ZERO_RESULTS\"}");
		}
		String name = c != null ? c.name() + ", " + c.country() : p.name() + ", Spain";
		return json(String.format(Locale.ROOT, "{\"results\":[{\"formatted_address\":\"%s\",\"geometry\":{\"location\":{\"lat\":%s,\"lng\":%s},"
				+ "\"location_type\":\"APPROXIMATE\"},\"types\":[\"locality\",\"political\"]}],\"status\":\"OK\"}", name, c != null ? c.lat() : p.lat(),
				c != null ? c.lng() : p.lng()));
	}

	/** Places within radius of location, of the type and with every word of name in theirs, nearest first. */
	private static Reply search(Req r) {
		double lat, lng;
		try {
			String[] l = r.param("location", "").split(",");
			lat = Double.parseDouble(l[0]);
			lng = Double.parseDouble(l[1]);
		} catch (RuntimeException e) {
			return json("{\"html_attributions\":[],\"results\":[],\"status\":\"INVALID_REQUEST\"}");
		}
		double radius = Double.parseDouble(r.param("radius", "1000")) / 1000;
		String type = r.param("types"), name = norm(r.param("name", "")).trim();
		List<Place> found = new ArrayList<>();
		for (Place p : PLACES) {
			boolean words = true;
			for (String w : name.isEmpty() ? new String[0] : name.split("\\s+")) {
				words &= norm(p.name()).contains(w);
			}
			if (words && (type == null || type.equals(p.type())) && km(lat, lng, p.lat(), p.lng()) <= radius) {
				found.add(p);
			}
		}
		// Results are ordered by distance here, while Google's place search ranks by prominence
		// unless rankby=distance is asked.
		found.sort(Comparator.comparingDouble(p -> km(lat, lng, p.lat(), p.lng())));
		StringBuilder x = new StringBuilder("{\"html_attributions\":[],\"results\":[");
		for (Place p : found) {
			x.append(x.charAt(x.length() - 1) == '[' ? "" : ",").append(place(p, false));
		}
		return json(x.append("],\"status\":\"").append(found.isEmpty() ? "ZERO_RESULTS" : "OK").append("\"}").toString());
	}

	private static Reply details(Req r) {
		for (Place p : PLACES) {
			if (p.reference().equals(r.param("reference"))) {
				return json("{\"html_attributions\":[],\"result\":" + place(p, true) + ",\"status\":\"OK\"}");
			}
		}
		return json("{\"html_attributions\":[],\"status\":\"NOT_FOUND\"}");
	}

	private static String place(Place p, boolean details) {
		return String.format(Locale.ROOT, "{%s\"geometry\":{\"location\":{\"lat\":%s,\"lng\":%s}},\"icon\":\"http://maps.gstatic.com/mapfiles/place_api/icons/%s-71.png\","
				+ "\"name\":\"%s\",\"reference\":\"%s\",\"types\":[\"%4$s\",\"establishment\"],\"vicinity\":\"%s\"}",
				details ? "\"formatted_address\":\"" + p.vicinity() + ", Spain\",\"formatted_phone_number\":\"" + p.phone() + "\"," : "", p.lat(), p.lng(),
				p.type(), p.name(), p.reference(), p.vicinity());
	}

	/**
	 * A route between two points of the table: first along the origin's street east or west, then along the
	 * destination's north or south; no steps when both are the same point. NOT_FOUND for an unknown point.
	 */
	private static Reply directions(Req r) {
		Point o = point(r.param("origin", "")), d = point(r.param("destination", ""));
		if (o == null || d == null) {
			return json("{\"routes\":[],\"status\":\"NOT_FOUND\"}");
		}
		String mode = r.param("mode", "driving").toUpperCase(Locale.ROOT);
		// The route is one east–west leg and one north–south leg in straight lines, not along
		// roads as Google's Directions API gives. Its speed is fixed: 5 km/h walking, 30 km/h for
		// any other mode.
		double kmh = mode.equals("WALKING") ? 5 : 30;
		List<String> steps = new ArrayList<>();
		boolean east = d.lng() > o.lng(), north = d.lat() > o.lat();
		if (o.lng() != d.lng()) {
			steps.add(step(o.lat(), o.lng(), o.lat(), d.lng(), "Dirígete hacia el <b>" + (east ? "este" : "oeste") + "</b> por <b>" + o.street() + "</b>", mode, kmh));
		}
		if (o.lat() != d.lat()) {
			String turn = steps.isEmpty() ? "Dirígete hacia el <b>" + (north ? "norte" : "sur") + "</b>" : "Gira a la <b>" + (east == north ? "izquierda" : "derecha") + "</b>";
			steps.add(step(o.lat(), d.lng(), d.lat(), d.lng(), turn + " hacia <b>" + d.street() + "</b>", mode, kmh));
		}
		double km = km(o.lat(), o.lng(), o.lat(), d.lng()) + km(o.lat(), d.lng(), d.lat(), d.lng());
		return json(String.format(Locale.ROOT, "{\"routes\":[{\"summary\":\"%s\",\"legs\":[{%s,\"end_address\":\"%s, %s, España\",\"end_location\":%s,"
				+ "\"start_address\":\"%s, %s, España\",\"start_location\":%s,\"steps\":[%s]}]}],\"status\":\"OK\"}", steps.isEmpty() ? o.street() : d.street(),
				dist(km, kmh), d.name(), d.cp(), loc(d.lat(), d.lng()), o.name(), o.cp(), loc(o.lat(), o.lng()), String.join(",", steps)));
	}

	private static String step(double lat1, double lng1, double lat2, double lng2, String html, String mode, double kmh) {
		return String.format(Locale.ROOT, "{%s,\"end_location\":%s,\"html_instructions\":\"%s\",\"start_location\":%s,\"travel_mode\":\"%s\"}",
				dist(km(lat1, lng1, lat2, lng2), kmh), loc(lat2, lng2), html, loc(lat1, lng1), mode);
	}

	/** "distance" and "duration" as Google gives them in Spanish. */
	private static String dist(double km, double kmh) {
		long m = Math.round(km * 1000), min = Math.max(1, Math.round(km / kmh * 60));
		return String.format(Locale.ROOT, "\"distance\":{\"text\":\"%s\",\"value\":%d},\"duration\":{\"text\":\"%d min\",\"value\":%d}",
				m < 1000 ? m + " m" : String.format(Locale.ROOT, "%.1f km", km).replace('.', ','), m, min, min * 60);
	}

	private static String loc(double lat, double lng) {
		return String.format(Locale.ROOT, "{\"lat\":%s,\"lng\":%s}", lat, lng);
	}

	/** A solid PNG of the size asked ("WxH"). */
	private static Reply png(String size, int rgb) throws Exception {
		String[] s = size.split("x");
		return Reply.png(Integer.parseInt(s[0]), Integer.parseInt(s[1]), rgb);
	}

	private static double km(double lat1, double lng1, double lat2, double lng2) {
		return 111.2 * Math.hypot(lat2 - lat1, (lng2 - lng1) * Math.cos(Math.toRadians(lat1)));
	}

	private static Reply json(String body) {
		return Reply.of(200, "application/json", body, UTF_8);
	}
}
