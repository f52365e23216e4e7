/*
 * Builds Google Static Maps URLs and decodes the returned image into a Bitmap. One getMapa marks a
 * single point, and the other draws a path through the destinations of a list of direction steps.
 * Both turn a named size into pixel dimensions and send the instance's key. The constructors also
 * keep a position, travel mode and origin and destination strings, which callers read and change
 * through the accessors.
 */
package com.obrato.vita.util.mapas;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obrato.vita.beans.DirecctionStepsBean;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class MapasUtil {
	private String key;
	private double latitude;
	private double longitude;
	private String mode;
	private String origen;
	private String destino;

	public MapasUtil() {
		// The key is appended as the key parameter of each map URL built here.
		this.key = "YOUR_API_KEY";
	}

	public MapasUtil(String latitude, String longitude, String mode) {
		this.key = "YOUR_API_KEY";
		// Double.parseDouble throws NumberFormatException on a non-numeric string and
		// NullPointerException on null, so construction fails on bad coordinates.
		this.latitude = Double.parseDouble(latitude);
		this.longitude = Double.parseDouble(longitude);
		this.mode = mode;
	}

	public MapasUtil(String latitude, String longitude, String origen,
			String destino, String mode) {
		this.key = "YOUR_API_KEY";
		this.latitude = Double.parseDouble(latitude);
		this.longitude = Double.parseDouble(longitude);
		this.origen = origen;
		this.destino = destino;
		this.mode = mode;
	}

	public Bitmap getMapa(String latitude, String longitude, String size) {

		Bitmap mapa = null;
		String locacion = "";

		locacion = (latitude + "," + longitude);

		// Named sizes become square pixel sizes, e.g. "medium" gives "256x256"; any other value,
		// such as "300x200", is sent unchanged. The checks run in sequence, but a mapped value
		// never matches a later name.
		if (size.equals("small"))
			size = "128x128";
		if (size.equals("medium"))
			size = "256x256";
		if (size.equals("large"))
			size = "512x512";
		if (size.equals("xlarge"))
			size = "1024x1024";
		if (size.equals("xxlarge"))
			size = "1128x1128";

		try {
			// Requests a zoom-17 roadmap with one red marker labelled C at lat,lng; %7C is the
			// URL-encoded pipe that separates marker options.
			URL aURL = new URL(
					"http://maps.google.com/maps/api/staticmap?" + "zoom=17"
							+ "&size=" + size + "&" + "maptype=roadmap&"
							+ "markers=color:red%7Ccolor:red%7Clabel:C%7C"
							+ locacion + "&sensor=true" + "&key=" + key);
			HttpURLConnection conn = (HttpURLConnection) aURL.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			// Returns null when the request throws an IOException. decodeStream also yields null
			// if the response is not a decodable image.
			mapa = BitmapFactory.decodeStream(is);
		} catch (IOException e) {
		}

		return mapa;
	}

	public Bitmap getMapa(List<DirecctionStepsBean> lista, String mode,
			String size) {
		Bitmap mapa = null;
		String locacion = "";

		// Build the path as "lat,lng|lat,lng|..." from each step's destination
		for (DirecctionStepsBean gp : lista) {
			locacion = locacion + gp.getDestinoLat() + ","
					+ gp.getDestinoLng() + "|";
		}
		// This check must come before the substring: with no steps, locacion is empty and length()
		// - 1 would be -1.
		if (lista.isEmpty())
			return null;
		// Drops the trailing pipe, e.g. steps at (1,2) and (3,4) build "1,2|3,4|" and end as
		// "1,2|3,4".
		locacion = locacion.substring(0, locacion.length() - 1);

		if (size.equals("small"))
			size = "128x128";
		if (size.equals("medium"))
			size = "256x256";
		if (size.equals("large"))
			size = "512x512";
		if (size.equals("xlarge"))
			size = "1024x1024";
		if (size.equals("xxlarge"))
			size = "1128x1128";

		try {
			// Draws a blue path of weight 5 through the step points; no marker or zoom is set in
			// this request.
			URL aURL = new URL(
					"http://maps.googleapis.com/maps/api/staticmap?key=" + key
							+ "&size=" + size + "&sensor=true"
							+ "&path=color:0x0000ff|weight:5|" + locacion);

			HttpURLConnection conn = (HttpURLConnection) aURL.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			// As with the single-point map, an IOException or undecodable data leaves null.
			mapa = BitmapFactory.decodeStream(is);

		} catch (IOException e) {
		}

		return mapa;
	}

	public double getLatitude() {
		return this.latitude;
	}

	public double getLongitude() {
		return this.longitude;
	}

	public String getOrigen() {
		return origen;
	}

	public void setOrigen(String origen) {
		this.origen = origen;
	}

	public String getDestino() {
		return destino;
	}

	public void setDestino(String destino) {
		this.destino = destino;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}
}
