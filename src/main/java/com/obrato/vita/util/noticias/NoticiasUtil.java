/*
 * Queries the Google news search service for a term and turns each JSON result into a NoticiaBean.
 * getNoticias builds the request URL from the term and offset, reads the whole body as UTF-8 text,
 * passes it through the inherited cleanResponse, and maps the "responseData.results" array into
 * beans, with content and title passed through the inherited cleanHtml.
 */
package com.obrato.vita.util.noticias;

import android.util.Log;

import com.obrato.vita.beans.NoticiaBean;
import com.obrato.vita.util.general.Utiles;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticiasUtil extends Utiles {

	public NoticiasUtil() {
	}

	public List<NoticiaBean> getNoticias(String noticia, int offset) {

		// A null or blank term falls back to "noticia", so the q parameter is never empty.
		if (noticia == null || noticia.trim().length() == 0) {
			noticia = "noticia";
		}

		List<NoticiaBean> lista = null;
		try {
			URL url = new URL(
					"https://ajax.googleapis.com/ajax/services/search/news?v=1.0&q="
							+ noticia + "&hl=es" + "&start=" + offset
							+ "&rsz=8");
			BufferedReader in = new BufferedReader(new InputStreamReader(
					url.openStream(), "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();
			String json = null;
			while ((json = in.readLine()) != null) {
				sb.append(json + "\n");
			}
			in.close();

			json = cleanResponse(sb.toString());
			// Only a body other than the literal "null" line is parsed; otherwise lista stays null
			// and null is returned.
			if (json != null && !json.equals("null\n")) {
				lista = new ArrayList<NoticiaBean>();
				JSONObject completeJSONObj = new JSONObject(json);
				JSONObject responseObj = completeJSONObj
						.getJSONObject("responseData");
				JSONArray jArray = responseObj.getJSONArray("results");
				// The term stored in each bean has "%20" turned back into spaces, e.g.
				// "real%20madrid" becomes "real madrid".
				noticia = noticia.replaceAll("%20", " ");
				for (int i = 0; i < jArray.length(); i++) {
					NoticiaBean noticiaBean = new NoticiaBean();
					JSONObject json_data = jArray.getJSONObject(i);

					noticiaBean.setTermino(noticia);
					noticiaBean.setContent(cleanHtml(json_data
							.getString("content")));
					noticiaBean.setPublishedDate(json_data
							.getString("publishedDate"));
					noticiaBean
							.setPublisher(json_data.getString("publisher"));
					noticiaBean.setTitleNoFormatting(cleanHtml(json_data
							.getString("titleNoFormatting")));
					noticiaBean.setUnescapedUrl(json_data
							.getString("unescapedUrl"));

					lista.add(noticiaBean);
				}
			}

		} catch (Exception e) {
			Log.e("log_tag", "Error parsing data " + e.toString());
		}
		return lista;
	}
}
