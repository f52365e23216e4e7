// Stand-in for horoscopo.com, The Movie Database, the app's recipe backend with recetas.net, and the lyrics sites
// (LyricsTime, Lyricsmania, Azlyrics), for running Vita here. Answers are computed from small tables.
package stubs.web;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.stream.Collectors;


import stubs.web.WebStub.Reply;
import stubs.web.WebStub.Req;

/**
 * register wires each site to handlers that answer from fixed tables. Films are dated from today.
 * Recipes live in the shared stored list, which setRecetas.php appends to and getRecetas.php reads
 * by name pattern or id. Each song's sites letters decide which lyrics sites list it.
 */
public final class Leisure {

	public record Film(String title, LocalDate date, String overview, boolean tv) {
		public String poster() {
			return "/" + norm(title).replaceAll("[^a-z0-9]", "") + ".jpg";
		}
	}

	public record Recipe(String name, String ingredients, String steps) {
	}

	/** A song and the sites that have it (t LyricsTime, m Lyricsmania, a Azlyrics; in capitals, listed without its lyrics). */
	public record Song(String artist, String title, String sites, String... lines) {
	}

	private static final String[] AREAS = { "el amor", "el trabajo", "la salud", "el dinero", "la familia", "los amigos" };
	private static final String[] ADVICE = { "Una conversación pendiente te dará la clave.", "No tomes decisiones con prisa.",
			"La paciencia será tu mejor aliada.", "Un pequeño cambio de rutina traerá buenas noticias.", "Escucha más de lo que hablas." };

	public static final Recipe[] SITE = { new Recipe("Paella valenciana", "400 g|arroz;1|pollo;200 g|judías verdes;1 g|azafrán",
			"Sofreír el pollo y las verduras.<br>Añadir el agua, el azafrán y el arroz.<br>Cocer 18 minutos."),
			new Recipe("Crema catalana", "1 l|leche;6|yemas de huevo;150 g|azúcar", "Cocer la leche con las yemas y el azúcar.<br>Quemar el azúcar por encima.") };

	public static final Song[] SONGS = { new Song("Gipsy Kings", "Bamboleo", "tma", "Bamboleo, bambolea", "porque mi vida yo la prefiero vivir así"),
			new Song("Mecano", "Hijo de la Luna", "Tma", "Tonto el que no entienda", "cuenta una leyenda"),
			new Song("Queen", "Bohemian Rhapsody", "a", "Is this the real life?", "Is this just fantasy?"), new Song("Nino Bravo", "Libre", "A") };

	/** The backend's recipes: its own, then the ones the app stores; ids start at 9558. */
	private static List<Recipe> stored;

	static void register() {
		stored = new ArrayList<>(List.of(new Recipe("Tortilla de patatas", "· 4 huevos;· 500 g de patatas;-  1 cebolla;- sal",
				"Freír las patatas y la cebolla, batir los huevos, mezclar y cuajar por los dos lados."),
				new Recipe("Gazpacho andaluz", "· 1 kg de tomates;- 1 pepino;- 1 pimiento verde", "Triturar todo y servir frío.")));
		WebStub.on("www.horoscopo.com", "/horoscopos/general-diaria-hoy.aspx", Leisure::horoscope);
		WebStub.on("api.themoviedb.org", "/3/", Leisure::tmdb);
		WebStub.on("image.tmdb.org", "/t/p/", r -> films().stream().anyMatch(f -> r.path.endsWith(f.poster())) ? Reply.png(4, 4, 0x336699)
				: Reply.of(404, "text/plain", "Not Found", UTF_8));
		WebStub.on("www.recetario.example", "/vita/getRecetas.php", Leisure::recetas);
		WebStub.on("www.recetario.example", "/vita/getNumRecetas.php", r -> json("[{\"count(*)\":\"" + stored.size() + "\"}]"));
		WebStub.on("www.recetario.example", "/vita/setRecetas.php", r -> {
			stored.add(new Recipe(r.param("nombre"), r.param("ingredientes"), r.param("elaboracion")));
			return json("OK");
		});
		WebStub.on("www.recetas.net", "/", Leisure::recetasNet);
		WebStub.on("www.lyricstime.com", "/", r -> lyrics(r, 't'));
		WebStub.on("www.lyricsmania.com", "/", r -> lyrics(r, 'm'));
		WebStub.on("search.azlyrics.com", "/search.php", r -> lyrics(r, 'a'));
		WebStub.on("www.azlyrics.com", "/lyrics/", r -> lyrics(r, 'a'));
	}

