/*
 * Passes the first argument to PreguntasUtil.getRespuesta off the UI thread and ignores any
 * result.
 */
package com.obrato.vita.task;

import android.os.AsyncTask;

import com.obrato.vita.util.preguntas.PreguntasUtil;

public class SearchQuestion extends AsyncTask<String, Void, Void>{

	@Override
	protected Void doInBackground(String... params) {
		PreguntasUtil pu = new PreguntasUtil();
		pu.getRespuesta(params[0]);
		return null;
	}
}
