package com.obrato.vita.util.trabalenguas;

import com.obrato.vita.util.DataBaseConnection;

public class TrabalenguasUtil {

	/** A random tongue twister, or null. */
	public String getTrabalenguas() {
		return DataBaseConnection.valor("SELECT texto FROM trabalenguas ORDER BY RAND() LIMIT 1");
	}
}
