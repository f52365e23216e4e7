package com.obrato.vita.util.lyrics;

import com.obrato.vita.beans.LyricBean;

public class LyricsUtil {

	public LyricsUtil() {
	}

	public LyricBean getLyric(String search) {
		LyricBean lyricBean;

		// Try each provider in turn until one returns a lyric; a song page without one gives none
		LyricsTime lt = new LyricsTime();
		lyricBean = lt.getLyric(search);
		if (lyricBean == null || lyricBean.getLyric() == null) {
			Lyricsmania lm = new Lyricsmania();
			lyricBean = lm.getLyric(search);
			if (lyricBean == null || lyricBean.getLyric() == null) {
				Azlyrics azlyrics = new Azlyrics();
				lyricBean = azlyrics.getLyric(search);
			}
		}

		return lyricBean == null || lyricBean.getLyric() == null ? null : lyricBean;
	}

}
