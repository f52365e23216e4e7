/*
 * Fetches a Spanish Wikipedia page summary for a term as JSON. It keeps the extract as the
 * description of a WikipediaBean and, unless images are hidden, attaches an image that
 * ImagenesUtil finds for the same term. The bean is built only when the page is not a
 * disambiguation and its extract is non-empty. Any exception is logged and leaves the result null.
 */
package com.obrato.vita.util.wikipedia;

import android.util.Log;

import com.obrato.vita.beans.WikipediaBean;
import com.obrato.vita.util.general.Utiles;
import com.obrato.vita.util.imagenes.ImagenesUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.json.JSONObject;

public class WikipediaUtil extends Utiles {

	/**
	 * Resumen del artículo de la Wikipedia en español (API REST "page/summary"), con imagen salvo
	 * que se oculten. Devuelve null si no hay artículo, es una desambiguación o falla la consulta.
	 */
	public WikipediaBean queryWikipedia(String termino, String tamanioImagenes, boolean ocultarImagenesWikipedia) {
		WikipediaBean wikipediaBean = null;
		try {
			// Spaces become underscores before URL-encoding, so " Río Ebro " is trimmed and sent
			// as R%C3%ADo_Ebro.
			String titulo = URLEncoder.encode(termino.trim().replace(" ", "_"), "UTF-8");
			URL url = new URL("https://es.wikipedia.org/api/rest_v1/page/summary/" + titulo);
			URLConnection conexion = url.openConnection();
			conexion.setRequestProperty("User-Agent", "Vita (com.obrato.vita)");

			BufferedReader reader = new BufferedReader(new InputStreamReader(conexion.getInputStream(), "UTF-8"));
			StringBuilder builder = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				builder.append(line + "\n");
			}
			reader.close();

			JSONObject json = new JSONObject(builder.toString());
			// optString with a default of "" makes a missing extract count as empty instead of
			// throwing.
			String extract = json.optString("extract", "").trim();
			if (!"disambiguation".equals(json.optString("type")) && extract.length() > 0) {
				wikipediaBean = new WikipediaBean();
				wikipediaBean.setDescription(extract);
				if (!ocultarImagenesWikipedia) {
					ImagenesUtil iu = new ImagenesUtil();
					wikipediaBean.setImage(iu.getImagen(termino, tamanioImagenes));
				}
			}
		} catch (Exception e) {
			Log.e("log_tag", "Error parsing data " + e.toString());
		}
		return wikipediaBean;
	}
}
