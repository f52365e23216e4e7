/*
 * Robolectric tests of the menu screens, settings, themes and the in-app shop. open() calls
 * phone() and builds a screen from a plain Intent. choose() changes a list preference through its
 * change listener, as the dialog would, and paidIcon() reads the resource an item's paid icon was
 * made from. Settings chosen on a screen are checked by their effect on the voice screen started
 * afterwards with start().
 */
package com.obrato.vita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import billing.GooglePlayBilling;
import com.obrato.vita.preferences.HelpActivity;
import com.obrato.vita.preferences.InfoActivity;
import com.obrato.vita.preferences.PreferencesActivity;
import com.obrato.vita.preferences.ShoppingActivity;
import java.util.Locale;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import stubs.web.Weather;

public class ScreensTest extends VitaTest {

	@Test
	public void eachMenuItemOpensItsScreen() {
		Object[][] rows = { { R.id.menu_preferences, PreferencesActivity.class }, { R.id.menu_info, InfoActivity.class },
				{ R.id.menu_help, HelpActivity.class }, { R.id.menu_shopping, ShoppingActivity.class } };
		start();
		for (Object[] row : rows) {
			// Each menu item must start its matching screen, read in order from the
			// started-activity queue.
			shadowOf(activity).clickMenuItem((Integer) row[0]);
			assertEquals(((Class<?>) row[1]).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
		Activity info = open(InfoActivity.class);
		assertEquals(text(info, R.string.app_info), ((TextView) info.findViewById(R.id.txtAppName)).getText().toString());
		assertEquals(text(info, R.string.web_value), ((TextView) info.findViewById(R.id.web_value)).getUrls()[0].getURL());
		assertEquals("mailto:" + text(info, R.string.email_value) + "?subject=Vita", ((TextView) info.findViewById(R.id.email_value)).getUrls()[0].getURL());
		assertEquals("http://market.android.com/details?id=com.obrato.vita", ((TextView) info.findViewById(R.id.description_info2)).getUrls()[0].getURL());
		HelpActivity help = open(HelpActivity.class);
		String[] themes = help.getResources().getStringArray(R.array.helpThemes), content = help.getResources().getStringArray(R.array.helpContent);
		// Themes and content must match one to one, with one help row per theme. The last row is
		// rendered to check its details text.
		assertEquals(themes.length, content.length);
		assertEquals(themes.length, help.getListAdapter().getCount());
		View last = help.getListAdapter().getView(themes.length - 1, null, help.getListView());
		assertEquals(content[themes.length - 1], ((TextView) last.findViewById(R.id.details)).getText().toString());
	}

	@Test
	public void unitsChosenInTheSettingsAreTheOnesTheWeatherCardShows() {
		PreferencesActivity prefs = open(PreferencesActivity.class);
		ListPreference units = choose(prefs, "weather_units", "f");
		assertEquals("Fahrenheit", units.getSummary());
		// With no theme change, leaving the settings finishes the screen at once without an alert.
		prefs.onBackPressed();
		assertTrue(prefs.isFinishing());
		start();
		say("qué tiempo hace en toronto");
		// Converts the stub's first-day Toronto temperature to Fahrenheit and formats it with two
		// decimals in Locale.ROOT, so the separator is always '.'. The text is then cut at the
		// point. For example, 20.5 °C gives "68.90", shown as "68º", which truncates rather than
		// rounds.
		String f = String.format(Locale.ROOT, "%.2f", Weather.days(Weather.city("toronto"), 1).get(0).temp() * 9 / 5 + 32);
		View card = activity.getListAdapter().getView(matches().size() - 1, null, activity.getListView());
		assertEquals(Integer.parseInt(f.substring(0, f.indexOf('.'))) + "º", ((TextView) card.findViewById(R.id.tvActualWeather)).getText().toString());
	}

	/** Leaving the settings after a theme change: a paid theme not bought is refused and put back; another one stays and the voice screen wears it. */
	@Test
	public void aChangedThemeIsKeptUnlessItIsAnUnpaidPaidOne() {
		// Each row holds the theme picked, the expected alert message, the theme stored afterwards
		// and the button drawable the voice screen resolves. WhatsApp is paid and not bought, so
		// it is put back to Default. Light is kept.
		Object[][] rows = { { "WhatsApp", R.string.alert_theme_billing, "Default", R.drawable.button_default_off },
				{ "Light", R.string.alert_theme_changed, "Light", R.drawable.button_light_off } };
		for (Object[] row : rows) {
			PreferencesActivity prefs = open(PreferencesActivity.class);
			choose(prefs, "theme", (String) row[0]);
			prefs.onBackPressed();
			AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(text(prefs, (Integer) row[1]), shadowOf(alert).getMessage().toString());
			// The screen waits on the alert, and only its positive button lets it finish.
			assertFalse(prefs.isFinishing());
			alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
			assertTrue(prefs.isFinishing());
			assertEquals(row[2], PreferenceManager.getDefaultSharedPreferences(prefs).getString("theme", null));
			start();
			TypedValue v = new TypedValue();
			// The applied theme is checked through the buttonBackground attribute of the new
			// activity.
			activity.getTheme().resolveAttribute(R.attr.buttonBackground, v, true);
			assertEquals(row[3], v.resourceId);
		}
	}

	@Test
	public void theShopListsItsItemsUnpaidAndAnUnpaidPurchaseSetsNothing() {
		ShoppingActivity shop = open(ShoppingActivity.class);
		String[] names = { "Sin publicidad", "Tema WhatsApp", "Tema Google Now" };
		// Only the first item has no screenshot.
		int[] shots = { View.GONE, View.VISIBLE, View.VISIBLE };
		for (int i = 0; i < names.length; i++) {
			// Clicking an unpaid item must leave it marked ko and write no preference, as checked
			// after the loop.
			shop.getListView().performItemClick(null, i, i);
			View item = shop.getListAdapter().getView(i, null, shop.getListView());
			assertEquals(names[i], ((TextView) item.findViewById(R.id.shop_text_item)).getText().toString());
			assertEquals(shots[i], item.findViewById(R.id.shop_screenshot_item).getVisibility());
			assertEquals(R.drawable.ko, paidIcon(shop, i));
		}
		assertTrue(PreferenceManager.getDefaultSharedPreferences(shop).getAll().isEmpty());
	}

	@Test
	public void buyingNoAdsHidesTheAd() {
		start();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
		ShoppingActivity shop = open(ShoppingActivity.class);
		// The billing stub reports no_ads as paid only inside the try. clear() resets it
		// afterwards.
		GooglePlayBilling.setPaid("no_ads");
		try {
			shop.getListView().performItemClick(null, 0, 0);
		} finally {
			GooglePlayBilling.clear();
		}
		// After the paid click the item shows the ok icon, and the next voice screen hides the ad.
		assertEquals(R.drawable.ok, paidIcon(shop, 0));
		start();
		assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
	}

	private static <T extends Activity> T open(Class<T> screen) {
		phone();
		return Robolectric.buildActivity(screen, new Intent()).setup().get();
	}

	/** Picks a value in a settings list, as its dialog does. */
	private static ListPreference choose(PreferencesActivity prefs, String key, String value) {
		ListPreference p = (ListPreference) prefs.findPreference(key);
		// The value is stored only if the listener accepts it, as the dialog does.
		if (p.getOnPreferenceChangeListener().onPreferenceChange(p, value)) {
			p.setValue(value);
		}
		return p;
	}

	private static int paidIcon(ShoppingActivity shop, int i) {
		View item = shop.getListAdapter().getView(i, null, shop.getListView());
		// getCreatedFromResId returns the drawable resource the icon came from, ok or ko.
		return shadowOf(((ImageView) item.findViewById(R.id.shop_image_result)).getDrawable()).getCreatedFromResId();
	}

	private static String text(Activity a, int id) {
		return a.getResources().getString(id);
	}
}
