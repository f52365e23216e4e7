package com.obrato.vita.util.chistes;

import com.obrato.vita.util.DataBaseConnection;

public class ChisteUtil {

	/** A random joke, or null. */
	public String getChiste() {
		return DataBaseConnection.valor("SELECT texto FROM chistes ORDER BY RAND() LIMIT 1");
	}
}
