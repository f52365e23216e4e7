/*
 * Builds a WeatherSet from an XML weather report as a SAX handler that tracks which element is
 * open with boolean flags. startElement raises a flag, and it also creates the current condition
 * at current_condition and appends a forecast entry at each weather element. endElement lowers the
 * flag, and characters sends the trimmed text to whichever fields have their flag raised. Date,
 * icon and description text goes to the newest forecast entry once any weather element has begun,
 * and to the current condition before that. Elements are matched by localName, which SAX fills
 * only when the parser is namespace-aware.
 */
package com.obrato.vita.util.tiempo.worldweather;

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

public class WorlWeatherOnlineWeatherHandler extends DefaultHandler {

	private WeatherSet myWeatherSet = null;

	private boolean in_forecast_information = false;
	private boolean in_current_conditions = false;
	private boolean in_forecast_conditions = false;

	private boolean usingSITemperature = false;

	/**
	 * Each of these flags is true only between the start and end of its element, so text outside
	 * that element is not applied.
	 */
	private boolean isCity = false;
	private boolean isDate = false;
	private boolean isIcon = false;
	private boolean isCondition = false;
	private boolean isTempF = false;
	private boolean isTempC = false;
	private boolean isHumidity = false;

	private boolean isTempMaxC = false;
	private boolean isTempMinC = false;
	private boolean isTempMaxF = false;
	private boolean isTempMinF = false;

	public WorlWeatherOnlineWeatherHandler() {
	}

	public void endElement(String namespaceURI, String localName, String qName)
	throws SAXException {
		if (localName.equals("request")) {
			this.in_forecast_information = false;
		} else if (localName.equals("current_condition")) {
			this.in_current_conditions = false;
		} else if (localName.equals("weather")) {
			this.in_forecast_conditions = false;

		} else if (localName.equals("query")) {
			this.isCity = false;
		} else if (localName.equals("date")) {
			this.isDate = false;
		} else if (localName.equals("weatherIconUrl")) {
			this.isIcon = false;

		} else if (localName.equals("weatherDesc")) {
			this.isCondition = false;
		} else if (localName.equals("temp_F")) {
			this.isTempF = false;

		} else if (localName.equals("temp_C")) {
			this.isTempC = false;

		} else if (localName.equals("humidity")) {
			this.isHumidity = false;
		} else if (localName.equals("tempMaxC")) {
			this.isTempMaxC = false;
		} else if (localName.equals("tempMinC")) {
			this.isTempMinC = false;
		} else if (localName.equals("tempMaxF")) {
			this.isTempMaxF = false;
		} else if (localName.equals("tempMinF")) {
			this.isTempMinF = false;
		} 
	}

	public WeatherSet getWeatherSet() {
		return this.myWeatherSet;
	}


	public void startDocument() throws SAXException {
		this.myWeatherSet = new WeatherSet();
	}

	public void endDocument() throws SAXException {
	}

	/** Gets be called on opening tags like:
	 * <tag>
	 * Can provide attribute(s), when xml was like:
	 * <tag attribute="attributeValue">*/
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {

		if (localName.equals("request")) {
			this.in_forecast_information = true;
		} else if (localName.equals( "current_condition" )) {
			// Temperature and humidity text, and any date, icon or description text before the
			// first weather element, is written to this object, so a current_condition element
			// must open before them.
			this.myWeatherSet.setWeatherCurrentCondition( new WeatherCurrentCondition() );
			this.in_current_conditions = true;
		} else if (localName.equals( "weather" )) {
			// Forecast text that follows is written through getLastWeatherForecastCondition for as
			// long as this list is non-empty.
			this.myWeatherSet.getWeatherForecastConditions().add(new WeatherForecastCondition());
			this.in_forecast_conditions = true;

		} else if (localName.equals("query")) {
			this.isCity = true;
		}else if (localName.equals("date")) {
			this.isDate = true;
		}else if (localName.equals("weatherIconUrl")) {
			this.isIcon = true;
		}else if (localName.equals("weatherDesc")) {
			this.isCondition = true;
		} else if (localName.equals("temp_F")) {
			this.isTempF = true;

		} else if (localName.equals("temp_C")) {
			this.isTempC = true;

		} else if (localName.equals("humidity")) {
			this.isHumidity = true;	
		} else if (localName.equals("tempMaxC")) {
			this.isTempMaxC = true;
		} else if (localName.equals("tempMinC")) {
			this.isTempMinC = true;
		} else if (localName.equals("tempMaxF")) {
			this.isTempMaxF = true;
		} else if (localName.equals("tempMinF")) {
			this.isTempMinF = true;
		} 
	}

