package com.obrato.vita.util.alarma;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;

import com.obrato.vita.R;

/**
 * Salta cuando llega la alarma fijada por VoiceRecognitionActivity: notificación con el título y
 * la nota, y el tono de alarma.
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.icon)
				.setTicker(context.getString(R.string.notificacion_message))
				.setContentTitle(intent.getStringExtra("title"))
				.setContentText(intent.getStringExtra("note"))
				.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM))
				.setAutoCancel(true)
				.build();
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(1, notification);
	}
}
