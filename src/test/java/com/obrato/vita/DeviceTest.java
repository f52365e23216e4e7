/*
 * Checks the assistant's device actions end to end under Robolectric shadows: opening apps,
 * switching wifi and bluetooth, the restart and power-off replies, the battery level, the music
 * list and player, sharing or deleting a song on long press, and listening triggered by a shake or
 * the headset button. When an action fails, the reply must be one of the no_response strings,
 * which noAnswer checks.
 */
package com.obrato.vita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.util.DataSource;
import stubs.media.AudioStore;

public class DeviceTest extends VitaTest {

	@Test
	public void anInstalledAppIsOpened() {
		start();
		say("abre WhatsApp");
		assertEquals("Abriendo WhatsApp", spoken());
		assertEquals(WHATSAPP, shadowOf(activity).getNextStartedActivity().getPackage());
	}

	@Test
	public void anAppThatIsNotInstalledIsNotOpened() {
		start();
		// Clearing earlier started activities means a null afterwards shows that this phrase
		// opened nothing.
		shadowOf(activity).clearNextStartedActivities();
		say("abre Telegram");
		assertTrue(spoken(), noAnswer());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void wifiAndBluetoothAreSwitchedAsSaidAndAFailureIsNotClaimed() {
		start();
		WifiManager wifi = activity.getSystemService(WifiManager.class);
		BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
		// Each row says a phrase, expects the exact reply, then checks the radio's state. Order
		// matters: wifi is turned off and then back on, and bluetooth is turned on and then off.
		Object[][] cases = { // phrase, reply, state after it
				{ "desactiva el wifi", "He desactivado el wifi", (BooleanSupplier) () -> !wifi.isWifiEnabled() },
				{ "activa el wifi", "He activado el wifi", (BooleanSupplier) wifi::isWifiEnabled },
				{ "activa el bluetooth", "He activado el bluetooth", (BooleanSupplier) bt::isEnabled },
				{ "desactiva el bluetooth", "He desactivado el bluetooth", (BooleanSupplier) () -> !bt.isEnabled() } };
		for (Object[] c : cases) {
			say((String) c[0]);
			assertEquals(c[1], spoken());
			assertTrue((String) c[0], ((BooleanSupplier) c[2]).getAsBoolean());
		}
		// Once wifi is unmodifiable the switch fails. The reply must then be a no-answer, and wifi
		// stays enabled from the earlier row, so a failure is not announced as success.
		shadowOf(wifi).setWifiModifiable(false);
		say("desactiva el wifi");
		assertTrue(spoken(), noAnswer());
		assertTrue(wifi.isWifiEnabled());
	}

	@Test
	public void restartAndPowerOffAnswerThatTheyCannotWithoutRoot() {
		start();
		say("reinicia el teléfono");
		assertEquals("No he podido reiniciar el teléfono.", spoken());
		say("apaga el teléfono");
		assertEquals("Lo siento, pero no tengo permisos suficientes para apagar el teléfono.", spoken());
	}

	@Test
	public void theBatteryLevelIsSpoken() {
		start();
		// Level 45 on a scale of 50 gives 45 / 50 = 90%, so the reply must use the ratio and not
		// the raw level.
		activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 45)
				.putExtra(BatteryManager.EXTRA_SCALE, 50));
		say("cuánta batería queda");
		assertEquals("La batería está al 90%", spoken());
	}

	@Test
	public void aSaidSongIsListedPlayedAndPaused() {
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// Collects the shadow of each MediaPlayer created from now on. The last one is the player
		// created by clicking the song.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		start();
		ListView list = (ListView) activity.findViewById(R.id.musicList);
		say("pon música");
		assertEquals("Cargando música..", spoken());
		// With "pon música" every AudioStore track is listed, and naming a song then filters the
		// list down to its single match.
		assertEquals(AudioStore.TRACKS.length, list.getAdapter().getCount());
		say("pon la canción la rosa");
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("La rosa.wav", ((TextView) row.findViewById(R.id.titleDownload)).getText().toString());
		list.performItemClick(row, 0, 0);
		runServices();
		ShadowMediaPlayer player = players.get(players.size() - 1);
		assertEquals(DataSource.toDataSource(AudioStore.file(activity.getFilesDir(), "La rosa").getPath()), player.getDataSource());
		assertTrue(player.isReallyPlaying());
		// Dragged to 1.5 s while the seek takes a second, as on a phone: the bar stays under the finger.
		SeekBar bar = (SeekBar) activity.findViewById(R.id.seekbarDownload);
		// With a one-second seek delay and only 600 ms idled, the seek is still pending when the
		// progress is read, so the 1500 must be the dragged value and not one reported back by the
		// player.
		player.setSeekDelay(1000);
		shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
		bar.setProgress(1500);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals(1500, bar.getProgress());
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		// The same button pauses a playing track once the service has run.
		activity.findViewById(R.id.playDownload).performClick();
		runServices();
		assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
	}

	@Test
	public void aLongPressedSongIsSharedAsAFileOrDeleted() {
		start();
		ListView list = (ListView) activity.findViewById(R.id.musicList);
		say("pon la canción la rosa");
		View row = list.getAdapter().getView(0, null, list);
		File song = AudioStore.file(activity.getFilesDir(), "La rosa");
		list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
		// Item 1 of the long-press dialog shares the file through a chooser whose wrapped intent
		// carries the file URI as EXTRA_STREAM. Item 0 deletes the file.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Uri.fromFile(song), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
		list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertFalse(song.exists());
		// Deleting must also pass the removed path to the media scanner.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(song.getPath()));
	}

	@Test
	public void aSongThatIsNotOnThePhoneIsNotPlayed() {
		start();
		say("pon la canción despacito");
		assertTrue(spoken(), noAnswer());
		assertEquals(View.GONE, activity.findViewById(R.id.music_player).getVisibility());
	}

	@Test
	public void aShakeOrTheHeadsetButtonStartsListening() {
		// The shake setting is written before start() so it is already in place when the activity
		// is created.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.edit().putBoolean("activarShake", true).commit();
		start();
		SensorManager sensors = activity.getSystemService(SensorManager.class);
		// The values (30, 5, 9.8) give a magnitude of about 32 m/s², well above gravity. The
		// second trigger is a media-button broadcast.
		Runnable[] triggers = {
				() -> shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
						.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { 30f, 5f, 9.8f }).build()),
				() -> activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)) };
		for (Runnable trigger : triggers) {
			say("hola");
			// A different recognizer intent object after the trigger shows that listening started
			// again. The two intents are compared by identity.
			Intent before = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent();
			trigger.run();
			idle();
			runServices();
			assertNotSame(before, shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent());
		}
	}

	@Test
	public void cancelAnswersAndExitFinishesTheScreen() {
		start();
		say("cancelar");
		assertEquals("Acción cancelada", spoken());
		assertFalse(activity.isFinishing());
		say("adiós");
		assertTrue(spoken(), Arrays.asList(activity.getResources().getStringArray(R.array.salir_response)).contains(spoken()));
		assertTrue(activity.isFinishing());
	}

	private boolean noAnswer() {
		// Each no_response string has a {0} placeholder, which is dropped before the exact
		// comparison with the spoken text.
		return Arrays.stream(activity.getResources().getStringArray(R.array.no_response)).anyMatch(r -> r.replace("{0}", "").equals(spoken()));
	}
}
