// Stand-in for the lottery results that Vita reads (the RSS feeds and draw pages of Loterías y Apuestas del Estado and
// the ONCE coupon page), for running Vita here. Answers come from a small table of draws by game and date; the ONCE
// coupon is worked out from the date asked.
package stubs.web;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Map;

import stubs.web.WebStub.Reply;
import stubs.web.WebStub.Req;

public final class Lotteries {

	/** A draw: game, date and its numbers as the page shows them (combination first, then the game's other values). */
	public record Draw(String game, LocalDate date, String... n) {
	}

	/** Newest first within each game. */
	public static final Draw[] DRAWS = {
			new Draw("primitiva", d("2013-05-11"), "4 - 15 - 23 - 31 - 40 - 47", "27", "3", "1234567"),
			new Draw("primitiva", d("2013-05-09"), "2 - 9 - 18 - 26 - 33 - 41", "12", "8", "7654321"),
			new Draw("euromillones", d("2013-05-10"), "3 - 17 - 22 - 38 - 45", "2 - 9"),
			new Draw("nacional", d("2013-05-11"), "45678", "4", "7"),
			new Draw("nacional", d("2013-05-09"), "03125", "9", "2"),
			new Draw("bonoloto", d("2013-05-10"), "5 - 11 - 19 - 28 - 36 - 44", "30", "6"),
			new Draw("gordo", d("2013-05-12"), "7 - 14 - 25 - 39 - 51", "4"),
			new Draw("quiniela", d("2013-05-12"), "1 X 2 1 1 2 X 1 X 2 1 1 2 1 X"),
			new Draw("quinigol", d("2013-05-12"), "2-1 0-0 1-2 M-1 1-1 0-2"),
			new Draw("lototurf", d("2013-05-12"), "3 - 8 - 14 - 20 - 25 - 31", "9", "5"),
			new Draw("quintuple", d("2013-05-12"), "7 3 11 5 2 9") };

