// Stand-in for BugSense crash reporting, for running Vita here: records that a session started and
// reports nothing.
package com.bugsense.trace;

import android.content.Context;

public class BugSenseHandler {

	public static boolean started;

	public static void initAndStartSession(Context context, String apiKey) {
		started = true;
	}
}
