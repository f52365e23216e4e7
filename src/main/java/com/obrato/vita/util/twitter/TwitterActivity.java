package com.obrato.vita.util.twitter;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;

import social.Twitter;

/**
 * Inicia sesión en Twitter y guarda los tokens en las preferencias por defecto. Sin pantalla propia.
 */
public class TwitterActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String[] tokens = Twitter.signIn();
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putString(TwitterUtil.OAUTH_TOKEN, tokens[0])
				.putString(TwitterUtil.OAUTH_SECRET, tokens[1]).commit();
		setResult(RESULT_OK);
		finish();
	}
}
