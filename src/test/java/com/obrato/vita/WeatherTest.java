/*
 * Checks weather answers: a phrase naming a city, a day or neither must be spoken with the values
 * Weather gives, and the card in the conversation must show the current figures. An unknown city
 * must get one of the no-answer replies, and when weather hosts are taken down one after another
 * through WebStub, the next service must answer with its own condition names and city label.
 */
package com.obrato.vita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import com.obrato.vita.beans.TextoBean;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Arrays;
import java.util.Locale;
import org.junit.Test;
import stubs.web.Weather;
import stubs.web.WebStub;

public class WeatherTest extends VitaTest {

	/** The app's Spanish names for the stand-in's conditions 0..5, as OpenWeatherMap, WorldWeatherOnline and Yahoo name them. */
	private static final String[][] COND = { { "despejado", "parcialmente soleado", "nublado", "nublado", "lluvia ligera", "lluvia" },
			{ "soleado", "parcialmente soleado", "nublado", "nublado", "lluvia ligera", "lluvia" },
			{ "soleado", "parcialmente soleado", "mayormente nublado", "nublado", "lluvia ligera", "lluvia" } };
	/**
	 * Positional arguments: 1 weekday, 2 maximum, 3 minimum, 4 condition, 5 current temperature, 6
	 * humidity with its percent sign, 7 city; the double space before the minimum is part of the
	 * expected text.
	 */
	private static final String NOW = "La temperatura actual en %7$s, es de %5$s grados, con máximas de %2$s y mínimas de  %3$s. La humedad relativa es del %6$s. La condición general es %4$s.";

	@Test
	public void theWeatherForASaidCityOrDayOrHereIsShownAndSpoken() {
		String day3 = dia(LocalDate.now().plusDays(3));
		// Each row holds the phrase, the city key for Weather.city, the index into the five-day
		// forecast and the expected template; day3 is the Spanish weekday three days ahead, so "el
		// <weekday>" must resolve to index 3.
		Object[][] rows = { { "qué tiempo hace en toronto", "toronto", 0, NOW },
				{ "qué tiempo hará mañana en madrid", "madrid", 1, "La temperatura para mañana %1$s en %7$s, tendrá máximas de %2$s grados y mínimas de  %3$s grados. La condición general será %4$s." },
				{ "va a llover el " + day3, "madrid", 3, "La temperatura para el %1$s en %7$s, tendrá máximas de %2$s grados y mínimas de  %3$s grados. La condición general será %4$s." } };
		for (Object[] row : rows) {
			// A fresh screen for each row, so one phrase's rows cannot affect the next.
			start();
			say((String) row[0]);
			Weather.City c = Weather.city((String) row[1]);
			Weather.Day d = Weather.days(c, 5).get((Integer) row[2]), now = Weather.days(c, 1).get(0);
			// The first service's values are expected truncated by the int casts, so 21.7 gives
			// 21, whereas the failover test rounds with r and expects 22.
			assertEquals(String.format((String) row[3], dia(d.date()), (int) d.max(), (int) d.min(), COND[0][d.cond()], (int) now.temp(), now.humidity() + "%", c.name()), spoken());
			// The card always shows today's current values, even when another day was asked for.
			assertCard(c.name(), (int) now.temp(), (int) now.max(), (int) now.min(), now.humidity());
		}
	}

	@Test
	public void aCityTheServicesDoNotKnowGetsTheNoAnswerReply() {
		start();
		TextoBean row = say("qué tiempo hace en narnia");
		assertNull(row.getWeather());
		// Each no_response entry has a {0} slot; with it removed, one entry must equal the spoken
		// reply exactly.
		assertTrue(Arrays.stream(activity.getResources().getStringArray(R.array.no_response)).anyMatch(s -> s.replace("{0}", "").equals(spoken())));
	}

	@Test
	public void whenAWeatherServiceFailsTheNextOneAnswers() {
		// Hosts go down cumulatively: with the first down, the second service answers as "Madrid,
		// España" with COND[1]; with both down, the third answers as "Madrid" with COND[2]. The
		// weekday argument is empty because the current weather is asked for.
		String[] hosts = { "api.openweathermap.org", "free.worldweatheronline.com" };
		String[] cities = { "Madrid, España", "Madrid" };
		Weather.City c = Weather.city("madrid");
		Weather.Day now = Weather.days(c, 1).get(0);
		try {
			for (int i = 0; i < hosts.length; i++) {
				WebStub.down(hosts[i]);
				start();
				say("qué tiempo hace en madrid");
				assertEquals(String.format(NOW, "", r(now.max()), r(now.min()), COND[i + 1][now.cond()], r(now.temp()), now.humidity() + "%", cities[i]), spoken());
				assertCard(cities[i], r(now.temp()), r(now.max()), r(now.min()), now.humidity());
			}
		} finally {
			// Brings both hosts back up even when an assertion fails, so later tests see a working
			// network.
			for (String h : hosts) {
				WebStub.up(h);
			}
		}
	}

	private void assertCard(String city, long temp, long max, long min, int humidity) {
		// Builds the last row's view straight from the adapter with no recycled view; the last
		// expected value is tomorrow's weekday in tvWeatherDay2.
		View card = activity.getListAdapter().getView(matches().size() - 1, null, activity.getListView());
		String[] want = { city, temp + "º", "Máx: " + max + "º", "Mín: " + min + "º", "Hum: " + humidity + "%", dia(LocalDate.now().plusDays(1)) };
		int[] ids = { R.id.tvWeatherCity, R.id.tvActualWeather, R.id.tvMaxWeather, R.id.tvMinWeather, R.id.tvHumWeather, R.id.tvWeatherDay2 };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(want[i], ((TextView) card.findViewById(ids[i])).getText().toString());
		}
	}

	private static long r(double v) {
		return Math.round(v);
	}

	private static String dia(LocalDate d) {
		// Full Spanish weekday name, such as "lunes", which is how the app's replies and cards
		// name days.
		return d.getDayOfWeek().getDisplayName(TextStyle.FULL, new Locale("es"));
	}
}
