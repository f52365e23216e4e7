/*
 * Searches Google Places around a point and builds PlaceBean lists, and also fetches place details
 * and geocodes a city name. getPlaces takes its center either from getLocalization(ciudad) or from
 * WeatherUtils.obtenerLocalizacion, turns the search words into singular forms, builds a search
 * URL and maps the results, optionally calling getAyncExtendedPlaces once per result to fill the
 * phone. All three request methods follow the same pattern: HTTP POST, read the body as UTF-8,
 * cleanResponse, parse JSON. The most recent details result is kept in exPlaceBean.
 */
package com.obrato.vita.util.places;

import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.util.Log;

import com.obrato.vita.beans.PlaceBean;
import com.obrato.vita.util.general.Utiles;
import com.obrato.vita.util.tiempo.WeatherUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class PlacesUtil extends Utiles {
	
	private String url = "https://maps.googleapis.com/maps/api/place/search/json?";
	private String url_detail = "https://maps.googleapis.com/maps/api/place/details/json?reference=";
	
	private String key = "YOUR_PLACES_API_KEY";
	
	/**
	 * Overwritten by every getAyncExtendedPlaces call, including the per-result calls made from
	 * getPlaces.
	 */
	private PlaceBean exPlaceBean;
	public PlacesUtil() {

	}
	/**
	 * Returns an empty list when no location can be found and null when the request or parsing
	 * fails. At most numberResults beans are kept, e.g. 3 breaks after the third; with 0 or less,
	 * cont never equals numberResults-1, so every result is kept.
	 */
	public List<PlaceBean> getPlaces(Context context,Location loc,String type,String lugar,String ciudad,boolean showPhone,int numberResults, String metros, String metros_city) {
		gc();
		List<PlaceBean> lista = new ArrayList<PlaceBean>();
		
		String lat = null;
		String lng = null;
		String ciudadCorregida = null;
		WeatherUtils ws = null;
		// The radius is metros for the device location and metros_city when a city is given.
		String radio = metros;
		if (ciudad != null){
			radio = metros_city;
			// getLocalization answers "lat:lng", split at the first colon, e.g. "40.4:-3.7" gives
			// lat "40.4" and lng "-3.7".
			String coordenadas = getLocalization(ciudad);
			if (coordenadas != null){
				lat = coordenadas.substring(0, coordenadas.indexOf(":"));
				lng = coordenadas.substring(coordenadas.indexOf(":")+1, coordenadas.length());
				
				ws = new WeatherUtils(context);
				ciudadCorregida = ws.correctCity(ciudad);
			}else{
				// When the city cannot be geocoded it is appended to the search words, e.g.
				// "tiendas" and "Madrid" give "tiendas,Madrid", and the center falls back to the
				// device location below.
				lugar = (lugar == null ? "" : lugar) + "," + ciudad;
			}
		}
		else{
			ws = new WeatherUtils(context);
			PlaceBean location = ws.obtenerLocalizacion(context, loc);
			if (location == null){
				return lista;
			}
			lat = String.valueOf(location.getLat());
			lng = String.valueOf(location.getLng());
			ciudadCorregida = location.getCiudad();
		}
		
		// Only reached with null coordinates after the geocode-failure branch; the empty list is
		// returned if no location is obtained.
		if (lat == null || lng == null){
			ws = new WeatherUtils(context);
			PlaceBean location = ws.obtenerLocalizacion(context, loc);
			if (location == null){
				return lista;
			}
			lat = String.valueOf(location.getLat());
			lng = String.valueOf(location.getLng());
			ciudadCorregida = location.getCiudad();
		}
		
		if (lugar != null){
			lugar = lugar.replaceAll(",", " ");
			
			// drop a trailing "s" from every word to search by the singular form
			String newLugar = "";
			StringTokenizer st = new StringTokenizer(lugar," ");
			while (st.hasMoreTokens()){
				String val = st.nextToken();
				if (val.endsWith("s")){
					newLugar+=val.substring(0,val.length()-1) + " ";
				}else{
					newLugar+=val + " ";
				}
			}
			lugar = newLugar.trim();
			// Words are joined with "%20" for the URL, e.g. "tiendas,Madrid" ends as
			// "tienda%20Madrid".
			if (lugar.contains(" ")){
				lugar = lugar.replaceAll(" ", "%20");
			}
		}
		// Input made only of spaces or commas ends as "" and is treated as having no search words.
		if(lugar != null && lugar.length() == 0){
			lugar = null;
		}
		// When both type and lugar are null, requestUrl stays null, the request inside the try
		// fails and the method returns null.
		String requestUrl = null;
		if(type != null && lugar == null){
			requestUrl = url+"location="+lat+","+lng+"&radius="+radio+"&sensor=true&language=es&types="+type+"&key="+key;		
		}
		else if(type != null && lugar != null){
			requestUrl = url+"location="+lat+","+lng+"&radius="+radio+"&sensor=true&language=es&types="+type+"&name="+lugar+"&key="+key;			
		}
		else if(lugar != null){
			requestUrl = url+"location="+lat+","+lng+"&radius="+radio+"&sensor=true&language=es&name="+lugar+"&key="+key;			
		}
		gc();
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(requestUrl);
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			InputStream is = entity.getContent();
			
			BufferedReader in = new BufferedReader(
					new InputStreamReader(is, "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();
			String json = null;
			while ((json = in.readLine()) != null) {
				sb.append(json + "\n");
			}
			is.close();

			json = cleanResponse(sb.toString());
			JSONObject completeJSONObj = new JSONObject(json);
			JSONArray jArray = completeJSONObj.getJSONArray("results");
			int cont = 0;
			for (int i = 0; i < jArray.length(); i++) {
				PlaceBean placeBean = new PlaceBean();
				// Every bean of one search gets the same city name.
				if(ciudadCorregida != null){
					placeBean.setCiudad(ciudadCorregida);
				}
				
				JSONObject json_data = jArray.getJSONObject(i);
				placeBean.setIcon(json_data.getString("icon"));
				placeBean.setName(json_data.getString("name"));
				placeBean.setAddress(json_data.getString("vicinity"));
				// types holds the decoded search words when there are any, otherwise the requested
				// type.
				if(lugar != null){
					placeBean.setTypes(lugar.replaceAll("%20", " "));
				}
				else{
					placeBean.setTypes(type);
				}
				
				JSONObject jsonLocation = json_data.getJSONObject("geometry").getJSONObject("location");
				placeBean.setLat(jsonLocation.getString("lat"));
				placeBean.setLng(jsonLocation.getString("lng"));
				
				
				placeBean.setReference(json_data.getString("reference"));
				
				if(showPhone){
					// Adds one details request per kept result, made one after another.
					placeBean.setPhone(getAyncExtendedPlaces(placeBean.getReference()).getPhone());
				}
				
				lista.add(placeBean);
				if(cont == numberResults-1){
					break;
				}
				cont++;
			}
		} catch (Exception e) {
			Log.e("log_tag", "Error parsing data " + e.toString());
			// Any failure drops the partial results and returns null, unlike the empty list
			// returned when no location is found.
			lista = null;
		}
		return lista;
	}
	
	public PlaceBean getExtendedPlaces(String reference) {
		return getAyncExtendedPlaces(reference);
	}
	
	public PlaceBean getAyncExtendedPlaces(String reference) {
		String requestUrl = url_detail+reference+"&sensor=true"+"&key="+key;
		PlaceBean placeBean = null;
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(requestUrl);
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			InputStream is = entity.getContent();
			
			BufferedReader in = new BufferedReader(
					new InputStreamReader(is, "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();
			String json = null;
			while ((json = in.readLine()) != null) {
				sb.append(json + "\n");
			}
			is.close();

			json = cleanResponse(sb.toString());
			JSONObject completeJSONObj = new JSONObject(json);

			placeBean = new PlaceBean();
			placeBean.setIcon(completeJSONObj.getJSONObject("result").getString("icon"));
			placeBean.setName(completeJSONObj.getJSONObject("result").getString("name"));
			placeBean.setAddress(completeJSONObj.getJSONObject("result").getString("vicinity"));
			placeBean.setPhone(completeJSONObj.getJSONObject("result").getString("formatted_phone_number"));
			
			JSONObject jsonLocation = completeJSONObj.getJSONObject("result").getJSONObject("geometry").getJSONObject("location");
			placeBean.setLat(jsonLocation.getString("lat"));
			placeBean.setLng(jsonLocation.getString("lng"));
			placeBean.setReference(completeJSONObj.getJSONObject("result").getString("reference"));
			
			
		} catch (Exception e) {
			Log.e("log_tag", "Error parsing data " + e.toString());
			if (placeBean == null) {
				placeBean = new PlaceBean();
			}
		}
		// Runs after the catch as well, so failed lookups are logged too.
		Log.i("INFO", reference + " : "+placeBean.getPhone());
		exPlaceBean = placeBean;
		return exPlaceBean;
	}
	/**
	 * Returns "lat:lng" of the first geocode result, or null when there are no results or any step
	 * fails.
	 */
	public String getLocalization(String ciudad) {
		
		String lat = null;
		String lng = null;
		
		String requestUrl = "http://maps.googleapis.com/maps/api/geocode/json?sensor=false&address="+Uri.encode(ciudad);
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(requestUrl);
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			InputStream is = entity.getContent();
			
			BufferedReader in = new BufferedReader(
					new InputStreamReader(is, "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();
			String json = null;
			while ((json = in.readLine()) != null) {
				sb.append(json + "\n");
			}
			is.close();

			json = cleanResponse(sb.toString());
			JSONObject completeJSONObj = new JSONObject(json);
			
			JSONArray jArray = completeJSONObj.getJSONArray("results");			
			for (int i = 0; i < jArray.length(); i++) {				
				JSONObject json_data = jArray.getJSONObject(i);				
				JSONObject jsonLocation = json_data.getJSONObject("geometry").getJSONObject("location");
				lat = jsonLocation.getString("lat");
				lng = jsonLocation.getString("lng");
				// Only the first result is used.
				break;
			}
		} catch (Exception e) {
			Log.e("log_tag", "Error parsing data " + e.toString());
		}
		
		String localization = null;
		
		if(lat != null && lng != null){
			localization = lat + ":" + lng;
		}
		
		return localization;
	}
	/**
	 * True when phrase contains any comma-separated part of ciudad, e.g. "Madrid,Spain" matches
	 * "flights to Spain". Parts are not trimmed and matching is case-sensitive, so in "Madrid,
	 * Spain" the second part is " Spain" with a leading space.
	 */
	public boolean containsCity(String phrase, String ciudad){
		boolean contiene = false;
		
		StringTokenizer st = new StringTokenizer(ciudad,",");
		while (st.hasMoreTokens()){		
			if(phrase.contains(st.nextToken())){
				contiene = true;
				break;
			}
		}
		return contiene;
	}
}
