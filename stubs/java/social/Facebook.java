// Stand-in for Facebook's sign-in and status posting, for running Vita here: sign-in is accepted at
// once and posts are kept in memory (Facebook.posts) instead of being sent.
package social;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class Facebook {

	public static final List<String> posts = new ArrayList<String>();

	private final String appId;
	private String accessToken;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public void authorize(Activity activity, String[] permissions) {
		accessToken = appId + ":" + System.currentTimeMillis();
	}

	// Nothing is pending here: authorize signs in without another screen.
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public boolean isSessionValid() {
		return accessToken != null;
	}

	public boolean post(String message) {
		if (!isSessionValid()) {
			return false;
		}
		posts.add(message);
		return true;
	}
}
