/*
 * Robolectric tests of place search, routes, where-am-I and opening a website. Place lists come
 * back as text entries that each start with "@$", and names() reads them. tap() renders the newest
 * row, clicks one of its views and runs the AsyncTask it starts, so the results exist before the
 * asserts. The tipoMapas preference chooses static or dynamic maps. WebStub.down and up cut off
 * and restore map and geocoding hosts partway through a test.
 */
package com.obrato.vita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import com.obrato.vita.beans.TextoBean;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import stubs.web.WebStub;

public class PlacesTest extends VitaTest {

	private static void maps(String tipo) {
		// commit writes synchronously, before the next phrase reads the setting.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("tipoMapas", tipo).commit();
	}

	/** The names of an "@$" place list. */
	private static List<String> names(TextoBean row) {
		List<String> l = new ArrayList<String>();
		// Text that starts with "@$" splits into an empty first piece, which is skipped. Each name
		// runs up to the first '(' of its entry: "@$Farmacia Calle Mayor (913 66 12 90)..." gives
		// "Farmacia Calle Mayor".
		for (String e : row.getText().split("@\\$")) {
			if (!e.isEmpty()) {
				l.add(e.substring(0, e.indexOf('(')).trim());
			}
		}
		return l;
	}

	/** Taps view id of the last row, running the task it starts. */
	private void tap(int id) {
		View row = activity.getListAdapter().getView(matches().size() - 1, null, activity.getListView());
		// Swaps the executor so the task runs on the calling thread during the click. idle() then
		// runs whatever the task posted to the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		row.findViewById(id).performClick();
		idle();
	}

	@Test
	public void placesNearTheDeviceAreListedNearestFirstAndATapGivesAPlacesDetails() {
		start();
		TextoBean row = say("busca farmacias cerca de aquí");
		assertEquals(List.of("Farmacia Puerta del Sol", "Farmacia Calle Mayor", "Farmacia Gran Vía"), names(row));
		// The doubled spaces around "farmacias" are part of the expected reply.
		assertEquals("He encontrado 3 resultados de  farmacias  en un radio de 1000 metros desde tu posición.", spoken());
		View card = activity.getListAdapter().getView(matches().size() - 1, null, activity.getListView());
		// One thumbnail per place found, and all three must be shown.
		for (int id : new int[] { R.id.wall_thumb8, R.id.wall_thumb9, R.id.wall_thumb10 }) {
			assertEquals(View.VISIBLE, card.findViewById(id).getVisibility());
		}

		maps("dinamico");
		tap(R.id.wall_thumb9);
		// After the tap the list holds only the reply and the place details, at indices 0 and 1.
		assertEquals("Aquí tienes la dirección de Farmacia Calle Mayor", matches().get(0).getText());
		TextoBean place = matches().get(1);
		// Everything from the first '[' on is left out of the comparison.
		assertEquals("@$Farmacia Calle Mayor (913 66 12 90)(Calle Mayor, 13, Madrid)", place.getText().substring(0, place.getText().indexOf('[')));
		assertEquals("40.416,-3.706", place.getLatitude() + "," + place.getLongitude());
	}

	@Test
	public void placesInASaidCityAreListed() {
		start();
		assertEquals(List.of("Bodeguita Casablanca", "Taberna del Alabardero"), names(say("busca restaurantes en sevilla")));
		TextoBean one = say("busca farmacias en puerto de la cruz");
		assertEquals("@$Farmacia San Telmo (922 38 12 34)(Calle San Telmo, 5, Puerto de la Cruz)", one.getText().substring(0, one.getText().indexOf('[')));
	}

	@Test
	public void aRouteBetweenTwoPointsGivesItsSteps() {
		maps("estatico");
		start();
		String[][] cases = {
				{ "cómo llego desde sol hasta atocha", "<p>Dirígete hacia el <b>este</b> por <b>Puerta del Sol</b></p><p>Gira a la <b>derecha</b> hacia <b>Calle de Atocha</b></p>" },
				{ "cómo llego a la plaza mayor", "<p>Dirígete hacia el <b>oeste</b> por <b>Puerta del Sol</b></p><p>Gira a la <b>izquierda</b> hacia <b>Calle Mayor</b></p>" },
				{ "cómo llego desde la puerta del sol hasta sol", "" } };
		for (String[] c : cases) {
			TextoBean row = say(c[0]);
			assertEquals(c[0], c[1], row.getText());
			// A route found carries a map image 256 wide. The third case, from a place to itself,
			// gives empty text and no image.
			assertEquals(c[0], c[1].isEmpty() ? null : 256, row.getRoute().getImagen() == null ? null : row.getRoute().getImagen().getWidth());
		}
		// Where the phone's own address is not known, the card shows the route without a map
		WebStub.down("maps.google.com");
		WebStub.down("where.yahooapis.com");
		// The route text still shows but the navigate button is hidden.
		say(cases[0][0]);
		WebStub.up("maps.google.com");
		WebStub.up("where.yahooapis.com");
		View card = activity.getListAdapter().getView(matches().size() - 1, null, activity.getListView());
		assertEquals(View.VISIBLE, card.findViewById(R.id.tvRoute).getVisibility());
		assertEquals(View.GONE, card.findViewById(R.id.btRouteNavegar).getVisibility());
	}

	@Test
	public void eachRouteCardsDirectionsButtonShowsItsOwnSteps() {
		maps("estatico");
		// Turning ocultarHistorico off keeps earlier rows, so the first route card is still at
		// index first.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("ocultarHistorico", false).commit();
		start();
		say("cómo llego desde sol hasta atocha");
		int first = matches().size() - 1;
		say("cómo llego a la plaza mayor");
		View a = activity.getListAdapter().getView(first, null, activity.getListView());
		View b = activity.getListAdapter().getView(matches().size() - 1, null, activity.getListView());
		// Only card a is clicked. Card b's steps must stay hidden, so each button acts on its own
		// card.
		a.findViewById(R.id.btRouteIndicaciones).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.tvRoute).getVisibility());
		assertEquals(View.GONE, b.findViewById(R.id.tvRoute).getVisibility());
	}

	@Test
	public void aWalkingRouteNavigatesOnFoot() {
		start();
		say("cómo llego a atocha andando");
		tap(R.id.btRouteNavegar);
		// mode=w in the navigation URI means on foot.
		assertEquals("google.navigation:q=40.4066,-3.6892&mode=w", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void whereAmIGivesTheAddressOfTheDevicesLocation() {
		maps("estatico");
		start();
		TextoBean row = say("dónde estoy");
		assertEquals("Cerca de Puerta del Sol, 28013 Madrid, España", row.getText());
		assertEquals(256, row.getImage().getWidth());
		// With the maps host down the address still comes back, with a comma after the postcode
		// and no image.
		WebStub.down("maps.google.com");
		row = say("dónde estoy");
		WebStub.up("maps.google.com");
		assertEquals("Cerca de Puerta del Sol, 28013, Madrid, España", row.getText());
		assertNull(row.getImage());
	}

	@Test
	public void openAWebsiteStartsTheBrowserOnIt() {
		start();
		say("abre marca.com");
		Intent i = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " http://www.marca.com", i.getAction() + " " + i.getDataString());
	}
}
