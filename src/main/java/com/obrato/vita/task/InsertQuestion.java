/*
 * Runs off the UI thread and records a query through DataBaseConnection, tagged "ko" or "ok".
 * doInBackground checks whether the first argument equals one of the app's no_response phrases. On
 * a match, the second argument is stored tagged "ko"; otherwise an empty string is stored tagged
 * "ok". Before storing, insertarConsulta tries three exact lookups in turn and blanks the text if
 * any of them finds a match.
 */
package com.obrato.vita.task;

import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.obrato.vita.R;
import com.obrato.vita.util.DataBaseConnection;

public class InsertQuestion extends AsyncTask<String, Void, Void> {

	private Context context;
	
	public InsertQuestion(Context context){
		this.context = context;
	}
	
	@Override
	protected Void doInBackground(String... params) {
		// Only a non-null params[0] that exactly equals a no-response phrase causes params[1] to
		// be stored.
		if(params[0]!=null && isNoRespuesta(params[0])){
			insertarConsulta(params[1],"ko");
		}else{
			insertarConsulta("","ok");
		}
		return null;
	}


	public void insertarConsulta(String consulta, String type){
		if(consulta!=null){
			DataBaseConnection dbc = new DataBaseConnection();
			// The three lookups run in this order, and each later one runs only if every earlier
			// one returned null.
			String respuesta =dbc.getConsultaGenericaExacta(consulta.trim());
			if(respuesta==null){
				respuesta =dbc.getRespuestaEstupidaExacta(consulta.trim());
				if(respuesta==null){
					respuesta =dbc.getRespuestaExacta(consulta.trim());
				}
			}

			// The type is kept even when the text is blanked, so a row is inserted in every case
			// where consulta was non-null.
			consulta=(respuesta!=null)?"":consulta;
			dbc.insertConsulta(consulta,type);			
		}
	}


	private boolean isNoRespuesta(String decir) {
		boolean exist =false;
		String name = PreferenceManager.getDefaultSharedPreferences(context).getString("yourName", null);
		for(String s :context.getResources().getStringArray(R.array.no_response)){
			// With a saved name N, "{0}" becomes " N", so "Hi{0}" turns into "Hi N". Without a
			// saved name the marker is removed, giving "Hi".
			if(s.contains("{0}") && name!=null){
				s = s.replace("{0}", " "+name);
			}else{
				s = s.replace("{0}", "");
			}

			if(s.equals(decir)){
				exist = true;
				break;
			}
		}
		return exist;
	}

}
