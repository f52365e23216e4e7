/*
 * Wraps a Facebook client for one activity. The constructor restores any access token kept in the
 * default shared preferences. login calls authorize with the stored permissions only when the
 * session is not valid, then writes the client's token back under the same key. postMessage passes
 * the text straight to the client and returns its result.
 */
package com.obrato.vita.util.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import social.Facebook;

public class FacebookConnector {

	/**
	 * The constructor reads and login writes under this key, so renaming it means a token saved
	 * earlier is no longer restored.
	 */
	private static final String ACCESS_TOKEN = "facebook_access_token";

	private Facebook facebook;
	private Activity activity;
	private String[] permissions;
	private SharedPreferences prefs;

	/**
	 * Recupera la sesión guardada en las preferencias, si la hay.
	 */
	public FacebookConnector(String appId, Activity activity, Context context, String[] permissions, Handler handler) {
		this.facebook = new Facebook(appId);
		this.activity = activity;
		this.permissions = permissions;
		this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// With nothing saved yet, getString returns its null default and the client starts with a
		// null token.
		facebook.setAccessToken(prefs.getString(ACCESS_TOKEN, null));
	}

	public void login() {
		if (!facebook.isSessionValid()) {
			facebook.authorize(activity, permissions);
			prefs.edit().putString(ACCESS_TOKEN, facebook.getAccessToken()).commit();
		}
	}

	public Facebook getFacebook() {
		return facebook;
	}

	public boolean postMessage(String message) {
		return facebook.post(message);
	}
}