	/** Today's horoscope of sign n (1 aries … 12 piscis). */
	public static String horoscope(int n, LocalDate d) {
		long k = n + d.toEpochDay();
		return "Hoy " + AREAS[(int) (k % AREAS.length)] + " ocupa el centro de tu jornada. " + ADVICE[(int) ((k + n) % ADVICE.length)]
				+ " Tu número de la suerte es el " + (1 + (n * 7 + k) % 49) + ".";
	}

	private static Reply horoscope(Req r) {
		int n = Integer.parseInt(r.param("sign", "0"));
		String body = n < 1 || n > 12 ? "<p>Signo no encontrado.</p>"
				: "<h1>Horóscopo diario</h1>\n<p><strong>Signo " + n + ":</strong> " + horoscope(n, LocalDate.now())
						+ " <a href=\"/horoscopos/general-semanal.aspx?sign=" + n + "\">Semanal</a></p>";
		return Reply.of(200, "text/html", "<html><body>\n" + body + "\n</body></html>", UTF_8);
	}

	/** Films showing (released in the last 60 days), to come, older ones and series, dated from today. */
	public static List<Film> films() {
		LocalDate t = LocalDate.now();
		return List.of(new Film("El último viaje", t.minusDays(3), "Un capitán retirado vuelve al mar.", false),
				new Film("La casa del lago", t.minusDays(17), "Dos hermanas heredan una casa llena de secretos.", false),
				new Film("Noche en Madrid", t.minusDays(40), "Un taxista recorre la ciudad en una sola noche.", false),
				new Film("Estrellas lejanas", t.plusDays(9), "Una astronauta pierde el contacto con la Tierra.", false),
				new Film("El gran golpe", t.plusDays(23), "Una banda planea robar el Banco de España.", false),
				new Film("Titanic", LocalDate.of(1998, 1, 9), "Jack y Rose se enamoran a bordo del Titanic durante su viaje inaugural.", false),
				new Film("Friends", LocalDate.of(1994, 9, 22), "Seis amigos comparten su vida en Nueva York.", true));
	}

	/** now_playing, upcoming, search/movie and search/tv: TMDB's "results". */
	private static Reply tmdb(Req r) {
		// Unlike TMDB's API, which needs an API key and splits results into pages, no key is
		// checked here and every answer is page 1 holding all matches. A search only finds titles
		// that contain every word of the query.
		LocalDate t = LocalDate.now();
		String q = norm(r.param("query", "")), p = r.path.substring(3);
		List<Film> l = films().stream().filter(f -> switch (p) {
		case "movie/now_playing" -> !f.tv() && !f.date().isAfter(t) && f.date().isAfter(t.minusDays(60));
		case "movie/upcoming" -> !f.tv() && f.date().isAfter(t);
		default -> f.tv() == p.equals("search/tv") && !q.isBlank() && List.of(q.split(" +")).stream().allMatch(norm(f.title())::contains);
		}).toList();
		String res = l.stream().map(f -> String.format("{\"%s\":\"%s\",\"%s\":\"%s\",\"overview\":\"%s\",\"poster_path\":\"%s\"}",
				f.tv() ? "name" : "title", f.title(), f.tv() ? "first_air_date" : "release_date", f.date(), f.overview(), f.poster()))
				.collect(Collectors.joining(","));
		return Reply.of(200, "application/json", "{\"page\":1,\"results\":[" + res + "],\"total_results\":" + l.size() + "}", UTF_8);
	}

	/** getRecetas.php by "parametros" (SQL LIKE on the name) or by "id"; "null" when none. */
	private static Reply recetas(Req r) {
		List<Recipe> l = new ArrayList<>();
		String like = r.param("parametros");
		if (like != null) {
			Pattern p = Pattern.compile(List.of(norm(like).split("%", -1)).stream().map(Pattern::quote).collect(Collectors.joining(".*")));
			stored.stream().filter(x -> p.matcher(norm(x.name())).matches()).forEach(l::add);
		} else {
			int i = Integer.parseInt(r.param("id", "0")) - 9558;
			if (i >= 0 && i < stored.size()) {
				l.add(stored.get(i));
			}
		}
		return json(l.isEmpty() ? "null" : "[" + l.stream().map(x -> String.format("{\"nombre\":\"%s\",\"ingredientes\":\"%s\",\"elaboracion\":\"%s\"}",
				x.name(), x.ingredients(), x.steps())).collect(Collectors.joining(",")) + "]");
	}

