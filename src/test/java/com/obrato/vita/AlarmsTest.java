/*
 * Drives the assistant with spoken Spanish phrases under Robolectric and checks alarms and
 * calendar reminders. An alarm must be scheduled in the shadow AlarmManager for the minute the
 * phrase names, post a notification titled Alarma when its saved broadcast is replayed, and
 * disappear when cancelled. The reminder test checks the stored event rows and the agenda reply
 * and card. All times are compared in the system default zone.
 */
package com.obrato.vita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.database.Cursor;
import android.provider.CalendarContract.Events;
import android.view.View;
import android.widget.TextView;
import com.obrato.vita.util.general.Utiles;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

public class AlarmsTest extends VitaTest {

	@Test
	public void anAlarmForASaidDayAndHourIsSetForThatMomentAndFires() {
		LocalDate today = LocalDate.now(), day = today.plusDays(3);
		// Each row pairs the phrases said in order with the expected trigger time. The second row
		// names only a day of month three days ahead and gives the hour in a follow-up turn.
		Object[][] rows = { { new String[] { "pon una alarma mañana a las siete", "si" }, today.plusDays(1).atTime(7, 0) },
				{ new String[] { "despiertame el dia " + day.getDayOfMonth(), "a las 8 y media", "si" }, day.atTime(8, 30) } };
		for (Object[] row : rows) {
			start();
			String[] said = (String[]) row[0];
			for (String s : said) {
				say(s);
			}
			ScheduledAlarm a = alarms().getNextScheduledAlarm();
			// Trigger times are truncated to whole minutes, so an alarm set for 07:00:30 still
			// matches an expected 07:00.
			assertEquals(minute((LocalDateTime) row[1]), a.getTriggerAtMs() / 60000);
			// Replays the alarm's saved broadcast intent as if it went off. idle then lets the
			// notification with id 1 be posted.
			activity.sendBroadcast(shadowOf(a.operation).getSavedIntent());
			idle();
			Notification n = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(1);
			assertEquals("Alarma", n.extras.getString(Notification.EXTRA_TITLE));
		}
	}

	@Test
	public void aRelativeAlarmIsSetThatManyMinutesFromNow() {
		// The expected minute is taken both before the request and after it, so the test still
		// passes if the clock crosses a minute boundary in between.
		long before = minute(LocalDateTime.now().plusMinutes(10));
		start();
		say("pon una alarma en 10 minutos");
		say("si");
		long at = alarms().getNextScheduledAlarm().getTriggerAtMs() / 60000;
		assertTrue(at == before || at == minute(LocalDateTime.now().plusMinutes(10)));
	}

	@Test
	public void aCancelledAlarmIsNoLongerSet() {
		start();
		say("pon una alarma mañana a las siete");
		say("si");
		say("cancela la alarma");
		assertEquals("He eliminado las alarmas fijadas.", spoken());
		assertTrue(alarms().getScheduledAlarms().isEmpty());
	}

	@Test
	public void aReminderCreatesTheEventAndTheAgendaListsThatDaysEvents() {
		LocalDate day = LocalDate.now().plusDays(3);
		start();
		ContentValues other = new ContentValues();
		other.put(Events.TITLE, "cena");
		other.put(Events.DTSTART, millis(day.plusDays(1).atTime(10, 0)));
		activity.getContentResolver().insert(Events.CONTENT_URI, other);
		say("recuérdame el día " + day.getDayOfMonth() + " a las 10 ir al médico");
		assertEquals("He añadido a tu calendario el evento ir al medico", spoken());
		say("recuérdame el día " + day.getDayOfMonth() + " comprar pan");
		List<String> events = new ArrayList<>();
		// The selection "_id > 1" skips the first inserted row, the dinner event, leaving the rows
		// the two phrases added, in insertion order.
		Cursor c = activity.getContentResolver().query(Events.CONTENT_URI, new String[] { "title", "dtstart", "dtend", "allDay", "calendar_id" }, "_id > 1", null, "_id");
		while (c.moveToNext()) {
			events.add(c.getString(0) + " " + c.getLong(1) + " " + c.getLong(2) + " " + c.getInt(3) + " " + c.getInt(4));
		}
		// A timed reminder lasts one hour with allDay 0. A reminder without an hour runs from
		// midnight to midnight with allDay 1. Both go to calendar 1.
		assertEquals(List.of("ir al medico " + millis(day.atTime(10, 0)) + " " + millis(day.atTime(11, 0)) + " 0 1",
				"comprar pan " + millis(day.atStartOfDay()) + " " + millis(day.plusDays(1).atStartOfDay()) + " 1 1"), events);

		say("qué tengo en mi agenda el día " + day.getDayOfMonth());
		assertEquals("Aquí tienes tus eventos para el día " + day.getDayOfMonth() + "A las 10:00, ir al medicoDurante todo el día, comprar pan", spoken());
		View card = activity.getListAdapter().getView(matches().size() - 1, null, activity.getListView());
		// getValue runs from 1 for Monday to 7 for Sunday. Applying % 7 + 1 maps Sunday to 1 and
		// Monday to 2, the numbering passed to getDay.
		String[] want = { day.getDayOfMonth() + "", new Utiles().getDay(day.getDayOfWeek().getValue() % 7 + 1),
				new Utiles().getMonth(day.getMonthValue()) + " " + day.getYear(), "A las 10:00: ir al medico.", "Durante todo el día: comprar pan" };
		int[] ids = { R.id.tvCalendarNumDia, R.id.tvCalendarTextDia, R.id.tvCalendarTextFecha, R.id.tvCalendarDesc, R.id.tvCalendarDesc2 };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(want[i], ((TextView) card.findViewById(ids[i])).getText().toString().trim());
		}
	}

	private ShadowAlarmManager alarms() {
		return shadowOf(activity.getSystemService(AlarmManager.class));
	}

	private static long millis(LocalDateTime t) {
		return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	private static long minute(LocalDateTime t) {
		return millis(t) / 60000;
	}
}
