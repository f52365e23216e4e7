/*
 * Checks the basic conversation loop: a spoken phrase gets a reply row from "vita" that is also
 * said aloud, the conversation list draws each row with the right bubble and clock while scrolled
 * both ways, and recreating the activity leaves a single location listener registered.
 */
package com.obrato.vita;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import com.obrato.vita.beans.TextoBean;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends VitaTest {

	@Test
	public void aPhraseSaidIntoTheRecognizerIsAnsweredAndSpoken() {
		start();
		TextoBean row = say("quién eres");
		assertEquals("vita", row.getWho());
		assertEquals(row.getText(), spoken());
	}

	@Test
	public void scrollingTheConversationShowsEachRowInItsOwnBubble() {
		// ocultarHistorico is set to false before the screen starts, so all five exchanges stay in
		// the list and there is enough to scroll.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("ocultarHistorico", false).commit();
		start();
		for (String s : new String[] { "qué hora es", "quién eres", "qué hora es", "quién eres", "qué hora es" }) {
			say(s);
		}
		ListView list = activity.getListView();
		// Scrolls down, then back up, 20 steps of a third of the height each; after each direction
		// every visible child is matched to its row through the first visible position.
		for (int step : new int[] { 1, -1 }) {
			for (int i = 0; i < 20; i++) {
				list.scrollListBy(step * list.getHeight() / 3);
				idle();
			}
			for (int i = 0; i < list.getChildCount(); i++) {
				View v = list.getChildAt(i);
				TextoBean row = matches().get(list.getFirstVisiblePosition() + i);
				assertEquals(row.getWho().equals("vita"), v.findViewById(R.id.layoutMessageVita) != null);
				View clock = v.findViewById(R.id.rlAnalogClock);
				assertEquals(row.isClock(), clock != null && clock.getVisibility() == View.VISIBLE);
			}
		}
	}

	@Test
	public void turningThePhoneLeavesOneLocationListener() {
		start();
		LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
		activity.recreate();
		idle();
		// Exactly one listener after recreate means the destroyed instance's listener was removed,
		// not left beside the new one.
		assertEquals(1, shadowOf(lm).getLocationUpdateListeners().size());
	}
}
