/*
 * Fetches one random riddle row through DataBaseConnection.ejecutar and copies its two columns,
 * riddle then answer, into a new AdivinanzaBean; a failed query (null) and an empty table give the
 * same null.
 */
package com.obrato.vita.util.adivinanzas;

import com.obrato.vita.beans.AdivinanzaBean;
import com.obrato.vita.util.DataBaseConnection;

import java.util.List;

public class AdivinanzaUtil {

	/** A random riddle with its answer, or null. */
	public AdivinanzaBean getAdivinanza() {
		List<String[]> filas = DataBaseConnection.ejecutar("SELECT adivinanza, respuesta FROM adivinanzas ORDER BY RAND() LIMIT 1");
		if (filas == null || filas.isEmpty()) {
			return null;
		}
		AdivinanzaBean adivinanzaBean = new AdivinanzaBean();
		adivinanzaBean.setAdivinanza(filas.get(0)[0]);
		adivinanzaBean.setRespuesta(filas.get(0)[1]);
		return adivinanzaBean;
	}
}
