/*
 * Runs one SpeechRecognizer, created in onCreate and destroyed in onDestroy, and restarted by
 * escuchar each time listening begins. Start intents come from the two factory methods: a stop
 * intent cancels any recognition in progress, turns the button off and stops the service; any
 * other intent records the continuous flag and starts listening. escuchando and animando track the
 * phase, listening until end of speech and then animating until a result or error, and fin turns
 * off whichever display is current. botones and nivel hold the theme's button drawables and the
 * last level sent.
 */
package com.obrato.vita.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.obrato.vita.R;
import com.obrato.vita.util.general.Utiles;

import java.util.ArrayList;

/**
 * Escucha por el SpeechRecognizer de Android y avisa a VoiceRecognitionActivity por broadcast:
 * la frase reconocida (ACTIVATION), el botón con el nivel del micro (MIC, -1 = apagado) y la
 * animación mientras reconoce (ANIMATION: 0 empieza, 1 para). En modo continuo vuelve a escuchar
 * tras cada frase.
 */
public class SpeechActivationService extends Service implements RecognitionListener {

	private static final String CONTINUO = "continuo";
	private static final String PARAR = "parar";

	private final IBinder binder = new MyBinder();
	private SpeechRecognizer recognizer;
	private boolean continuo;
	private boolean escuchando;
	private boolean animando;
	private int[] botones;
	private int nivel;

	public class MyBinder extends Binder {
		public SpeechActivationService getService() {
			return SpeechActivationService.this;
		}
	}

	public static Intent makeStartServiceIntent(Context context, boolean continuo) {
		return new Intent(context, SpeechActivationService.class).putExtra(CONTINUO, continuo);
	}

	public static Intent makeServiceStopIntent(Context context) {
		return new Intent(context, SpeechActivationService.class).putExtra(PARAR, true);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		recognizer = SpeechRecognizer.createSpeechRecognizer(this);
		recognizer.setRecognitionListener(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent is not a stop request, so it falls to the else branch and starts a
		// non-continuous listen.
		if (intent != null && intent.getBooleanExtra(PARAR, false)) {
			if (escuchando || animando) {
				recognizer.cancel();
				fin();
			}
			// stopSelf with this start id stops the service only if no later start request has
			// arrived.
			stopSelf(startId);
		} else {
			// Each start overwrites continuo, so the latest request decides whether listening
			// repeats.
			continuo = intent != null && intent.getBooleanExtra(CONTINUO, false);
			escuchar();
		}
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		recognizer.destroy();
		super.onDestroy();
	}

	private void escuchar() {
		// The theme preference picks one of five button arrays; any other value, including
		// Default, uses the default set.
		String theme = PreferenceManager.getDefaultSharedPreferences(this).getString("theme", "Default");
		int array = R.array.buttons_listen_default;
		if (theme.equals("Classic")) {
			array = R.array.buttons_listen_classic;
		} else if (theme.equals("Light")) {
			array = R.array.buttons_listen_light;
		} else if (theme.equals("WhatsApp")) {
			array = R.array.buttons_listen_whatsapp;
		} else if (theme.equals("Google Now")) {
			array = R.array.buttons_listen_gn;
		}
		TypedArray ta = getResources().obtainTypedArray(array);
		botones = new int[ta.length()];
		for (int i = 0; i < botones.length; i++) {
			// -1 is what getResourceId gives for an entry that is not a resource.
			botones[i] = ta.getResourceId(i, -1);
		}
		ta.recycle();
		// nivel starts at -1, which no index equals, so the first level of each session is always
		// broadcast.
		nivel = -1;
		escuchando = true;
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());
		recognizer.startListening(intent);
	}

	/** Deja el botón apagado: para la animación si está en marcha. */
	private void fin() {
		escuchando = false;
		if (animando) {
			animando = false;
			enviar("com.obrato.vita.ANIMATION", "ANIMATION_KEY", 1);
		} else {
			enviar("com.obrato.vita.services.MIC", "ACTIVATION_MIC_INTENT_KEY", -1);
		}
	}

	private void enviar(String accion, String clave, int valor) {
		// setPackage limits delivery to receivers inside this app.
		sendBroadcast(new Intent(accion).setPackage(getPackageName()).putExtra(clave, valor));
	}

	@Override
	public void onReadyForSpeech(Bundle params) {
		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("startAudioButton", false)) {
			Utiles.playSound(this, R.raw.mic_on);
		}
		// Feeds a fake 0 dB reading so the button shows a quiet level as soon as the recognizer is
		// ready; with six drawings that is index 1.
		onRmsChanged(0);
	}

	@Override
	public void onRmsChanged(float rmsdB) {
		// rmsdB va más o menos de -2 a 10: cada tramo es un dibujo del botón
		int i = Math.max(0, Math.min(botones.length - 1, (int) ((rmsdB + 2) / 12 * botones.length)));
		// Only changes are broadcast, and only while listening, so levels arriving after end of
		// speech are dropped.
		if (escuchando && i != nivel) {
			nivel = i;
			enviar("com.obrato.vita.services.MIC", "ACTIVATION_MIC_INTENT_KEY", botones[i]);
		}
	}

	@Override
	public void onEndOfSpeech() {
		// From here until a result or error, fin will stop the animation instead of switching the
		// mic off.
		escuchando = false;
		animando = true;
		enviar("com.obrato.vita.ANIMATION", "ANIMATION_KEY", 0);
	}

	@Override
	public void onResults(Bundle results) {
		// fin runs first so the display is reset before the phrase goes out; only the top
		// hypothesis, lowercased, is sent.
		fin();
		ArrayList<String> frases = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
		if (frases != null && frases.size() > 0) {
			sendBroadcast(new Intent("com.obrato.vita.services.ACTIVATION").setPackage(getPackageName())
					.putExtra("ACTIVATION_RESULT_INTENT_KEY", frases.get(0).toLowerCase()));
		}
		if (continuo) {
			// Continuous mode starts the next listen straight after each result, reloading the
			// theme's buttons.
			escuchar();
		}
	}

	@Override
	public void onError(int error) {
		fin();
		// Only no-match and speech-timeout restart a continuous listen; any other error leaves the
		// service idle until the next start intent.
		if (continuo && (error == SpeechRecognizer.ERROR_NO_MATCH || error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT)) {
			escuchar();
		}
	}

	@Override
	public void onBeginningOfSpeech() {
	}

	@Override
	public void onBufferReceived(byte[] buffer) {
	}

	@Override
	public void onPartialResults(Bundle partialResults) {
	}

	@Override
	public void onEvent(int eventType, Bundle params) {
	}
}