	private static final String LAE = "www.loteriasyapuestas.es", SEQ = "1ª (6 Aciertos)|2ª (5 Aciertos)|3ª (4 Aciertos)|4ª (3 Aciertos)|5ª (2 Aciertos)";
	/** Feed category → games; game → name, prize categories ('|'), a second table's categories (Joker). */
	private static final Map<String, String> FEEDS = Map.of("1301013", "primitiva", "1301016", "euromillones", "1311003", "nacional", "1301018",
			"bonoloto", "1301019", "gordo", "1301021", "quiniela", "1301024", "quinigol", "1311001", "lototurf quintuple");
	private static final Map<String, String[]> GAMES = Map.of(
			"primitiva", new String[] { "La Primitiva", "1ª (6 Aciertos)|2ª (5 Aciertos + C)|3ª (5 Aciertos)|4ª (4 Aciertos)|5ª (3 Aciertos)|Reintegro",
					"1ª (7 cifras)|2ª (6 cifras)|3ª (5 cifras)|4ª (4 cifras)|5ª (3 cifras)|6ª (2 cifras)" },
			"euromillones", new String[] { "Euromillones", "5 + 2|5 + 1|5 + 0|4 + 2|4 + 1|3 + 2|4 + 0|2 + 2|3 + 1|3 + 0|1 + 2|2 + 1" },
			"nacional", new String[] { "Lotería Nacional", "" },
			"bonoloto", new String[] { "Bonoloto", "1ª (6 Aciertos)|2ª (5 Aciertos + C)|3ª (5 Aciertos)|4ª (4 Aciertos)|5ª (3 Aciertos)|Reintegro" },
			"gordo", new String[] { "El Gordo de la Primitiva", "1ª (5 + 1)|2ª (5 + 0)|3ª (4 + 1)|4ª (4 + 0)|5ª (3 + 1)|6ª (3 + 0)|7ª (2 + 1)|8ª (2 + 0)|Reintegro" },
			"quiniela", new String[] { "La Quiniela", "Pleno al 15 (15 Aciertos)|1ª (14 Aciertos)|2ª (13 Aciertos)|3ª (12 Aciertos)|4ª (11 Aciertos)|5ª (10 Aciertos)" },
			"quinigol", new String[] { "El Quinigol", SEQ },
			"lototurf", new String[] { "Lototurf", "1ª (6 + Caballo Ganador)|2ª (6)|3ª (5 + Caballo Ganador)|4ª (5)|5ª (4 + Caballo Ganador)|6ª (4)"
					+ "|7ª (3 + Caballo Ganador)|Reintegro" },
			"quintuple", new String[] { "Quíntuple Plus", SEQ });
	private static final String[] TEAMS = { "Real Madrid", "Barcelona", "Atlético", "Sevilla", "Valencia", "Betis", "Málaga", "Real Sociedad", "Athletic",
			"Espanyol", "Getafe", "Osasuna", "Levante", "Celta", "Granada", "Mallorca", "Rayo", "Valladolid", "Zaragoza", "Deportivo", "Villarreal",
			"Almería", "Elche", "Sporting", "Las Palmas", "Girona", "Hércules", "Racing", "Alcorcón", "Numancia" };
	private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy"), LONG = DateTimeFormatter.ofPattern("EEEE d 'de' MMMM 'de' yyyy",
			new Locale("es", "ES"));

	public static void register() {
		WebStub.on(LAE, "/index.php/mod.noticias/mem.rss/relcategoria.", Lotteries::feed);
		WebStub.on(LAE, "/sorteos/", Lotteries::page);
		WebStub.on("www.juegosonce.es", "/wmx/dicadi/pub/premEstadistic/detalleEscrutiniocupon.cfm", Lotteries::once);
	}

	/** The ONCE coupon of day d: its five digits, reintegro (the last digit) and serie. */
	public static Draw once(LocalDate d) {
		// Unlike the real coupon, which is drawn, the number and serie here are a fixed function
		// of the date: the same day always yields the same five digits, reintegro and serie,
		// whatever the time of the request.
		long h = (d.toEpochDay() * 0x9E3779B97F4A7C15L >>> 20) % 100_000_000;
		String n = String.format("%05d", h % 100_000);
		return new Draw("once", d, String.join(" - ", n.split("")), n.substring(4), String.format("%03d", h / 100_000 % 100 + 1));
	}

	/** The game's RSS feed: one item a line, newest first; an unknown category has no items. */
	private static Reply feed(Req r) {
		String games = " " + FEEDS.getOrDefault(r.path.substring(r.path.lastIndexOf('.') + 1), "") + " ";
		StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n<rss version=\"2.0\"><channel>\n"
				+ "<title>Loterías y Apuestas del Estado: resultados</title><link>http://www.loteriasyapuestas.es</link>\n");
		for (Draw d : DRAWS) {
			if (games.contains(" " + d.game() + " ")) {
				// pubDate holds an ISO date such as 2013-05-11, not the RFC 822 date that RSS 2.0
				// prescribes for that element.
				x.append("<item><title>").append(title(d).replace("í", "&#237;")).append("</title><link>http://www.loteriasyapuestas.es/sorteos/")
						.append(d.game()).append('/').append(d.date()).append(".html</link><pubDate>").append(d.date()).append("</pubDate></item>\n");
			}
		}
		return Reply.of(200, "text/xml", x.append("</channel></rss>\n").toString(), ISO_8859_1);
	}

	/** /sorteos/GAME/DATE.html: the draw's page, or the site's 404 page. */
	private static Reply page(Req r) {
		Draw d = null;
		for (Draw e : DRAWS) {
			d = r.path.equals("/sorteos/" + e.game() + "/" + e.date() + ".html") ? e : d;
		}
		if (d == null) {
			return Reply.of(404, "text/html", "<html><head><title>Página no encontrada</title></head>\n<body>\n<h1>Página no encontrada</h1>\n</body></html>\n", UTF_8);
		}
		String[] g = GAMES.get(d.game());
		StringBuilder x = new StringBuilder("<html><head><title>").append(g[0]).append("</title></head>\n<body>\n<div class=\"titulo3\"><h2>")
				.append(title(d)).append("</h2></div>\n<p>Resultados del sorteo de ").append(g[0]).append(" celebrado el ").append(d.date().format(LONG))
				.append(".</p>\n<p>");
		String[] n = d.n();
		if (d.game().equals("nacional")) {
			x.append("<strong>Primer premio</strong> <strong>").append(n[0]).append("</strong> <strong>Fracción ").append(n[1])
					.append("</strong> <strong>Serie ").append(n[2]).append("</strong></p>\n");
		} else if (n.length > 1) {
			for (int i = 0; i < n.length; i++) {
				x.append(i == 0 || d.game().equals("euromillones") ? "<strong>" + n[i] : " <strong>(" + n[i] + ")").append("</strong>");
			}
			// The jackpot goes through amount with category -1. There winners gives -1, because
			// its cube term becomes 0, and max turns that into 1. So the bote is always 3,000,000
			// / 4^0 = 3.000.000,00 €, unlike the real pages, where it changes from draw to draw.
			x.append(" <strong>Próximo bote: ").append(amount(d, -1)).append("</strong></p>\n<p>Escrutinio</p>\n");
		} else {
			x.append("Resultados de la jornada</p>\n<table><thead><tr><th>Nº</th><th>Partido</th><th>Resultado</th></tr></thead><tbody>\n");
			String[] res = n[0].split(" ");
			for (int i = 0; i < res.length; i++) {
				boolean q5 = d.game().equals("quintuple");
				int t = d.date().getDayOfYear() + 2 * i;
				String no = d.game().equals("quiniela") ? "<td class=right>" + (i < 14 ? i + 1 : "Pleno al 15") : "<td>" + (q5 ? Math.min(i + 1, 5) + "ª" : i + 1);
				// Fixture names come from the day of the year, not from the real round's matches.
				// A draw on day 132 pairs TEAMS[12] and TEAMS[13] in its first row.
				String match = q5 ? "<td>" + (i < 5 ? "Ganador" : "Segundo") : "<td class=right>" + TEAMS[t % 30] + " - " + TEAMS[(t + 1) % 30];
				x.append("<tr>").append(no).append("</td>").append(match).append("</td><td><strong>").append(res[i].replace("-", " - ")).append("</strong></td></tr>\n");
			}
			x.append("</tbody></table>\n<p>Escrutinio</p>\n");
		}
		for (int t = 1; t < g.length; t++) {
			x.append(g[t].isEmpty() ? "" : "<table><thead><tr><th>Categoría</th><th>Acertantes</th><th>Premio</th></tr></thead><tbody>\n");
			String[] cats = g[t].isEmpty() ? new String[0] : g[t].split("\\|");
			for (int i = 0; i < cats.length; i++) {
				String cat = d.game().equals("euromillones") ? (i + 1) + "ª       " + cats[i] : cats[i];
				x.append("<tr><td class=left>").append(cat).append(t == 2 ? "" : "</td><td class=right>" + winners(d, i)).append("</td><td class=right>")
						.append(amount(d, i)).append(d.game().equals("euromillones") ? "</td><td class=right>" + winners(d, i) * 9 : "").append("</td></tr>\n");
			}
			x.append(g[t].isEmpty() ? "" : "</tbody></table>\n");
		}
		return Reply.of(200, "text/html", x.append("</body></html>\n").toString(), UTF_8);
	}

	/** The coupon page for fecha=yyyyMMdd and its draw type (N Mon-Thu, V Friday, D weekend); a wrong pair has no results. */
	private static Reply once(Req r) {
		LocalDate d;
		try {
			d = LocalDate.parse(r.param("fecha", ""), DateTimeFormatter.BASIC_ISO_DATE);
		} catch (Exception e) {
			d = null;
		}
		int dow = d == null ? 0 : d.getDayOfWeek().getValue();
		String tipo = dow > 5 ? "D" : dow == 5 ? "V" : "N", name = dow > 5 ? "Sueldazo del Fin de Semana" : dow == 5 ? "Cuponazo" : "Cupón Diario";
		StringBuilder x = new StringBuilder("<html><head><title>ONCE</title></head>\n<body>\n<div id=\"contentInfo\">\n");
		if (d == null || !tipo.equals(r.param("tiposorteo"))) {
			x.append("<div class=\"dosBr\">No hay resultados para la fecha seleccionada</div>\n");
		} else {
			Draw o = once(d);
			String[] n = o.n()[0].split(" - ");
			x.append("<div class=\"saltoLinea negrita\">").append(name).append(" del ").append(d.format(DMY)).append("</div>\n<div class=\"dosBr\">Sorteo del ")
					.append(name).append(" celebrado el ").append(d.format(LONG)).append("</div>\n<div class=\"bola\">R</div><div class=\"reint\">Reintegro ")
					.append(o.n()[1]).append("</div>\n<div class=\"comb\">");
			for (int i = 0; i < 5; i++) {
				x.append("<div class=\"combGrandeN").append(i < 4 ? 1 : 2).append("\">").append(n[i]).append("</div>");
			}
			x.append("</div>\n<div class=\"serie\">Serie <span class=\"serieNumC\">").append(o.n()[2]).append("</span></div>\n<div class=\"titPremios\">Premios</div>\n"
					+ "<div class=\"saltoLinea\"></div>");
			String[] p = { "5 cifras y serie: 35.000 &euro;", "5 cifras: 350 &euro;", "4 últimas cifras: 200 &euro;", "3 últimas cifras: 20 &euro;",
					"2 últimas cifras: 6 &euro;", "Última cifra: 1,50 &euro;" };
			for (String s : p) {
				x.append("<div class=\"premio\">").append(s).append("</div>");
			}
			x.append("<div class=\"saltoLinea\"></div>\n");
		}
		return Reply.of(200, "text/html", x.append("<a href=\"/\">Volver</a>\n</div>\n</body></html>\n").toString(), UTF_8);
	}

	private static String title(Draw d) {
		return GAMES.get(d.game())[0] + ": sorteo del " + d.date().format(DMY);
	}

	private static long winners(Draw d, int cat) {
		// Winner counts are made up from the date, the length of the game name and the category,
		// not taken from any real result. For categories 0 and up they stay between cat and
		// 4·(cat³+1)+cat.
		return (d.date().toEpochDay() * 31 + d.game().length() * 7 + cat * 13) % 5 * (cat * cat * cat + 1) + cat;
	}

	private static String amount(Draw d, int cat) {
		return String.format(new Locale("es", "ES"), "%,.2f €", 3_000_000.0 / Math.pow(4, cat + 1) / Math.max(1, winners(d, cat)));
	}

	private static LocalDate d(String s) {
		return LocalDate.parse(s);
	}
}
