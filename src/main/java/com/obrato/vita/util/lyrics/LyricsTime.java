/*
 * Fetches lyrics from lyricstime.com. getLyric posts the encoded search and takes the line after
 * the "Matching Songs" heading as the first result. It passes that line's relative link to
 * getPrivateLyric, which loads the page on the same host and reads the title and lyric block. A
 * failure in either request or in parsing yields null.
 */
package com.obrato.vita.util.lyrics;

import android.net.Uri;

import com.obrato.vita.beans.LyricBean;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class LyricsTime {
	public LyricsTime() {
	}

	public LyricBean getLyric(String search) {
		String url = null, leido, busqueda = null;
		LyricBean lb = null;

		busqueda = Uri.encode(search);

		try {

			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(
					"http://www.lyricstime.com/search/?q=" + busqueda
							+ "&t=default");
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			InputStream is = entity.getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "UTF-8"), 8);

			// The line following "Matching Songs" holds the first result link
			while ((leido = reader.readLine()) != null) {
				if (leido.contains("Matching Songs")) {
					url = reader.readLine();
					break;
				}
			}

			is.close();

			// Starts six characters after href= to skip the opening quote and ends at the closing
			// quote, so <a href="/x.html"> yields /x.html.
			url = url.substring(url.indexOf("href=") + 6, url.indexOf("\">"));
			// leido still holds the heading line only when the loop broke on it.
			if (leido != null && url.length() > 0)
				lb = getPrivateLyric(url);
		} catch (Exception e) {
		}

		return lb;
	}

	private LyricBean getPrivateLyric(String url) {
		String leido;
		LyricBean lyricBean = new LyricBean();
		try {

			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("http://www.lyricstime.com" + url);
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			InputStream is = entity.getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "UTF-8"), 8);

			while ((leido = reader.readLine()) != null) {
				if (leido.contains("<title>")) {
					lyricBean.setArtist(leido.substring(
							leido.indexOf("<title>") + 7, leido.indexOf("-"))
							.trim());
					lyricBean.setSong(leido.substring(leido.indexOf("-") + 1,
							leido.indexOf("</title>")).trim());
				} else {
					// From the line holding "songlyrics", the following lines are joined without
					// separators until one containing </div>, which is included. If the marker
					// line already holds </div>, the lyric is left empty.
					if (leido.contains("songlyrics")) {
						lyricBean.setLyric("");
						while (!leido.contains("</div>")) {
							leido = reader.readLine();
							lyricBean
									.setLyric(lyricBean.getLyric() + leido);
						}
					}
				}
			}
			is.close();
		} catch (Exception ex) {
			lyricBean = null;
		}

		// Cleans "Lyrics" from the song part of the title, so "Artist - Song Lyrics" ends as song
		// "Song".
		if (lyricBean != null && lyricBean.getSong() != null
				&& lyricBean.getSong().contains("Lyrics"))
			lyricBean.setSong(lyricBean.getSong().replace("Lyrics", "").trim());

		return lyricBean;
	}
}
