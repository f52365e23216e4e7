/*
 * Turns a latitude and longitude into a PlaceBean by requesting a reverse geocode over HTTP,
 * reading the whole UTF-8 response as text and handing it to XmlParser. Any failure while
 * connecting, reading or parsing is logged and yields null.
 */
package com.obrato.vita.util.geocoding;

import android.util.Log;

import com.obrato.vita.beans.PlaceBean;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public class GeoCoder {

	private String appid = "YOUR_YAHOO_APP_ID";

	/**
	 * Geocodificación inversa con Yahoo PlaceFinder (respuesta XML que lee XmlParser). Null si falla.
	 */
	public PlaceBean reverseGeoCode(double lat, double lng) {
		try {
			// The coordinates are joined with Double's default toString, so 40.4 and -3.7 give
			// location=40.4+-3.7.
			URL url = new URL("http://where.yahooapis.com/geocode?location=" + lat + "+" + lng
					+ "&gflags=R&locale=es_ES&appid=" + appid);
			BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), "UTF-8"));
			StringBuilder builder = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				builder.append(line + "\n");
			}
			reader.close();

			return new XmlParser().parseXmlResponse(builder.toString());
		} catch (Exception e) {
			Log.e("log_tag", "Error parsing data " + e.toString());
			return null;
		}
	}
}
