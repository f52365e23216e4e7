/*
 * Robolectric tests that speak Spanish phrases to the assistant and check its leisure answers:
 * jokes, proverbs and tongue twisters from database tables, a riddle game, horoscopes, film
 * listings and plots, recipes and song lyrics. Each test calls start() before speaking. It then
 * compares the spoken text or the returned row's fields with the stubbed web data or the database.
 * Preferences are written through pref before the phrase that reads them. WebStub.down cuts off a
 * host so the test can check what still comes back from earlier answers.
 */
package com.obrato.vita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import com.obrato.vita.beans.AdivinanzaBean;
import com.obrato.vita.beans.HoroscopeBean;
import com.obrato.vita.beans.TextoBean;
import com.obrato.vita.util.DataBaseConnection;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import stubs.web.Leisure;
import stubs.web.WebStub;

public class LeisureTest extends VitaTest {

	/**
	 * Counts requests to the image-blocking endpoint. Only the handler installed in the recipe
	 * test increments it.
	 */
	private int imageSearches;

	/**
	 * Selects the texto column and keeps the first cell of each row. The table argument is pasted
	 * into the SQL as is, so it can carry a WHERE clause, as in "proverbios WHERE tema='amor'".
	 */
	private static List<String> rows(String table) {
		return DataBaseConnection.ejecutar("SELECT texto FROM " + table).stream().map(r -> r[0]).toList();
	}

	/**
	 * Sets or clears one default-preference key. Null removes the key and a Boolean is stored as a
	 * boolean. Any other value is cast to String, so a non-String value fails with
	 * ClassCastException. commit() writes synchronously, so the setting is in place before the
	 * next phrase.
	 */
	private static void pref(String key, Object value) {
		var e = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
		(value == null ? e.remove(key) : value instanceof Boolean b ? e.putBoolean(key, b) : e.putString(key, (String) value)).commit();
	}

	@Test
	public void jokeProverbAndTongueTwisterComeFromTheirTables() {
		start();
		say("cuéntame un chiste");
		// The spoken text is also the assertion message, so a failure shows what was said.
		assertTrue(spoken(), rows("chistes").contains(spoken()));
		say("dime un refrán sobre el amor");
		assertTrue(spoken(), rows("proverbios WHERE tema='amor'").contains(spoken()));
		say("dime un trabalenguas");
		assertTrue(spoken(), rows("trabalenguas").contains(spoken()));
	}

	@Test
	public void theGamePromptTakesTheReply() {
		start();
		// "me aburro" leaves a question open, so the bare "un chiste" that follows is taken as the
		// reply to it.
		assertEquals("Puedo contarte un chiste o jugar a las adivinanzas.", say("me aburro").getText());
		say("un chiste");
		assertTrue(spoken(), rows("chistes").contains(spoken()));
	}

	@Test
	public void aRiddleAnsweredWrongThenRightThenGivenUp() {
		start();
		say("dime una adivinanza");
		// Reads the riddle the activity picked from its adivinanzaBean field, so the test knows
		// the right answer.
		AdivinanzaBean riddle = (AdivinanzaBean) field("adivinanzaBean");
		assertEquals(riddle.getAdivinanza(), spoken());
		// A wrong answer uses up one try, and the reply counts the tries left: 2 here.
		assertEquals("No es correcto. Tienes 2 oportunidades más.", say("la luna llena").getText());
		assertEquals("Correcto. ¿Quieres seguir jugando? (Sí/No)", say(riddle.getRespuesta()).getText());
		// An unaccented "si" counts as yes and a new riddle is asked, so the field is read again.
		say("si");
		riddle = (AdivinanzaBean) field("adivinanzaBean");
		assertEquals(riddle.getAdivinanza(), spoken());
		// Giving up reveals the answer. The " (Sí/No)" suffix is stripped before comparing.
		assertEquals(" La respuesta es " + riddle.getRespuesta() + ". ¿Quieres seguir jugando?", say("me rindo").getText().replace(" (Sí/No)", ""));
	}

	@Test
	public void horoscopeOfTheSignSaidOrSetAndCachedForTheDay() {
		start();
		// Each case holds the phrase, the horoscopo preference (null clears it), the expected
		// sign, the index passed to Leisure.horoscope and the period. The first case names Leo in
		// the phrase with no preference set. The second takes Virgo from the preferences. The
		// third has neither, so only the not-configured reply is checked.
		Object[][] cases = { { "dime el horóscopo de leo", null, "Leo", 5, "23 de julio - 22 de agosto" },
				{ "dime el horóscopo", "Virgo", "Virgo", 6, "23 de agosto - 22 de septiembre" }, { "dime el horóscopo", null, null, 0, null } };
		for (Object[] c : cases) {
			pref("horoscopo", c[1]);
			TextoBean row = say((String) c[0]);
			if (c[2] == null) {
				assertEquals("No has configurado tu sígno del horóscopo en las preferencias.", row.getText());
				continue;
			}
			HoroscopeBean h = row.getHoroscopo();
			assertEquals("Aquí tienes el horóscopo de " + c[2], spoken());
			assertEquals(c[2], h.getSigno());
			assertEquals(Leisure.horoscope((Integer) c[3], LocalDate.now()), h.getDescription());
			assertEquals(c[4], h.getPeriodo());
			assertNotNull(h.getImage());
		}
		// With the horoscope site down, Leo's reading still matches today's text, which was stored
		// by the first case.
		WebStub.down("www.horoscopo.com");
		assertEquals(Leisure.horoscope(5, LocalDate.now()), say("dime el horóscopo de leo").getHoroscopo().getDescription());
	}

