/*
 * Builds a WeatherSet from an XML forecast document as a SAX handler. startDocument creates the
 * set with an empty current condition, and each time element appends a forecast entry that the
 * following clouds and temperature elements fill. Wind and humidity reach the current condition
 * only inside the first time block, and text inside name becomes the city. Elements are matched by
 * qName, and getWeatherSet is read once parsing finishes.
 */
package com.obrato.vita.util.tiempo.openweathermap;

import com.obrato.vita.util.general.Utiles;
import com.obrato.vita.util.tiempo.comun.WeatherCurrentCondition;
import com.obrato.vita.util.tiempo.comun.WeatherForecastCondition;
import com.obrato.vita.util.tiempo.comun.WeatherSet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class OpenWeatherMapHandler extends DefaultHandler {

	private WeatherSet myWeatherSet = null;
	private boolean isCity = false;
	/**
	 * Counts the time elements seen, so forecastCount-1 is the index of the newest forecast entry.
	 */
	private int forecastCount=0; 

	public OpenWeatherMapHandler() {
	}

	public WeatherSet getWeatherSet() {
		return this.myWeatherSet;
	}

	public void startDocument() throws SAXException {
		this.myWeatherSet = new WeatherSet();
		this.myWeatherSet.setWeatherCurrentCondition( new WeatherCurrentCondition() );
	}

	public void endDocument() throws SAXException {
	}

	/** Gets be called on opening tags like:
	 * <tag>
	 * Can provide attribute(s), when xml was like:
	 * <tag attribute="attributeValue">*/
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {

		if ( qName.equals( "time" )){
			this.myWeatherSet.getWeatherForecastConditions().add(new WeatherForecastCondition());
			forecastCount++;

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Calendar c = Calendar.getInstance();
			try {
				// The first attribute is read as a yyyy-MM-dd date; if it does not parse, the
				// entry stays in the list without a day name.
				c.setTime( sdf.parse(atts.getValue(0)) );
				Utiles utiles = new Utiles(); 
				this.myWeatherSet.getWeatherForecastConditions().get(forecastCount-1).setDayofWeek( utiles.getShortDay( c.get(Calendar.DAY_OF_WEEK ) ) );
			} catch (ParseException e) {

			}
		} else if (qName.equals("name")){
			this.isCity = true;

		} else if (qName.equals( "windSpeed" )) {
			if (forecastCount==1){ 
				// Attributes are read by position, so this takes the element's second one.
				this.myWeatherSet.getWeatherCurrentCondition().setWindCondition( atts.getValue( 1 ) );
			}
		} else if (qName.equals( "clouds" )) {

			// Assumes a time element has already opened; otherwise forecastCount-1 is -1 and get
			// throws.
			this.myWeatherSet.getWeatherForecastConditions().get(forecastCount-1).setCondition(atts.getValue(0));

		} else if (qName.equals( "temperature" )) {

			String currentTemp = atts.getValue( "day" );
			// Decimals are cut, not rounded: "21.7" becomes "21" and "-3.9" becomes "-3".
			if ( currentTemp.contains( "." ) )currentTemp = currentTemp.substring(0, currentTemp.indexOf( "." ) );

			String maxTemp = atts.getValue( "max" );
			if ( maxTemp.contains( "." ) )maxTemp = maxTemp.substring(0, maxTemp.indexOf(".") );

			String minTemp = atts.getValue( "min" );
			if ( minTemp.contains( "." ) )minTemp = minTemp.substring(0, minTemp.indexOf(".") );

			// Set only while still null, so the day value of the first temperature element is kept
			// for the whole document.
			if ( this.myWeatherSet.getWeatherCurrentCondition().getTempCelcius() == null ) 
				this.myWeatherSet.getWeatherCurrentCondition().setTempCelcius( Integer.parseInt(currentTemp) );

			if ( this.myWeatherSet.getWeatherCurrentCondition().getTempFahrenheit() == null ) 
				this.myWeatherSet.getWeatherCurrentCondition().setTempFahrenheit( Integer.parseInt(currentTemp) );

			this.myWeatherSet.getWeatherForecastConditions().get(forecastCount-1).setTempMaxC( Integer.parseInt(maxTemp) );
			this.myWeatherSet.getWeatherForecastConditions().get(forecastCount-1).setTempMinC( Integer.parseInt(minTemp)  );

			this.myWeatherSet.getWeatherForecastConditions().get(forecastCount-1).setTempMaxF( Integer.parseInt(maxTemp) );
			this.myWeatherSet.getWeatherForecastConditions().get(forecastCount-1).setTempMinF( Integer.parseInt(minTemp)  );

		} else if (qName.equals( "humidity" )) {
			if (forecastCount==1){ 
				// The first two attribute values are joined with no separator, e.g. "74" and "%"
				// give "74%".
				this.myWeatherSet.getWeatherCurrentCondition().setHumidity(atts.getValue(0)+atts.getValue(1) );
			}
		}
	}


	public void endElement(String namespaceURI, String localName, String qName)
	throws SAXException {
		if (qName.equals("name")){
			this.isCity = false;
		}
	}

	public void characters(char ch[], int start, int length) {

		String chars = (new String(ch, start, length));
		chars = chars.trim(); //Get rid of leading and trailing spaces


		// True between the start and end of a name element; if the text arrives in several chunks,
		// the last chunk wins.
		if (this.isCity) {
			this.myWeatherSet.setCity( chars );
		} 

	} // end characters
}
