package com.obrato.vita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract.Events;
import android.widget.TextView;
import android.view.View;
import com.obrato.vita.util.alarma.AlarmReceiver;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

public class AlarmsTest extends VitaTest {

	@Test
	public void anAlarmForASaidDayAndHourIsSetForThatMomentAndFires() {
		LocalDateTime now = LocalDateTime.now();
		LocalDate tomorrow = now.toLocalDate().plusDays(1);
		start();
		say("pon una alarma mañana a las siete");
		System.out.println("SPOKEN " + spoken());
		say("si");
		System.out.println("SPOKEN " + spoken());
		ScheduledAlarm a = alarms().getNextScheduledAlarm();
		System.out.println("AT " + new java.util.Date(a.getTriggerAtMs()));
		new AlarmReceiver().onReceive(activity, shadowOf(a.operation).getSavedIntent());
		Notification n = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
		System.out.println("N " + n.extras);
	}

	@Test
	public void reminderAndAgenda() {
		start();
		say("recuérdame el día 15 a las 10 ir al médico");
		System.out.println("SPOKEN " + spoken());
		say("recuérdame el día 15 comprar pan");
		System.out.println("SPOKEN " + spoken());
		Cursor c = activity.getContentResolver().query(Events.CONTENT_URI, null, null, null, null);
		while (c.moveToNext()) System.out.println("EV " + c.getString(c.getColumnIndex("title")) + " " + new java.util.Date(c.getLong(c.getColumnIndex("dtstart"))) + " " + c.getInt(c.getColumnIndex("allDay")));
		say("qué tengo en mi agenda el día 15");
		System.out.println("SPOKEN " + spoken());
	}

	private org.robolectric.shadows.ShadowAlarmManager alarms() {
		return shadowOf(activity.getSystemService(AlarmManager.class));
	}
}
