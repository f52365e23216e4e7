package com.obrato.vita.task;

import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;

public class StartAnimation extends AsyncTask<Object, Void, Void> {

	private AnimationDrawable anim;

	@Override
	protected Void doInBackground(Object... params) {
		// params[0] must be an AnimationDrawable, otherwise the cast throws ClassCastException.
		anim = (AnimationDrawable) params[0];
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Started on the UI thread, where the drawable's view may be invalidated.
		anim.start();
	}

}
