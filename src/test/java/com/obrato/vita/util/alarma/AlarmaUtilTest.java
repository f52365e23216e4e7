/*
 * Checks that AlarmaUtil.getAlarma turns a spoken day and time into the alarm's day, month, year,
 * weekday name, hour and minutes, leaves the trailing words as its message and marks it as active.
 * Expected dates are computed from the current clock, so past times roll forward to their next
 * occurrence.
 */
package com.obrato.vita.util.alarma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obrato.vita.beans.AlarmaBean;
import com.obrato.vita.util.general.Utiles;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlarmaUtilTest {

	/**
	 * Indexed from Sunday at 0, matching the getValue() % 7 mapping used below.
	 */
	private static final String[] DIAS = { "domingo", "lunes", "martes", "miercoles", "jueves", "viernes", "sabado" };
	private static final String[] MESES = { "enero", "febrero", "marzo", "abril", "mayo", "junio", "julio", "agosto", "septiembre", "octubre", "noviembre", "diciembre" };

	/** Phrase (as the app passes it) → the date and time set, and the message left. */
	@Test
	public void theSaidDayAndTimeBecomeTheAlarmsDate() {
		LocalDateTime now = LocalDateTime.now();
		LocalDate today = now.toLocalDate(), yesterday = today.minusDays(1);
		LocalDateTime in50 = now.plusMinutes(50), in130 = now.plusMinutes(130);
		List<Object[]> rows = new ArrayList<>();
		for (int i = 0; i < 7; i++) {
			// getValue runs from Monday 1 to Sunday 7, and % 7 turns Sunday into 0; today a
			// Wednesday (3) and lunes (1) give (1 + 7 - 3) % 7 = 4 days ahead, and the same
			// weekday gives today.
			LocalDate d = today.plusDays((i + 7 - today.getDayOfWeek().getValue() % 7) % 7);
			rows.add(new Object[] { "el " + DIAS[i] + " a las 8", d, "08:00", null });
		}
		rows.add(new Object[] { "mañana a las 8", today.plusDays(1), "08:00", null });
		// Day 1 is always expected next month, even when today is the 1st.
		rows.add(new Object[] { "el dia 1 a las 8", today.withDayOfMonth(1).plusMonths(1), "08:00", null });
		// Yesterday's date named explicitly has already passed, so the alarm is expected a year
		// later.
		rows.add(new Object[] { "el " + yesterday.getDayOfMonth() + " de " + MESES[yesterday.getMonthValue() - 1] + " a las 9 ir al medico",
				yesterday.plusYears(1), "09:00", "ir al medico" });
		rows.add(new Object[] { "en 50 minutos sacar la ropa", in50.toLocalDate(), in50.getHour() + ":" + String.format("%02d", in50.getMinute()), "sacar la ropa" });
		rows.add(new Object[] { "dentro de 2 horas y 10 minutos llamar a mi madre", in130.toLocalDate(), in130.getHour() + ":" + String.format("%02d", in130.getMinute()),
				"llamar a mi madre" });
		// "12 de la tarde" is noon: today up to and including 12 o'clock, tomorrow after it.
		rows.add(new Object[] { "a las 12 de la tarde", 12 < now.getHour() ? today.plusDays(1) : today, "12:00", null });
		// An hour that has already passed moves to tomorrow; skipped during hour 0, where the hour
		// before would be -1.
		if (now.getHour() > 0) {
			rows.add(new Object[] { "a las " + (now.getHour() - 1), today.plusDays(1), String.format("%02d", now.getHour() - 1) + ":00", null });
		}
		for (Object[] row : rows) {
			// The same phrase is passed as both arguments.
			AlarmaBean a = new AlarmaUtil().getAlarma((String) row[0], (String) row[0]);
			LocalDate d = (LocalDate) row[1];
			// Each value is joined into one string so a failure shows the full date at once;
			// relative rows expect an unpadded hour and padded minutes.
			String got = a.getDia() + "/" + a.getMes() + "/" + a.getAnio() + " " + a.getTextDia() + " " + a.getHora() + ":" + a.getMinutos();
			// getDay is given 1 to 7 with Sunday as 1: Sunday is 7 % 7 + 1 = 1 and Monday 1 % 7 +
			// 1 = 2.
			String want = d.getDayOfMonth() + "/" + d.getMonthValue() + "/" + d.getYear() + " " + new Utiles().getDay(d.getDayOfWeek().getValue() % 7 + 1) + " " + row[2];
			// The phrase is the assertion message, so a failure names the row that broke.
			assertEquals((String) row[0], want, got);
			assertTrue(a.isActivada());
			if (row[3] != null) {
				assertEquals(row[3], a.getMensaje());
			}
		}
	}
}
