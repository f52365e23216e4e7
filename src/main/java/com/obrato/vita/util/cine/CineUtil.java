package com.obrato.vita.util.cine;

import android.util.Log;

import com.obrato.vita.beans.CineBean;
import com.obrato.vita.util.general.Utiles;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CineUtil extends Utiles {

	// The Movie Database (API v3), en español de España.
	private String url = "https://api.themoviedb.org/3/";
	private String key = "YOUR_TMDB_API_KEY";
	private String imagenes = "https://image.tmdb.org/t/p/";

	public List<CineBean> getCartelera() {
		return getPeliculas(url + "movie/now_playing?region=ES&language=es-ES&api_key=" + key);
	}

	public List<CineBean> getEstrenos() {
		return getPeliculas(url + "movie/upcoming?region=ES&language=es-ES&api_key=" + key);
	}

	/**
	 * Primer resultado de la búsqueda del título: de series si type es "serie", de películas si no.
	 * Null si no hay resultados o falla la consulta.
	 */
	public CineBean getArgumento(String titulo, String type) {
		String tipo = "serie".equals(type) ? "tv" : "movie";
		try {
			List<CineBean> lista = getPeliculas(url + "search/" + tipo + "?language=es-ES&query="
					+ URLEncoder.encode(titulo.trim(), "UTF-8") + "&api_key=" + key);
			if (lista.size() > 0) {
				return lista.get(0);
			}
		} catch (Exception e) {
			Log.e("log_tag", "Error parsing data " + e.toString());
		}
		return null;
	}

	/**
	 * Lee la lista "results" de la respuesta. Las series traen name y first_air_date en lugar de
	 * title y release_date. Vacía si falla la consulta.
	 */
	private List<CineBean> getPeliculas(String requestUrl) {
		List<CineBean> lista = new ArrayList<CineBean>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(requestUrl).openStream(), "UTF-8"));
			StringBuilder builder = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				builder.append(line + "\n");
			}
			reader.close();

			JSONArray jArray = new JSONObject(builder.toString()).getJSONArray("results");
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject json_data = jArray.getJSONObject(i);
				CineBean cb = new CineBean();
				cb.setTitulo(json_data.optString("title", json_data.optString("name")));
				cb.setFecha(json_data.optString("release_date", json_data.optString("first_air_date")));
				cb.setArgumento(json_data.optString("overview"));
				if (!json_data.isNull("poster_path")) {
					String poster = json_data.getString("poster_path");
					cb.setUrlSmallThumb(imagenes + "w92" + poster);
					cb.setUrlPoster(imagenes + "w500" + poster);
				}
				lista.add(cb);
			}
		} catch (Exception e) {
			Log.e("log_tag", "Error parsing data " + e.toString());
		}
		return lista;
	}
}