	/** recetas.net: the search listing, a recipe page (receta.asp?id=77…), or the home page. */
	private static Reply recetasNet(Req r) {
		StringBuilder h = new StringBuilder("<html><body>\n");
		if (r.path.equals("/igoogle/listado.asp")) {
			String[] w = norm(r.param("palabras", "")).split(" +");
			for (int i = 0; i < SITE.length; i++) {
				if (List.of(w).stream().allMatch(norm(SITE[i].name())::contains)) {
					h.append("<div class=\"tit_it\"><a href=\"receta.asp?id=").append(77 + i).append("\"  target=\"_blank\">").append(SITE[i].name())
							.append("</a></div>\n");
				}
			}
		} else if (r.path.equals("/receta.asp") && Integer.parseInt(r.param("id", "0")) - 77 >= 0 && Integer.parseInt(r.param("id")) - 77 < SITE.length) {
			Recipe x = SITE[Integer.parseInt(r.param("id")) - 77];
			h.append("<h1>").append(x.name()).append("</h1>\n<ul>\n");
			for (String i : x.ingredients().split(";")) {
				String[] a = i.split("\\|");
				h.append("<li><span class=\"amount\">").append(a[0]).append("</span>&nbsp;<span itemprop=\"name\">").append(a[1]).append("</span></li>\n");
			}
			h.append("</ul>\n<p><span itemprop=\"instructions\"> ").append(x.steps()).append("</span></p>\n");
		} else {
			h.append("<h1>Recetas de cocina</h1>\n");
		}
		return Reply.of(200, "text/html", h.append("</body></html>").toString(), ISO_8859_1);
	}

	/** A lyrics site s: its search (the first song with all the words) or a song page (the path names the song). */
	private static Reply lyrics(Req r, char s) {
		boolean search = r.path.startsWith("/search") || r.host.startsWith("search.");
		String q = norm(r.param(s == 't' ? "q" : s == 'm' ? "k" : "q", ""));
		StringBuilder h = new StringBuilder("<html><head>\n");
		for (Song g : SONGS) {
			String slug = norm(g.artist() + " " + g.title()).replace(' ', '_');
			if (g.sites().toLowerCase(Locale.ROOT).indexOf(s) < 0 || (search ? q.isBlank() || !List.of(q.split(" +")).stream().allMatch(norm(g.title() + " " + g.artist())::contains)
					: !r.path.contains(slug))) {
				continue;
			}
			if (search) {
				h.append(s == 't' ? "<h2>Matching Songs</h2>\n<li><a href=\"/" + slug + "-lyrics.html\">"
						: s == 'm' ? "<p>2 songs found:</p>\n<li><a href=\"/" + slug + "_lyrics.html\" title=\"" + g.title() + "\">"
								: "<div>Search done</div>\n<a href=\"http://www.azlyrics.com/lyrics/" + slug + ".html\" rel=\"nofollow\">");
				return page(h.append(g.title()).append("</a>\n</body></html>"), s);
			}
			h.append("<title>").append(s == 'a' ? g.artist().toUpperCase(Locale.ROOT) + " LYRICS - " + g.title() : g.artist() + " - " + g.title() + " Lyrics")
					.append("</title>\n</head><body>\n");
			if (g.sites().indexOf(Character.toUpperCase(s)) >= 0) {
				return page(h.append("<p>Unfortunately, we are not licensed to display these lyrics.</p>\n</body></html>"), s);
			}
			h.append(s == 't' ? "<div id=\"songlyrics\">" : s == 'm' ? "<div id='songlyrics_h'>" : "<!-- start of lyrics -->")
					.append("\n");
			for (String l : g.lines()) {
				h.append(l).append("<br />\n");
			}
			return page(h.append(s == 'a' ? "<!-- end of lyrics -->" : "</div>").append("\n</body></html>"), s);
		}
		return search ? page(h.append("</head><body>\n<p>Sorry, your search returned no results.</p>\n</body></html>"), s)
				: Reply.of(404, "text/html", "Not Found", UTF_8);
	}

	private static Reply page(StringBuilder h, char s) {
		return Reply.of(200, "text/html", h.toString(), s == 'm' ? ISO_8859_1 : UTF_8);
	}

	private static Reply json(String body) {
		return Reply.of(200, "text/html", body, UTF_8);
	}

	static String norm(String s) {
		return WebStub.norm(s).replace('+', ' ').trim();
	}
}
