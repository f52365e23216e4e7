// Stand-in for encyclopedia, dictionary, names, Bible, translator, currency, world time and question sites, for running Vita here.
package stubs.web;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import stubs.web.WebStub.Reply;
import stubs.web.WebStub.Req;

/**
 * Handlers registered with WebStub by host and path prefix read the request's path or parameters.
 * They look these up in the fixed tables above and build HTML or JSON replies shaped like each
 * site's pages.
 */
public final class Knowledge {

	/** Wikipedia: title → summary. */
	public static final Map<String, String> WIKI = Map.of(
			"Cervantes", "Miguel de Cervantes Saavedra fue un novelista, poeta y dramaturgo español.",
			"Picasso", "Pablo Ruiz Picasso fue un pintor y escultor español, creador del cubismo.");
	/** Dictionary: word → its senses. */
	public static final Map<String, String[]> RAE = Map.of(
			"casa", new String[] { "Edificio para habitar.", "Familia o linaje." },
			"perro", new String[] { "Mamífero doméstico de la familia de los cánidos." });
	/** Names: name → meaning. */
	public static final Map<String, String> NOMBRES = Map.of("Lucia", "Significa \"la que lleva la luz\".", "Alvaro", "Significa \"el prudente\".");
	/** Bible: "Book chapter:verse" → text. */
	public static final Map<String, String> BIBLIA = Map.of("Génesis 1:3", "Y dijo Dios: Sea la luz; y fue la luz.",
			"Juan 3:16", "Porque de tal manera amó Dios al mundo, que ha dado a su Hijo unigénito.");
	/** Question site: question → answer. */
	public static final Map<String, String> PREGUNTAS = Map.of("cual es el rio mas largo de francia", "El Loira, con 1012 km.");
	/** Translator: Spanish word → words in en, fr, de. */
	public static final Map<String, String[]> PALABRAS = Map.of("buenos", new String[] { "good", "bons", "guten" }, "dias",
			new String[] { "morning", "jours", "Morgen" }, "gracias", new String[] { "thanks", "merci", "danke" });
	private static final String LANGS = "en fr de";
	/** Currencies: LIKE name, code, units per euro. */
	public static final String[][] MONEDAS = { { "euro", "EUR", "1" }, { "dolar american", "USD", "1.0850" }, { "dolar", "USD", "1.0850" },
			{ "libra esterlina", "GBP", "0.8520" }, { "yen japones", "JPY", "162.40" }, { "peso mexicano", "MXN", "18.50" }, { "kuna croata", "HRK", "7.5345" } };
	/** World time: city (as in the path, hyphenated) → zone. */
	public static final Map<String, String> ZONAS = Map.of("tokio", "Asia/Tokyo", "nueva-york", "America/New_York", "londres", "Europe/London",
			"madrid", "Europe/Madrid");

	static void register() {
		WebStub.on("es.wikipedia.org", "/api/rest_v1/page/summary/", Knowledge::wiki);
		WebStub.on("buscon.rae.es", "/drae/srv/search", Knowledge::rae);
		WebStub.on("www.misabueso.com", "/nombres/nombre.php", Knowledge::nombre);
		WebStub.on("www.pedrangular.com", "/cgi-bin/concordancia/show.pl", Knowledge::biblia);
		WebStub.on("respuestas.wikia.com", "/wiki/", Knowledge::wikia);
		WebStub.on("www.googleapis.com", "/language/translate/v2", Knowledge::traduce);
		WebStub.on("www.cambio.example", "/vita/getCambio.php", Knowledge::moneda);
		WebStub.on("www.google.com", "/ig/calculator", Knowledge::calculadora);
		WebStub.on("es.finance.yahoo.com", "/q", Knowledge::cotizacion);
		WebStub.on("chart.finance.yahoo.com", "/z", r -> Reply.png(4, 4, 0));
		WebStub.on("quehoraesen.net", "/", Knowledge::hora);
	}

	/**
	 * Only titles in WIKI are found, and the found reply carries just type, title and extract,
	 * fewer fields than Wikipedia's page summary API returns.
	 */
	private static Reply wiki(Req r) {
		String t = r.path.substring(26).replace('_', ' ');
		String ex = WIKI.get(t.isEmpty() ? t : t.substring(0, 1).toUpperCase(Locale.ROOT) + t.substring(1));
		return ex == null ? json(404, "{\"type\":\"https://mediawiki.org/wiki/HyperSwitch/errors/not_found\",\"title\":\"Not found.\"}")
				: json(200, "{\"type\":\"standard\",\"title\":\"" + t + "\",\"extract\":\"" + ex + "\"}");
	}

	private static Reply rae(Req r) {
		String w = r.param("val", "");
		String[] d = RAE.get(w);
		if (d == null) {
			return html("<p>Aviso: La palabra <b>" + w + "</b> no está en el Diccionario.</p>", UTF_8);
		}
		StringBuilder b = new StringBuilder("<div><p>");
		for (int i = 0; i < d.length; i++) {
			b.append("<span class=\"d\"><B>").append(i + 1).append(".</B></span> <span class=\"b\">").append(d[i]).append("</span></p><p>");
		}
		return html(b.append("</p></div>").toString(), UTF_8);
	}

