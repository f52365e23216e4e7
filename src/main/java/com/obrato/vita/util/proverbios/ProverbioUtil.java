package com.obrato.vita.util.proverbios;

import com.obrato.vita.util.DataBaseConnection;

public class ProverbioUtil {

	/** A random proverb whose theme is named in tema, else any; null on failure. */
	public String getProverbio(String tema) {
		return DataBaseConnection.valor("SELECT texto FROM proverbios"
				+ " ORDER BY CONCAT(' ',?,' ') LIKE CONCAT('% ',tema,' %') DESC, RAND() LIMIT 1", tema);
	}
}