	public void characters(char ch[], int start, int length) {

		String chars = (new String(ch, start, length));
		chars = chars.trim(); //Get rid of leading and trailing spaces

		// Every flag is tested on its own, so text inside nested flagged elements would be written
		// to each of them; a chunked text node is applied once per chunk, and the last chunk wins.
		if (this.isCity) {
			this.myWeatherSet.setCity( chars );		

		}
		if (this.isDate) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Calendar c = Calendar.getInstance();
			try {
				c.setTime( sdf.parse(chars) );
				Utiles utiles = new Utiles(); 
				// The date becomes a short day name from its Calendar.DAY_OF_WEEK value, 1 for
				// Sunday to 7 for Saturday; if parsing fails, the raw text is stored instead.
				chars=utiles.getShortDay( c.get(Calendar.DAY_OF_WEEK ) );
			} catch (ParseException e) {				
			}			

			// A non-empty forecast list means a weather element has started, so the day belongs to
			// the newest forecast entry.
			if (this.myWeatherSet.getWeatherForecastConditions().size()>0){
				this.myWeatherSet.getLastWeatherForecastCondition().setDayofWeek( chars );
			}else{
				this.myWeatherSet.getWeatherCurrentCondition().setDayofWeek( chars );
			}
		}
		if (this.isIcon) {
			if (this.myWeatherSet.getWeatherForecastConditions().size()>0){
				this.myWeatherSet.getLastWeatherForecastCondition().setIconURL( chars );
			}else{
				this.myWeatherSet.getWeatherCurrentCondition().setIconURL( chars );
			}
		}
		if (this.isCondition) {
			// Literal CDATA markers are removed, so "<![CDATA[Sunny]]>" is stored as "Sunny".
			chars=chars.replace( "<![CDATA[", "" ).trim();
			chars=chars.replace( "]]>", "" ).trim();
			if (this.myWeatherSet.getWeatherForecastConditions().size()>0){
				this.myWeatherSet.getLastWeatherForecastCondition().setCondition( chars );
			}
			else{
				this.myWeatherSet.getWeatherCurrentCondition().setCondition( chars );
			}
		}

		if (this.isTempF) {
			// Integer.parseInt throws NumberFormatException on text such as "" or "21.5", and
			// characters does not catch it, so the exception escapes from the parse.
			this.myWeatherSet.getWeatherCurrentCondition().setTempFahrenheit( Integer.parseInt(chars) );

		}
		if (this.isTempC) {
			this.myWeatherSet.getWeatherCurrentCondition().setTempCelcius( Integer.parseInt(chars) );

		}
		if (this.isHumidity) {
			// A percent sign is appended, so "65" is stored as "65%".
			this.myWeatherSet.getWeatherCurrentCondition().setHumidity( chars+"%" );			
		}
		if (this.isTempMaxC) {
			// Forecast limits that appear before any weather element are ignored.
			if (this.myWeatherSet.getWeatherForecastConditions().size()>0){
				this.myWeatherSet.getLastWeatherForecastCondition().setTempMaxC( Integer.parseInt(chars) );
			}
		}
		if (this.isTempMinC) {
			if (this.myWeatherSet.getWeatherForecastConditions().size()>0){
				this.myWeatherSet.getLastWeatherForecastCondition().setTempMinC( Integer.parseInt(chars) );
			}
		}
		if (this.isTempMaxF) {
			if (this.myWeatherSet.getWeatherForecastConditions().size()>0){
				this.myWeatherSet.getLastWeatherForecastCondition().setTempMaxF( Integer.parseInt(chars) );
			}
		}
		if (this.isTempMinF) {
			if (this.myWeatherSet.getWeatherForecastConditions().size()>0){
				this.myWeatherSet.getLastWeatherForecastCondition().setTempMinF( Integer.parseInt(chars) );
			}
		} 
	} // end characters
}
