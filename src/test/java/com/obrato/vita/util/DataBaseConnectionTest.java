/*
 * Exercises DataBaseConnection against a live database: exact and word-based lookups of canned
 * answers and generic questions, storing an answer and reading it back, and the shape of the
 * place-type and language maps.
 */
package com.obrato.vita.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import org.junit.Test;

/** Against the MariaDB that .ci/run starts, with the data of src/main/sql/vita.sql. */
public class DataBaseConnectionTest {

	private final DataBaseConnection dbc = new DataBaseConnection();

	@Test
	public void exactAndWordLookupsFindOnlyStoredQuestions() {
		assertEquals("Me llamo Vita.", dbc.getRespuestaEstupidaExacta("como te llamas"));
		assertNull(dbc.getRespuestaEstupidaExacta("como te llamas hoy"));
		// The word form marks each term with a leading plus and ends it with a space; an unknown
		// term must give null.
		assertEquals("Me llamo Vita.", dbc.getRespuestaEstupida("+te +llamas "));
		assertNull(dbc.getRespuestaEstupida("+zanahorias "));
		assertEquals("La capital de Francia es París.",
				dbc.getConsultaGenerica("+capital +francia ", "dime cual es la capital de francia", 3));
		assertNull(dbc.getConsultaGenerica("+capital +narnia ", "dime la capital de narnia", 3));
	}

	@Test
	public void anAnswerLearnedFromTheWebIsFoundAfterwards() {
		String pregunta = "quien pinto el cuadro de prueba";
		// The question must be absent first; it is inserted, read back, and always deleted in
		// finally so a rerun starts from the same data.
		assertNull(dbc.getRespuestaExacta(pregunta));
		dbc.insertarPregunta(pregunta, "Lo pintó Velázquez.");
		try {
			assertEquals("Lo pintó Velázquez.", dbc.getRespuestaExacta(pregunta));
		} finally {
			DataBaseConnection.ejecutar("DELETE FROM respuestas WHERE pregunta=?", pregunta);
		}
	}

	@Test
	public void placeTypesAndLanguagesComeAsTheirCallersReadThem() {
		HashMap<String, String> lugar = dbc.getLugar("busca farmacias cerca de aqui");
		// The key is the place type and the value a comma-joined pair of the plural and singular
		// words; only one entry may match.
		assertEquals("farmacias,farmacia", lugar.get("pharmacy"));
		assertEquals(1, lugar.size());
		assertTrue(dbc.getLugar("busca dragones cerca de aqui").isEmpty());
		assertEquals("ingles", dbc.getIdiomas().get("en"));
	}
}
