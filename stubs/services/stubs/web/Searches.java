// Stand-in for the image-block backend, the Google AJAX image and news searches and the image downloads,
// for running Vita here. Answers are computed from small tables: an image or news item is found when every word of
// the query is among its words; images are small solid PNGs made here, served from this host.
package stubs.web;

import static java.nio.charset.StandardCharsets.UTF_8;
import static stubs.web.WebStub.norm;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;


import stubs.web.WebStub.Reply;
import stubs.web.WebStub.Req;

public final class Searches {

	/** Image subjects: their words (the first names the files) and how many images each has. */
	private static final String[] SUBJECTS = { "gato gatos gatito", "perro perros cachorro", "playa playas mar" };
	private static final int[] COUNTS = { 12, 5, 3 };
	private static final String[] BLOCKED = { "porno", "sexo", "desnudo" };
	/** News: publisher, title, content. */
	private static final String[][] NEWS = {
			{ "Marca", "El Madrid gana el derbi y es líder", "El equipo blanco vence 2-1 al Atlético en un partido de fútbol intenso." },
			{ "As", "El Barcelona ficha a un central", "El club azulgrana cierra el fichaje para reforzar su defensa de fútbol." },
			{ "El País", "La selección prepara el partido ante Italia", "El seleccionador de fútbol da la lista de convocados." },
			{ "Mundo Deportivo", "El Athletic asalta Mestalla", "Dos goles en la segunda parte dan al equipo bilbaíno tres puntos de fútbol." },
			{ "Sport", "La Liga cambia sus horarios", "Los partidos de fútbol del domingo se adelantan una hora." },
			{ "ABC", "El Sevilla renueva a su entrenador", "El técnico seguirá dos temporadas más al frente del fútbol sevillista." },
			{ "El Mundo", "Récord de público en el fútbol femenino", "Más de 60.000 aficionados llenan el estadio en la final." },
			{ "20minutos", "El Betis sueña con Europa", "El equipo verdiblanco suma cinco victorias seguidas en el fútbol." },
			{ "Marca", "La Real Sociedad golea en Anoeta", "Un 4-0 sin discusión en la jornada de fútbol." },
			{ "As", "El Valencia busca delantero", "La dirección deportiva de fútbol sondea el mercado de invierno." },
			{ "El País", "Alcaraz gana en Wimbledon", "El tenista murciano levanta su segundo título de tenis en hierba." },
			{ "Marca", "Nadal anuncia su calendario", "El tenista balear jugará tres torneos de tenis en tierra." },
			{ "As", "El Unicaja gana la Copa del Rey", "Final de baloncesto resuelta en la prórroga." } };

	static void register() {
		WebStub.on("www.backend.example", "/vita/getBloqueoImagenes.php", Searches::block);
		WebStub.on("ajax.googleapis.com", "/ajax/services/search/images", r -> {
			List<String> l = new ArrayList<>();
			for (String u : images(r.param("q"))) {
				int i = Integer.parseInt(u.replaceAll("\\D", "")), wh[] = size(i);
				l.add(String.format("{\"unescapedUrl\":\"%s\",\"url\":\"%1$s\",\"width\":\"%d\",\"height\":\"%d\"}", u, wh[0], wh[1]));
			}
			return page(l, r);
		});
		WebStub.on("ajax.googleapis.com", "/ajax/services/search/news", r -> {
			List<String> l = new ArrayList<>();
			for (String[] n : news(r.param("q"))) {
				l.add(String.format("{\"publisher\":\"%s\",\"titleNoFormatting\":\"%s\",\"content\":\"%s\",\"unescapedUrl\":\"%s\",\"publishedDate\":\"%s\"}",
						(Object[]) n));
			}
			return page(l, r);
		});
		WebStub.on("ajax.googleapis.com", "/img/", Searches::image);
	}

	/** The image search's results for q: the images' URLs. */
	public static List<String> images(String q) {
		List<String> l = new ArrayList<>();
		for (int s = 0; s < SUBJECTS.length; s++) {
			for (int i = 0; i < COUNTS[s] && found(q, SUBJECTS[s]); i++) {
				l.add("http://ajax.googleapis.com/img/" + SUBJECTS[s].split(" ")[0] + "/" + i + ".png");
			}
		}
		return l;
	}

	/** The news search's results for q, newest first: publisher, title, content, URL and date. */
	public static List<String[]> news(String q) {
		List<String[]> l = new ArrayList<>();
		for (int i = 0; i < NEWS.length; i++) {
			String[] n = NEWS[i];
			if (found(q, n[1] + " " + n[2])) {
				l.add(new String[] { n[0], n[1], n[2], "http://" + norm(n[0]).replaceAll("\\W", "") + ".example/noticias/" + i + ".html",
						ZonedDateTime.now().minusHours(l.size() + 1).format(DateTimeFormatter.RFC_1123_DATE_TIME) });
			}
		}
		return l;
	}

	/** Width and height of image i of a subject. */
	public static int[] size(int i) {
		return new int[] { 10 + i, 8 + i };
	}

	private static Reply block(Req r) {
		String t = norm(r.param("termino", "").replace("%20", " "));
		for (String b : BLOCKED) {
			if (found(b, t)) {
				return Reply.of(200, "text/html", "[{\"termino\":\"" + b + "\"}]", UTF_8);
			}
		}
		return Reply.of(200, "text/html", "null", UTF_8);
	}

	/** The page of results asked by start and rsz, in Google's AJAX answer. */
	private static Reply page(List<String> all, Req r) {
		int start = Integer.parseInt(r.param("start", "0")), end = Math.min(all.size(), start + Integer.parseInt(r.param("rsz", "4")));
		String res = start < end ? String.join(",", all.subList(start, end)) : "";
		return Reply.of(200, "text/javascript", "{\"responseData\":{\"results\":[" + res + "]},\"responseDetails\":null,\"responseStatus\":200}", UTF_8);
	}

	/** /img/<subject>/<i>.png: a solid image in the subject's colour, or 404. */
	private static Reply image(Req r) throws Exception {
		String[] p = r.path.split("[/.]"); // "", img, gato, 3, png
		int i = Integer.parseInt(p[3]);
		for (int s = 0; s < SUBJECTS.length; s++) {
			if (SUBJECTS[s].startsWith(p[2] + " ") && i < COUNTS[s]) {
				int[] wh = size(i);
				return Reply.png(wh[0], wh[1], SUBJECTS[s].hashCode() + i * 40);
			}
		}
		return Reply.of(404, "text/plain", "Not Found", UTF_8);
	}

	/** Every word of q is a word of text (any case, with or without accents). */
	private static boolean found(String q, String text) {
		String t = " " + norm(text).replaceAll("[^a-z0-9]+", " ") + " ";
		String w = norm(q == null ? "" : q).trim();
		for (String s : w.split("\\s+")) {
			if (!t.contains(" " + s + " ")) {
				return false;
			}
		}
		return !w.isEmpty();
	}
}
