// Stand-in for Twitter's OAuth sign-in and status update, for running Vita here: sign-in is accepted
// at once and statuses are kept in memory (Twitter.posts) instead of being sent.
package social;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Twitter {

	public static final List<String> posts = new ArrayList<String>();

	// Returns {token, secret}.
	public static String[] signIn() {
		return new String[] { UUID.randomUUID().toString(), UUID.randomUUID().toString() };
	}

	public static boolean updateStatus(String token, String secret, String status) {
		if (token == null || secret == null) {
			return false;
		}
		posts.add(status);
		return true;
	}
}
