/*
 * Robolectric tests that ask for each lottery game's result and check the card shown for it. The
 * expected draw comes from the Lotteries stub. For ONCE it is computed for the date 22 hours ago;
 * for every other game it is the first DRAWS entry for that game. card() renders the newest list
 * row, and text() reads one of its TextViews by an id name built as "tv" + view + game suffix.
 */
package com.obrato.vita;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import org.junit.Test;
import stubs.web.Lotteries;
import stubs.web.Lotteries.Draw;
import stubs.web.WebStub;
import stubs.web.WebStub.Reply;

public class LotteryTest extends VitaTest {

	@Test
	public void eachGamesLatestDrawReachesItsCard() {
		start();
		String[][] games = { // phrase, game, card suffix, views holding the draw's numbers in order
				{ "resultado de la primitiva", "primitiva", "Primitiva", "Bola1 Bola2 Bola3 Bola4 Bola5 Bola6 BolaC BolaR JokerResultado" },
				{ "qué ha salido en el euromillones", "euromillones", "Euromillones", "Bola1 Bola2 Bola3 Bola4 Bola5 BolaE1 BolaE2" },
				{ "lotería nacional", "nacional", "LoteriaNacional", "PrimerPremioValue FraccionValue SerieValue" },
				{ "bonoloto", "bonoloto", "Bonoloto", "Bola1 Bola2 Bola3 Bola4 Bola5 Bola6 BolaC BolaR" },
				{ "números del gordo", "gordo", "Gordo", "Bola1 Bola2 Bola3 Bola4 Bola5 BolaR" },
				{ "la quiniela", "quiniela", "Quiniela", "Res1 Res2 Res3 Res4 Res5 Res6 Res7 Res8 Res9 Res10 Res11 Res12 Res13 Res14 Res15" },
				{ "quinigol", "quinigol", "Quinigol", "Res1 Res2 Res3 Res4 Res5 Res6" },
				{ "lototurf", "lototurf", "Lototurf", "Bola1 Bola2 Bola3 Bola4 Bola5 Bola6 BolaC BolaR" },
				{ "quíntuple plus", "quintuple", "QuintuplePlus", "Res1 Res2 Res3 Res4 Res5 Res6" },
				{ "el cupón de la once", "once", "Once", "Bola1 Bola2 Bola3 Bola4 Bola5 BolaR SerieText" } };
		for (String[] g : games) {
			say(g[0]);
			Draw d = g[1].equals("once") ? Lotteries.once(LocalDateTime.now().minusHours(22).toLocalDate())
					: Arrays.stream(Lotteries.DRAWS).filter(e -> e.game().equals(g[1])).findFirst().get();
			View card = card();
			String title = text(card, "tvTitleLottery" + g[2]);
			assertEquals(g[0], "Aquí tienes el resultado de " + title, spoken());
			assertTrue(g[0], title.endsWith(d.date().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))));
			// Joins the draw's numbers with spaces and flattens the " - " separators, so each
			// token lines up in order with one view. Spaces inside the view text are removed
			// before comparing.
			String[] views = g[3].split(" "), want = String.join(" ", d.n()).replace(" - ", " ").split(" ");
			for (int i = 0; i < views.length; i++) {
				assertEquals(g[0] + " " + views[i], want[i], text(card, "tv" + views[i] + g[2]).replace(" ", ""));
			}
		}
	}

	@Test
	public void aDrawPageThatIsGoneGivesAnEmptyCard() {
		start();
		// The National Lottery page returns 404. The finally block restores the normal stub
		// handlers with Lotteries.register() even if the phrase throws.
		WebStub.on("www.loteriasyapuestas.es", "/sorteos/nacional/", r -> Reply.of(404, "text/html", "<html><body><h1>404</h1></body></html>", UTF_8));
		try {
			say("lotería nacional");
		} finally {
			Lotteries.register();
		}
		// With no page, the title comes through as the text "null" and the card's prize view is
		// empty.
		assertEquals("Aquí tienes el resultado de null", spoken());
		assertEquals("", text(card(), "tvPrimerPremioValueLoteriaNacional"));
	}

	private View card() {
		ListView list = activity.getListView();
		// Renders the row at matches().size() - 1, the newest answer, with no view to recycle.
		return list.getAdapter().getView(matches().size() - 1, null, list);
	}

	private String text(View card, String id) {
		return ((TextView) card.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()))).getText().toString();
	}
}
