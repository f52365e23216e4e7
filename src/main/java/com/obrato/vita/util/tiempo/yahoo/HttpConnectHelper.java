package com.obrato.vita.util.tiempo.yahoo;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class HttpConnectHelper {

	/**
	 * Descarga la URL y la devuelve como documento XML (DOM).
	 */
	public Document getDocumentFromURL(String strURL) throws Exception {
		InputStream is = new URL(strURL).openStream();
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);
		} finally {
			is.close();
		}
	}
}
