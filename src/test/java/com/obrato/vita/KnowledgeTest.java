/*
 * Asks the assistant knowledge questions and checks each reply text or card. It covers database
 * answers and the "ko" log of unknown queries, an answer learned from the web in the background,
 * the calculator, times and dates, currency conversion, translation, the encyclopedia, definitions
 * and name meanings, and Bible verses. Tests that write to the database remove their rows
 * afterwards, so every run starts from the same state.
 */
package com.obrato.vita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obrato.vita.beans.BiblieBean;
import com.obrato.vita.beans.DefinicionBean;
import com.obrato.vita.beans.MonedaBean;
import com.obrato.vita.beans.RecordatorioBean;
import com.obrato.vita.beans.TextoBean;
import com.obrato.vita.util.DataBaseConnection;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class KnowledgeTest extends VitaTest {

	/** Vita's "no sé" replies, with no user name set. */
	private List<String> noSe() {
		return Arrays.asList(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.no_response)).stream()
				.map(s -> s.replace("{0}", "")).toList();
	}

	@Test
	public void questionsAreAnsweredFromTheDatabaseOrNotKnown() {
		start();
		assertEquals("La capital de Francia es París.", say("cuál es la capital de Francia").getText());
		assertEquals("¡Hola! ¿En qué puedo ayudarte?", say("hola").getText());
		assertTrue(noSe().contains(say("xyzzy plugh frobnicar").getText()));
		// InsertQuestion logs the unanswered query as "ko".
		assertEquals("ko", DataBaseConnection.valor("SELECT tipo FROM consultas WHERE consulta=? ORDER BY id DESC LIMIT 1",
				"xyzzy plugh frobnicar"));
		// Removes the logged query so repeated runs do not pile up rows.
		DataBaseConnection.ejecutar("DELETE FROM consultas WHERE consulta=?", "xyzzy plugh frobnicar");
	}

	@Test
	public void aQuestionNobodyKnowsIsLearnedFromTheWeb() throws Exception {
		// The stored question is the lowercase, accent-free form of the spoken one, and both the
		// lookup and the cleanup use it.
		String q = "cual es el rio mas largo de francia";
		try {
			start();
			assertTrue(noSe().contains(say("cuál es el río más largo de Francia").getText()));
			DataBaseConnection db = new DataBaseConnection();
			// Learning happens in the background after the no-answer, so this polls up to 100
			// times at 100 ms, about 10 s, until getRespuestaExacta finds the row.
			for (int i = 0; i < 100 && db.getRespuestaExacta(q) == null; i++) {
				Thread.sleep(100);
			}
			assertEquals("El Loira, con 1012 km.", say("cuál es el río más largo de Francia").getText().trim());
		} finally {
			DataBaseConnection.ejecutar("DELETE FROM respuestas WHERE tipo='aprendida' AND pregunta=?", q);
		}
	}

	@Test
	public void calculator() {
		// Each row is a phrase and its expected reply. The phrase also serves as the assertion
		// message. Number words such as mil and quinientos, and units such as grados, must be
		// understood as well as digits.
		String[][] table = { { "cuánto es 25 entre 5", "5" }, { "cuánto es 6 por 7", "42" }, { "cuánto es la raíz de 16", "4" },
				{ "cuánto es el seno de 90 grados", "1" }, { "cuánto es el arcoseno de 1", "90" }, { "cuánto es 2 elevado a 10", "1024" },
				{ "cuánto es 3 más 4", "7" }, { "cuánto es mil más quinientos", "1500" },
				{ "cuánto es 9 menos 4", "5" }, { "cuánto es el cubo de 3", "27" } };
		start();
		for (String[] row : table) {
			assertEquals(row[0], row[1], say(row[0]).getText());
		}
	}

	@Test
	public void timeHereAndInACityAndTomorrowsDate() {
		start();
		DateTimeFormatter hm = DateTimeFormatter.ofPattern("HH:mm");
		// Tokyo time is read before and after the question, so a minute change during it still
		// matches one of the two strings.
		String before = ZonedDateTime.now(ZoneId.of("Asia/Tokyo")).format(hm);
		TextoBean row = say("qué hora es en Tokio");
		String after = ZonedDateTime.now(ZoneId.of("Asia/Tokyo")).format(hm);
		assertTrue(row.isClock());
		assertTrue(row.getText(), row.getText().equals("La hora actual en tokio es las " + before) || row.getText().equals("La hora actual en tokio es las " + after));
		assertTrue(say("qué hora es").getText().matches("Son las \\d\\d:\\d\\d"));
		LocalDate tomorrow = LocalDate.now().plusDays(1);
		RecordatorioBean card = say("qué día es mañana").getCalendar2();
		assertEquals(String.valueOf(tomorrow.getDayOfMonth()), card.getDia());
		assertEquals(String.valueOf(tomorrow.getYear()), card.getAnio());
		// The expected weekday is formatted with the Spanish locale and then capitalised, so
		// "jueves" becomes "Jueves".
		String day = tomorrow.format(DateTimeFormatter.ofPattern("EEEE", new Locale("es")));
		assertEquals("Mañana será " + day.substring(0, 1).toUpperCase() + day.substring(1) + ", " + card.getDia() + " de " + card.getTextMes() + " de "
				+ card.getAnio(), spoken());
	}

	@Test
	public void currency() {
		start();
		TextoBean row = say("cuánto son 20 euros en dólares");
		MonedaBean card = row.getMoneda();
		// The decimal point is spoken as coma: 20 euros at 1.085 dollars each give 21.7, said as
		// 21 coma 7, and 1.085 lies inside the 1,0796 - 1,0893 range shown on the card.
		assertEquals("20 euros son 21 coma 7 dolares", row.getText());
		assertEquals("1,0796 - 1,0893", card.getRango());
		assertEquals(4, card.getImagen().getWidth());
		// These replies fix the rates at 162.4 yen per euro (100000 × 162.4 = 16240000) and 7.5345
		// kunas per euro (10 × 7.5345 = 75.345).
		assertEquals("100000 euros son 16240000 yenes", say("cuánto son 100000 euros en yenes").getText());
		assertEquals("10 euros son 75 coma 345 kunas", say("cuánto son 10 euros en kunas").getText());
	}

	@Test
	public void translation() {
		start();
		TextoBean row = say("traduce buenos días al inglés");
		assertEquals("Good morning", row.getText());
		assertEquals("Buenos dias", row.getTraductor().getTextoOrigen());
		// The percent sign must pass through the translation unchanged.
		assertEquals("Thanks 100%", say("traduce gracias 100% al inglés").getText());
		// An unknown target language gives no translator card and a no-answer reply.
		assertNull(say("traduce buenos días al klingon").getTraductor());
		assertTrue(noSe().contains(spoken()));
	}

	@Test
	public void encyclopedia() {
		start();
		assertEquals("Miguel de Cervantes Saavedra fue un novelista, poeta y dramaturgo español.", say("quién fue Cervantes").getText());
	}

	@Test
	public void definitionAndNameMeaning() {
		start();
		DefinicionBean card = say("qué significa la palabra casa").getDefinicion();
		assertEquals("1. Edificio para habitar.", card.getDefincion1());
		assertEquals("2. Familia o linaje.", card.getDefincion2());
		assertEquals("Significa \"el prudente\".", say("significado del nombre Álvaro").getText());
	}

	@Test
	public void bible() {
		start();
		BiblieBean card = say("lee en la biblia génesis 1 3").getBiblia();
		assertEquals("Génesis 1:3", card.getTermino());
		assertEquals(Arrays.asList("Y dijo Dios: Sea la luz; y fue la luz."), card.getResultados());
	}
}
