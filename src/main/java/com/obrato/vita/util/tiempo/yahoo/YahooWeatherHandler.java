/*
 * Parses a Yahoo weather RSS document through SAX callbacks into a WeatherSet that getWeatherSet
 * returns. startDocument must run first, since it creates the set and the current condition that
 * every later callback writes into. startElement fills fields from the attributes of yweather
 * elements, read by position, and appends one forecast item per forecast element. The url and
 * pubDate elements carry their value as text, so for them startElement only raises a flag that the
 * next characters call consumes.
 */
package com.obrato.vita.util.tiempo.yahoo;

import com.obrato.vita.util.tiempo.comun.WeatherCurrentCondition;
import com.obrato.vita.util.tiempo.comun.WeatherForecastCondition;
import com.obrato.vita.util.tiempo.comun.WeatherSet;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class YahooWeatherHandler extends DefaultHandler {

	/**
	 * Null until startDocument runs; each parse replaces it with a new set.
	 */
	private WeatherSet myWeatherSet = null;

	/**
	 * Raised by a url start tag. The next characters call stores its text as the icon URL and
	 * clears the flag, so only the first text chunk after the tag is kept.
	 */
	private boolean icon = false;

	/**
	 * The same one-shot flag for pubDate, whose text becomes the current condition's day of week.
	 */
	private boolean date = false;

	public WeatherSet getWeatherSet() {
		return myWeatherSet;
	}

	@Override
	public void startDocument() throws SAXException {
		myWeatherSet = new WeatherSet();
		myWeatherSet.setWeatherCurrentCondition(new WeatherCurrentCondition());
	}

	@Override
	public void startElement(String uri, String localName, String qName,Attributes attribute) throws SAXException {
		try{

			if ("yweather:atmosphere".equals(qName)){
                        // The attribute at index 0 is taken as humidity; a value of 65 is stored
                        // as 65%.
                        String humidity = attribute.getValue(0);
                        try {
                        		myWeatherSet.getWeatherCurrentCondition().setHumidity(String.valueOf(humidity)+"%");
                                System.out.println("humidity: " + humidity);
                        } catch (Exception e) {
                                e.printStackTrace();
                                throw new SAXException("Cannot parse : " + humidity);
                        }
			}

			else if("yweather:location".equals(qName)){
				String city = attribute.getValue(0);
				try {
						myWeatherSet.setCity(city);
                        System.out.println("city: " + city);
				} catch (Exception e) {
                        e.printStackTrace();
                        throw new SAXException("Cannot parse : " + city);
                }
			}
			else if("url".equals(qName)){
				icon = true;
			}
			if ("yweather:condition".equals(qName)) {
				String condition = attribute.getValue(0);
				myWeatherSet.getWeatherCurrentCondition().setCondition(condition);
				// Index 2 is the temperature. The same integer goes into both the Celsius and
				// Fahrenheit fields with no conversion. A non-numeric value throws
				// NumberFormatException, caught below, after the condition text has already been
				// set.
				String temperatura = attribute.getValue(2);
				myWeatherSet.getWeatherCurrentCondition().setTempCelcius(Integer.parseInt(temperatura));
				myWeatherSet.getWeatherCurrentCondition().setTempFahrenheit(Integer.parseInt(temperatura));
                try {
                	System.out.println("condition: " + condition);
                	System.out.println("temperatura: " + temperatura);
			    } catch (Exception e) {
			            e.printStackTrace();
			            throw new SAXException("Cannot parse condition: " + condition);
			    }
			}else if ("yweather:forecast".equals(qName)) {
				String day = attribute.getValue(0);
				// A non-numeric low or high ends this branch before the item is built, so that day
				// is left out of the forecast list.
				int low = Integer.parseInt(attribute.getValue(2));
				int high = Integer.parseInt(attribute.getValue(3));
				String text = attribute.getValue(4);
				WeatherForecastCondition item = new WeatherForecastCondition();
				item.setDayofWeek(day);
				item.setCondition(text);
				item.setTempMaxC(high);
				item.setTempMaxF(high);
				item.setTempMinC(low);
				item.setTempMinF(low);
				myWeatherSet.getWeatherForecastConditions().add(item);

                System.out.println("Day: " + day + " Condition: " + text + ", low=" + low +
                                ", high=" + high);
			}else if ("pubDate".equals(qName)){
				date = true;
			}
			super.startElement(uri, localName, qName, attribute);
		} // end try
		catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

@Override
	public void characters(char ch[], int start, int length) {
		try
		{
			String chars = new String(ch, start, length);
			chars = chars.trim();

			if (icon) {
				System.out.println("icon: "+chars);
				myWeatherSet.getWeatherCurrentCondition().setIconURL(chars);
				icon = false;
			}
			if (date) {
				System.out.println("date: "+chars);
				myWeatherSet.getWeatherCurrentCondition().setDayofWeek(chars);
				date = false;
			}
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	}
}