	@Test
	public void filmsShowingToComeAndAPlot() {
		start();
		String[][] lists = { { "qué películas hay en cartelera", "El último viaje|-3|elultimoviaje,La casa del lago|-17|lacasadellago,Noche en Madrid|-40|nocheenmadrid" },
				{ "próximos estrenos", "Estrellas lejanas|9|estrellaslejanas,El gran golpe|23|elgrangolpe" } };
		for (String[] l : lists) {
			String expected = "";
			for (String f : l[1].split(",")) {
				String[] p = f.split("\\|");
				expected += "@$" + p[0] + "( Fecha de estreno: " + LocalDate.now().plusDays(Integer.parseInt(p[1])) + ")[https://image.tmdb.org/t/p/w92/"
						+ p[2] + ".jpg]%%<br></br>";
			}
			assertEquals(expected, say(l[0]).getText());
		}
		TextoBean plot = say("de qué trata la película Titanic");
		assertEquals("Aquí tienes el argumento de Titanic", spoken());
		assertEquals("Jack y Rose se enamoran a bordo del Titanic durante su viaje inaugural.", plot.getText());
		assertNotNull(plot.getImage());
	}

	@Test
	public void aRecipeFromTheBackend() {
		start();
		assertEquals("Aquí tienes la receta de <i>Tortilla de patatas:</i><br><br><u>Ingredientes</u>:<br><br> -  4 huevos<br> -  500 g de patatas"
				+ "<br> -  1 cebolla<br> -  sal<br><br><u>Elaboración</u>:<br><br>Freír las patatas y la cebolla, batir los huevos, mezclar y cuajar por los dos lados.",
				say("cómo se hace la tortilla").getText());
	}

	@Test
	public void aRecipeFromTheSiteIsStoredAndItsImageHiddenWhenSet() {
		// Any call to the image-blocking endpoint is counted. With ocultarImagenesRecetas set, the
		// count must still be 0 at the end, so no image lookup is made.
		WebStub.on("www.backend.example", "/vita/getBloqueoImagenes.php", r -> {
			imageSearches++;
			return WebStub.Reply.of(200, "text/html", "null", java.nio.charset.StandardCharsets.UTF_8);
		});
		pref("ocultarImagenesRecetas", true);
		start();
		String paella = "Aquí tienes la receta de <i>Paella valenciana:</i><br><br><u>Ingredientes</u>:<br><br> - 400 g arroz<br> - 1 pollo"
				+ "<br> - 200 g judías verdes<br> - 1 g azafrán<br><br><u>Elaboración</u>:<br><br>Sofreír el pollo y las verduras."
				+ "Añadir el agua, el azafrán y el arroz.Cocer 18 minutos.";
		TextoBean row = say("cómo se hace la paella");
		assertEquals(paella, row.getText());
		assertNull(row.getImage());
		// With the recipe site down, the same text still comes back, so the first answer was
		// stored.
		WebStub.down("www.recetas.net");
		assertEquals(paella, say("cómo se hace la paella").getText());
		assertEquals(0, imageSearches);
	}

	@Test
	public void lyricsFromEachSiteInTurn() {
		start();
		// Each entry holds the phrase, the title, the artist and the lyrics as they appear in the
		// reply. The trailing markup, "</div>" or "<!-- end of lyrics -->", is kept in the
		// expected text.
		String[][] songs = { { "letra de la canción Bamboleo", "Bamboleo", "Gipsy Kings", "Bamboleo, bambolea<br />porque mi vida yo la prefiero vivir así<br /></div>" },
				{ "letra de la canción hijo de la luna", "Hijo de la Luna", "Mecano", "Tonto el que no entienda<br />cuenta una leyenda<br /></div>" },
				{ "letra de la canción bohemian rhapsody", "Bohemian Rhapsody", "QUEEN", "Is this the real life?<br />Is this just fantasy?<br /><!-- end of lyrics -->" } };
		for (String[] s : songs) {
			assertEquals("Aquí tienes la letra de la canción <i>" + s[1] + "</i> de <i>" + s[2] + ":</i><br><br>" + s[3], say(s[0]).getText());
		}
		// Listed by the last site without its lyrics: the no-answer reply.
		say("letra de la canción libre");
		// Compares the spoken text with each no_response reply after its "{0}" placeholder is
		// dropped.
		assertTrue(spoken(), Arrays.stream(activity.getResources().getStringArray(R.array.no_response)).anyMatch(r -> r.replace("{0}", "").equals(spoken())));
	}
}
