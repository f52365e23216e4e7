package com.obrato.vita;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import com.obrato.vita.beans.TextoBean;
import com.obrato.vita.musicplayer.MusicService;
import com.obrato.vita.services.SpeechActivationService;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import stubs.contacts.Contacts;
import stubs.calendar.CalendarStub;
import stubs.media.AudioStore;
import stubs.web.WebStub;

/**
 * The host's part for tests and for the start command: a phone set up as a user's would be
 * (Spanish, network up, Google voice search and a speech recognizer installed, a location fix),
 * the services the app starts run as Android runs them, and phrases said into the recognizer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "es")
public abstract class VitaTest {

	public static final String VOICE_SEARCH = "com.google.android.googlequicksearchbox";
	public static final String WHATSAPP = "com.whatsapp";

	protected VoiceRecognitionActivity activity;
	private static ServiceController<SpeechActivationService> speech;
	protected static ServiceController<MusicService> music;

	@BeforeClass
	public static void web() throws Exception {
		WebStub.start();
	}

	@AfterClass
	public static void webStop() throws Exception {
		WebStub.stop();
	}

	/**
	 * Voice search, a recognizer and WhatsApp installed, a location fix in Madrid, the contacts and the calendar,
	 * the battery at 80%, an accelerometer, a few tracks in the media store, and no root.
	 */
	public static void phone() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowPackageManager pm = shadowOf(app.getPackageManager());
		PackageInfo voice = new PackageInfo();
		voice.packageName = VOICE_SEARCH;
		pm.installPackage(voice);
		ComponentName recognizer = new ComponentName(VOICE_SEARCH, VOICE_SEARCH + ".Recognizer");
		pm.addServiceIfNotPresent(recognizer);
		pm.addIntentFilterForService(recognizer, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
		ComponentName search = new ComponentName(VOICE_SEARCH, VOICE_SEARCH + ".VoiceSearch");
		pm.addActivityIfNotPresent(search);
		pm.addIntentFilterForActivity(search, new IntentFilter(RecognizerIntent.ACTION_RECOGNIZE_SPEECH));
		LocationManager lm = app.getSystemService(LocationManager.class);
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(40.4168);
		fix.setLongitude(-3.7038);
		fix.setTime(System.currentTimeMillis());
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(lm).simulateLocation(fix);
		PackageInfo whatsapp = new PackageInfo();
		whatsapp.packageName = WHATSAPP;
		whatsapp.applicationInfo = new ApplicationInfo();
		whatsapp.applicationInfo.packageName = WHATSAPP;
		whatsapp.applicationInfo.nonLocalizedLabel = "WhatsApp";
		pm.installPackage(whatsapp);
		ComponentName home = new ComponentName(WHATSAPP, WHATSAPP + ".Main");
		pm.addActivityIfNotPresent(home);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(home, launcher);
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80)
				.putExtra(BatteryManager.EXTRA_SCALE, 100));
		shadowOf(app.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		Robolectric.setupContentProvider(AudioStore.class, "media");
		// The phone is not rooted: no su (the host's own su must never run the app's reboot or halt).
		if (System.getSecurityManager() == null) {
			System.setSecurityManager(new SecurityManager() {
				@Override
				public void checkPermission(Permission perm) {
				}

				@Override
				public void checkPermission(Permission perm, Object context) {
				}

				@Override
				public void checkExec(String cmd) {
					if (cmd.equals("su")) {
						throw new SecurityException("su: not found");
					}
				}
			});
		}
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		CalendarStub.register();
	}

	/** Starts the voice screen on a set-up phone, with its text-to-speech data present. */
	protected VoiceRecognitionActivity start() {
		phone();
		return start(null);
	}

	/** Starts the voice screen with the intent that started it (null: none). */
	protected VoiceRecognitionActivity start(Intent intent) {
		// Background tasks run where they are started, so none changes the history list while the UI lays it out.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Application app = RuntimeEnvironment.getApplication();
		speech = Robolectric.buildService(SpeechActivationService.class).create();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SpeechActivationService.class),
				speech.get().onBind(null));
		music = Robolectric.buildService(MusicService.class).create();
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(app, MusicService.class).setAction("com.obrato.vita.musicplayer.action.PLAY"),
				new ComponentName(app, MusicService.class), music.get().onBind(null));
		activity = Robolectric.buildActivity(VoiceRecognitionActivity.class, intent).setup().get();
		shadowOf(activity).receiveResult(new Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA),
				TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
		runServices();
		return activity;
	}

	/** Android's part for the services that the app starts: each started intent reaches its service. */
	protected static void runServices() {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		Intent intent;
		while ((intent = app.getNextStartedService()) != null) {
			String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
			if (SpeechActivationService.class.getName().equals(name)) {
				speech.withIntent(intent).startCommand(0, 1);
			} else if (MusicService.class.getName().equals(name)) {
				music.withIntent(intent).startCommand(0, 1);
			}
		}
		idle();
	}

	/** Says a phrase: the recognizer gives it to SpeechActivationService, which hands it on to the app. */
	protected TextoBean say(String phrase) {
		TextoBean before = last();
		Bundle results = new Bundle();
		ArrayList<String> heard = new ArrayList<String>();
		heard.add(phrase);
		results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, heard);
		ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
		recognizer.triggerOnResults(results);
		idle();
		runServices();
		TextoBean row = last();
		return row == before ? null : row;
	}

	private TextoBean last() {
		List<TextoBean> rows = matches();
		return rows.isEmpty() ? null : rows.get(rows.size() - 1);
	}

	/** What Vita said aloud last. */
	protected String spoken() {
		TextToSpeech tts = (TextToSpeech) field("mTts");
		return tts == null ? null : shadowOf(tts).getLastSpokenText();
	}

	@SuppressWarnings("unchecked")
	protected List<TextoBean> matches() {
		return (List<TextoBean>) field("matches");
	}

	protected Object field(String name) {
		try {
			Field f = VoiceRecognitionActivity.class.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(activity);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
