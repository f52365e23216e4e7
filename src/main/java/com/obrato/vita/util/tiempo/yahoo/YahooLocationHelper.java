package com.obrato.vita.util.tiempo.yahoo;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class YahooLocationHelper {

	/**
	 * WOEID del primer lugar de la respuesta de geo.places (primer elemento woeid), o null.
	 */
	public static String parserWOEIDData(Document doc) {
		NodeList woeids = doc.getElementsByTagName("woeid");
		return woeids.getLength() > 0 ? woeids.item(0).getTextContent().trim() : null;
	}
}
