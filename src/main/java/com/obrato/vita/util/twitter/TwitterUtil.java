package com.obrato.vita.util.twitter;

import android.content.SharedPreferences;

import social.Twitter;

public class TwitterUtil {

	static final String OAUTH_TOKEN = "twitter_oauth_token";
	static final String OAUTH_SECRET = "twitter_oauth_secret";

	/**
	 * Publica el estado con los tokens que TwitterActivity guardó; false sin ellos.
	 */
	public boolean publish(String message, SharedPreferences prefs) {
		return Twitter.updateStatus(prefs.getString(OAUTH_TOKEN, null), prefs.getString(OAUTH_SECRET, null), message);
	}
}
