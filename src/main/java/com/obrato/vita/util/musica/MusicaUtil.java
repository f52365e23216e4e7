/*
 * Returns null for any song; no lookup is performed.
 */
package com.obrato.vita.util.musica;

import java.util.Set;

public class MusicaUtil {
	
	public Set<String> getSongURL(String song) {
		return null;
	}

}
