/*
 * Checks command classification: each sample phrase is prepared as the app does here, accents
 * removed and lower-cased, then passed to ProcessMatches.process with 0, and the integer it
 * returns must equal the phrase's expected type.
 */
package com.obrato.vita.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import com.obrato.vita.util.general.Utiles;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "es")
public class TypesTest {

	/** One phrase of each command, as said at the start of a conversation, and its type. */
	private static final Object[][] PHRASES = {
		{ "adiós", -1 }, { "cancela", -2 }, { "llama a mi madre", 10 }, { "envía un sms a Ana", 20 },
		{ "manda un correo a Ana", 30 }, { "escribe en facebook hola", 60 }, { "escribe en twitter hola", 65 },
		{ "manda un mensaje a Ana", 50 }, { "cuéntame un chiste", 41 }, { "dime mi horóscopo", 42 },
		{ "cuánto es 5 por 3", 45 }, { "dime el teléfono de Ana", 46 }, { "dime el correo de Ana", 47 },
		{ "dime una adivinanza", 48 }, { "cuánto son 10 euros en dólares", 70 }, { "qué hora es", 80 },
		{ "qué día es hoy", 81 }, { "qué tiempo hace en Sevilla", 90 }, { "quién es Cervantes", 100 },
		{ "datos de Ana", 105 }, { "abre la aplicación de cámara", 110 }, { "dónde estoy", 120 },
		{ "busca una farmacia", 130 }, { "busca en google gatos", 131 }, { "busca en youtube gatos", 132 },
		{ "busca fotos de gatos", 133 }, { "busca noticias de fútbol", 134 }, { "traduce hola al inglés", 140 },
		{ "hola me llamo Juan", 150 }, { "me llamo Juan", 151 }, { "cómo se llama mi madre", 155 },
		{ "mi madre se llama Ana", 156 }, { "receta de paella", 160 }, { "qué significa hola", 170 },
		{ "qué significa el nombre Ana", 171 }, { "despiértame a las siete", 180 },
		{ "recuérdame comprar pan", 185 }, { "qué tengo en la agenda", 186 },
		{ "letra de la canción Yesterday", 190 }, { "me aburro", 195 }, { "dime un refrán", 200 },
		{ "cartelera de cine", 205 }, { "próximos estrenos", 210 }, { "de qué trata Titanic", 215 },
		{ "activa el wifi", 220 }, { "desactiva el wifi", 225 }, { "reinicia el teléfono", 226 },
		{ "apaga el teléfono", 227 }, { "cómo está la batería", 230 }, { "dime un trabalenguas", 235 },
		{ "cómo llego a la puerta del sol", 240 }, { "pon música", 245 }, { "abre marca.com", 250 },
		{ "un versículo de la biblia", 255 }, { "resultados de la primitiva", 260 }, { "hola qué tal", 1000 },
	};

	@Test
	public void eachCommandsPhraseGetsItsType() {
		Application app = RuntimeEnvironment.getApplication();
		// The context, content resolver and resources come from the Robolectric application, set
		// to Spanish by the config qualifier.
		ProcessMatches pm = new ProcessMatches(app, app.getContentResolver(), app.getResources(), null);
		// Mismatches are collected instead of failing at the first one, so a single run lists
		// every wrong phrase as "phrase -> got".
		StringBuilder wrong = new StringBuilder();
		for (Object[] p : PHRASES) {
			// Accents are stripped before lower-casing, so "Adiós" becomes "adios".
			int type = pm.process(Utiles.eliminarTildes((String) p[0]).toLowerCase(), 0);
			if (type != (Integer) p[1]) {
				wrong.append(p[0]).append(" -> ").append(type).append('\n');
			}
		}
		// An empty report means every phrase got its expected type.
		assertEquals("", wrong.toString());
	}
}
