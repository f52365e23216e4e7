package com.obrato.vita.util.tiempo.yahoo;

import android.net.Uri;

import org.w3c.dom.Document;

public class YahooWeather {
	/** Yahoo Where on Earth **/
	private static final String GET_LOCATION_WOEID = "http://query.yahooapis.com/" +
	"v1/public/yql?q=select%20*%20from%20geo.places%20where%20text%3D%22";

	/** Yahoo API Pronostico.
	 * 	Use placeholder %s to enter location code
	 *  add &u=c for celcius */
	private static final String URL_YAHOO_API_WEATHER = "http://weather.yahooapis.com/forecastrss?w=%s&u=c&d=5";

	/**
	 * Obtener WOEID por Localidad
	 */
	public String getWOEIDByLocation(String location){
		// Stays null if the lookup or parsing fails, because any exception is caught and dropped
		// below.
		String strWOEID = null;
		String strQuerryWOEID = createQuerryGetWoeid(location);
		try {
			HttpConnectHelper m_ConnectHelper = new HttpConnectHelper();
			Document doc = m_ConnectHelper.getDocumentFromURL(strQuerryWOEID);
			if(doc != null){
				strWOEID = YahooLocationHelper.parserWOEIDData(doc);
			}
		}
		catch(Exception ex){}
		return strWOEID;
	}

	/***
	 * Creamos Querry para Obtener WoeId
	 *
	 */
	public  String createQuerryGetWoeid(String strQuerry){
		String result = null;
		if( strQuerry == null){
			result = null;
		}else{
			// The location is URL-encoded. The appended %22 closes the quote that GET_LOCATION_WOEID
			// opens, so "San Jose" ends the URL with text%3D%22San%20Jose%22&format=xml.
			strQuerry = Uri.encode(strQuerry);
			StringBuffer strQuerryBuf = new StringBuffer(GET_LOCATION_WOEID);
			strQuerryBuf.append(strQuerry);
			strQuerryBuf.append("%22&format=xml");
			result = strQuerryBuf.toString();
		}
		return result;
	}

	/**
	 * Obtener el URL del clima
	 */
	public String getWeatherURL(String location ,String temperaturesMeasurement){
		String code = getWOEIDByLocation(location);
		String url = URL_YAHOO_API_WEATHER;
		// Any unit other than exactly "c" selects Fahrenheit. A null unit throws, and a null WOEID
		// is formatted as the text "null".
		if(! temperaturesMeasurement.equals("c"))
			url = URL_YAHOO_API_WEATHER.replace("u=c","u=f");
		return String.format(url, code);
	}
}
