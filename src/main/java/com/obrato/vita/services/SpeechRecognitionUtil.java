package com.obrato.vita.services;

import android.content.Context;
import android.speech.SpeechRecognizer;

public class SpeechRecognitionUtil {

	/**
	 * True when a recognition service is installed, the one SpeechActivationService listens
	 * through.
	 */
	public static boolean isSpeechAvailable(Context context) {
		return SpeechRecognizer.isRecognitionAvailable(context);
	}
}
