/*
 * Looks up lyrics on azlyrics.com in two requests. getLyric posts the encoded search to the search
 * page and scrapes the first result link, then getPrivateLyric fetches that page and reads artist,
 * song and lyric text from its lines. An exception in either step gives null.
 */
package com.obrato.vita.util.lyrics;

import android.net.Uri;

import com.obrato.vita.beans.LyricBean;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class Azlyrics {
	public Azlyrics() {
	}

	public LyricBean getLyric(String search) {
		String url = null, leido, busqueda = null;
		boolean procesar = false;
		LyricBean lb = null;

		busqueda = Uri.encode(search);

		try {

			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(
					"http://search.azlyrics.com/search.php?q=" + busqueda);
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			InputStream is = entity.getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "UTF-8"), 8);

			// The first link after the "Search done" marker is the best match
			while ((leido = reader.readLine()) != null) {
				if (leido.contains("Search done"))
					procesar = true;
				if (procesar)
					if (leido.contains("href")) {
						// Skips the six characters of href=" and stops two characters before rel=,
						// so <a href="X" rel=...> yields X.
						url = leido.substring(leido.indexOf("href=\"") + 6,
								leido.indexOf("rel=") - 2);
						break;
					}
			}

			is.close();
			// leido is non-null only when the loop broke on a link.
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

			URL conectURL = new URL(url.toLowerCase());
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					conectURL.openStream(), "UTF-8"));

			while ((leido = reader.readLine()) != null) {
				// Title text up to the first hyphen becomes the artist and the rest the song, e.g.
				// <title>ABC LYRICS - Song</title> gives "ABC LYRICS" and "Song".
				if (leido.contains("<title>")) {
					lyricBean.setArtist(leido.substring(
							leido.indexOf("<title>") + 7, leido.indexOf("-"))
							.trim());
					lyricBean.setSong(leido.substring(leido.indexOf("-") + 1,
							leido.indexOf("</title>")).trim());
				} else {
					if (leido.contains("start of lyrics")) {
						lyricBean.setLyric("");
						// Following lines are joined without separators up to and including the
						// line with the end marker; the start line is not kept. With no start
						// marker the lyric stays null.
						while (!leido.contains("end of lyrics")) {
							leido = reader.readLine();
							lyricBean
									.setLyric(lyricBean.getLyric() + leido);
						}
					}
				}
			}
			reader.close();
		} catch (Exception ex) {
			lyricBean = null;
		}

		// Strips "LYRICS" from the artist, turning "ABC LYRICS" into "ABC".
		if (lyricBean != null && lyricBean.getArtist() != null
				&& lyricBean.getArtist().contains("LYRICS"))
			lyricBean.setArtist(lyricBean.getArtist().replace("LYRICS", "")
					.trim());

		return lyricBean;
	}

}