	private static Reply nombre(Req r) {
		String n = r.param("nombre", "");
		n = n.isEmpty() ? n : n.substring(0, 1).toUpperCase(Locale.ROOT) + n.substring(1);
		String m = NOMBRES.get(n);
		return html(m == null ? "<div><p>No hemos encontrado el nombre.</p>\n</div>"
				: "<div><h2 title=\"" + n + "\">" + n + "</h2><p>Nombre propio</p>\n<p>" + m + "</p>\n</div>", UTF_8);
	}

	private static Reply biblia(Req r) {
		String q = r.param("q", ""), v = BIBLIA.get(q);
		return html(v == null ? "No se han encontrado coincidencias para " + q
				: v + " <span class=\"verse_num\">" + q + "</span>\n", ISO_8859_1);
	}

	private static Reply wikia(Req r) {
		String a = PREGUNTAS.get(r.path.substring(6).replace('_', ' '));
		return a == null ? html(404, "<p>WikiRespuestas: esta página no existe.\n</p>", UTF_8) : html("<div>\n<p>" + a + "</p>\n</div>\n<div class=\"licencia\">Contenido de la comunidad disponible bajo CC-BY-SA.</div>", UTF_8);
	}

	/** Word by word; unknown words stay as they are. */
	private static Reply traduce(Req r) {
		// Unlike Google's Translate API, which takes many language pairs, this accepts only source
		// es with target en, fr or de; any other pair gets 400.
		int l = LANGS.indexOf(r.param("target", "")) / 3;
		if (!"es".equals(r.param("source")) || l < 0 || r.param("target", "").length() != 2) {
			return json(400, "{\"error\":{\"code\":400,\"message\":\"Bad language pair: " + r.param("source") + "|" + r.param("target") + "\"}}");
		}
		StringBuilder t = new StringBuilder();
		for (String w : r.param("q", "").trim().split(" +")) {
			String[] p = PALABRAS.get(w.toLowerCase(Locale.ROOT));
			t.append(t.length() > 0 ? " " : "").append(p == null ? w : p[l]);
		}
		return json(200, "{\"data\":{\"translations\":[{\"translatedText\":\"" + t + "\"}]}}");
	}

	private static String[] moneda(String likeOrCode) {
		for (String[] m : MONEDAS) {
			if (m[1].equals(likeOrCode) || m[0].matches(likeOrCode.replace("%", ".*") + ".*")) {
				return m;
			}
		}
		return null;
	}

	private static Reply moneda(Req r) {
		String[] m = moneda(r.param("origen", "-"));
		return html(m == null ? "null" : "[{\"codigo\":\"" + m[1] + "\"}]", UTF_8);
	}

	/** q=<amount><FROM>=?<TO> */
	private static Reply calculadora(Req r) {
		Matcher m = Pattern.compile("([\\d.]+)([A-Z]{3})=\\?([A-Z]{3})").matcher(r.param("q", ""));
		String[] o = m.matches() ? moneda(m.group(2)) : null, d = o == null ? null : moneda(m.group(3));
		if (d == null) {
			return html("{lhs: \"\",rhs: \"\",error: \"4\",icc: false}", UTF_8);
		}
		double v = Double.parseDouble(m.group(1)) * rate(o, d);
		return html(String.format(Locale.ROOT, "{lhs: \"%s %s\",rhs: \"%.4f %s\",error: \"\",icc: true}", m.group(1), o[1], v, d[1]), UTF_8);
	}

	public static double rate(String[] from, String[] to) {
		return Double.parseDouble(to[2]) / Double.parseDouble(from[2]);
	}

	private static Reply cotizacion(Req r) {
		String s = r.param("s", "");
		String[] o = moneda(s.substring(0, 3)), d = moneda(s.substring(3, 6));
		double x = rate(o, d);
		return html(String.format(new Locale("es"), "<table><tr><th>Cierre anterior:</th><td class=\"yfnc_tabledata1\">%.4f</td></tr><tr><th>Apertura:</th>"
				+ "<td class=\"yfnc_tabledata1\">%.4f</td></tr><tr><th>Rango diario:</th><td class=\"yfnc_tabledata1\"><span><span id=\"a\">%.4f</span> - "
				+ "<span id=\"b\">%.4f</span></span></td></tr></table>", x * 0.998, x * 0.999, x * 0.995, x * 1.004), UTF_8);
	}

	private static Reply hora(Req r) {
		String z = ZONAS.get(r.path.substring(1));
		return z == null ? html(404, "Not Found", ISO_8859_1)
				: html("<div id=\"horaexacta\">" + ZonedDateTime.now(ZoneId.of(z)).toLocalTime().toString().substring(0, 5) + "</div>", ISO_8859_1);
	}

	private static Reply json(int status, String body) {
		return Reply.of(status, "application/json", body, UTF_8);
	}

	private static Reply html(String body, java.nio.charset.Charset cs) {
		return html(200, body, cs);
	}

	private static Reply html(int status, String body, java.nio.charset.Charset cs) {
		return Reply.of(status, "text/html", body, cs);
	}
}
