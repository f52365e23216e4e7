/*
 * Robolectric tests of the checks MainActivity runs before it opens VoiceRecognitionActivity:
 * network, the voice-search package, a recognition service, the language, and a version check
 * against the configuracion table. launch() builds and sets up the activity, then idles the
 * looper. dialog() reads the title of the most recent AlertDialog. Each test calls phone() first.
 */
package com.obrato.vita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.speech.RecognitionService;
import com.obrato.vita.util.DataBaseConnection;
import java.util.Locale;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

public class MainActivityTest extends VitaTest {

	private static MainActivity launch() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Idling lets posted work run, so the dialog or the started activity can be seen.
		idle();
		return main;
	}

	private static String dialog() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	@Test
	public void withEveryCheckPassingTheVoiceScreenStarts() {
		phone();
		assertEquals(VoiceRecognitionActivity.class.getName(),
				shadowOf(launch()).getNextStartedActivity().getComponent().getClassName());
	}

	/** Each row breaks one more check, from the last checked to the first: its dialog shows. */
	@Test
	public void eachFailingCheckShowsItsDialogAndTheVoiceScreenDoesNotStart() {
		phone();
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		ComponentName other = new ComponentName("com.example.voz", "com.example.voz.Recognizer");
		Object[][] faults = {
			{ "Sin conexión de red", (Runnable) () -> shadowOf(RuntimeEnvironment.getApplication()
					.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null) },
			{ "Búsqueda por voz no detectada.", (Runnable) () -> {
				// Removes the voice-search package but adds another service declaring the
				// RecognitionService interface. Recognition stays available while the package
				// check fails.
				pm.removeService(new ComponentName(VOICE_SEARCH, VOICE_SEARCH + ".Recognizer"));
				pm.removePackage(VOICE_SEARCH);
				pm.addServiceIfNotPresent(other);
				pm.addIntentFilterForService(other, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
			} },
			{ "Reconocimiento de voz no soportado", (Runnable) () -> pm.removeService(other) },
			{ "Lenguaje no soportado", (Runnable) () -> Locale.setDefault(Locale.ENGLISH) },
		};
		for (Object[] fault : faults) {
			((Runnable) fault[1]).run();
			// A new activity is launched each round and checked against the newest dialog.
			MainActivity main = launch();
			assertEquals(fault[0], dialog());
			assertNull(shadowOf(main).getNextStartedActivity());
		}
	}

	@Test
	public void aNewerVersionOnTheServerOffersTheUpdate() {
		phone();
		// Saves the server's version so the finally block can put it back.
		String version = DataBaseConnection.valor("SELECT valor FROM configuracion WHERE clave='version'");
		PackageInfo vita = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.obrato.vita");
		// Each pair is the installed version and the server version. "1.9" against "1.10" must
		// still offer the update, which a plain string comparison would not.
		String[][] versions = { { "1.0", "1.0.1" }, { "1.9", "1.10" } }; // installed, on the server
		try {
			for (String[] v : versions) {
				vita.versionName = v[0];
				DataBaseConnection.ejecutar("UPDATE configuracion SET valor=? WHERE clave='version'", v[1]);
				MainActivity main = launch();
				assertEquals(v[1], main.getString(R.string.new_version_title), dialog());
				assertNull(shadowOf(main).getNextStartedActivity());
			}
		} finally {
			// Restores the saved server version even after a failure.
			DataBaseConnection.ejecutar("UPDATE configuracion SET valor=? WHERE clave='version'", version);
		}
	}
}
