/*
 * Parses an XML geocoding response into a PlaceBean. It takes the first Result element and copies
 * the text of its postal, line1, city, country, house, latitude and longitude children into the
 * bean. When line1 was found, it also builds a comma-joined formatted address from whichever parts
 * are present. Any exception while parsing or reading makes the method print the stack trace and
 * return null instead of a partly filled bean.
 */
package com.obrato.vita.util.geocoding;

import android.util.Log;

import com.obrato.vita.beans.PlaceBean;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XmlParser {

	
	private final String TAG = getClass().getSimpleName();
	
	public PlaceBean parseXmlResponse(String xml){
		
		Node parentNode = null;
        Document document = null;
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            // reject DOCTYPE declarations so no external entities are resolved
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            // the parser does not support this feature
        }
        
        try {
            DocumentBuilder db = dbf.newDocumentBuilder();
            document = db.parse(new InputSource(new StringReader(xml)));
      
            // Only the first Result element is read. If there is none, item(0) gives null, the
            // next line throws, and the catch below turns that into a null return.
            parentNode = document.getElementsByTagName("Result").item(0);
            NodeList parentNodeValues = parentNode.getChildNodes();
        	
            PlaceBean retPlace = new PlaceBean();
            // Only direct children of Result are examined, matched by node name ignoring case. A
            // later child with the same name overwrites the value set by an earlier one.
            for (int i=0; i<parentNodeValues.getLength(); i++) {
        	
        	    Node node = parentNodeValues.item(i);
        	    // The first child is normally the element's text node. An empty element has none,
        	    // so the null checks below skip it and leave that bean field unset.
        	    Node nodeValue = node.getFirstChild();
        	
        	
        	    if("postal".equalsIgnoreCase(node.getNodeName()) && nodeValue != null){
        		    retPlace.setCp(nodeValue.getNodeValue());
        	    }
        	
        	    if("line1".equalsIgnoreCase(node.getNodeName()) && nodeValue != null){
        		    retPlace.setAddress(nodeValue.getNodeValue());
        	    }
        	
        	    if("city".equalsIgnoreCase(node.getNodeName()) && nodeValue != null){
        		    retPlace.setCiudad(nodeValue.getNodeValue());
        	    }
        	
        	    if("country".equalsIgnoreCase(node.getNodeName()) && nodeValue != null){
        		    retPlace.setCountry(nodeValue.getNodeValue());
        	    }
        	
        	    if("country".equalsIgnoreCase(node.getNodeName()) && nodeValue != null){
        		    retPlace.setCountry(nodeValue.getNodeValue());
        	    }
        	
        	    if("house".equalsIgnoreCase(node.getNodeName()) && nodeValue != null){
        		    retPlace.setNumber(nodeValue.getNodeValue());
        	    }
        	
        	    if("latitude".equalsIgnoreCase(node.getNodeName()) && nodeValue != null){
        		    retPlace.setLat(nodeValue.getNodeValue());
        	    }
        	
        	    if("longitude".equalsIgnoreCase(node.getNodeName()) && nodeValue != null){
        		    retPlace.setLng(nodeValue.getNodeValue());
        	    }
            }
        
            Log.d(TAG, retPlace.toString());
        
        
            // The formatted address is built only when line1 was present. Each later part is
            // appended after a comma only if set, so line1 "Main St", house "5" and city "Lugo",
            // with no postal or country, give "Main St, 5, Lugo".
            if(retPlace != null && retPlace.getAddress() != null){
        	
        	
        	    String formated_address = "";
        	    if(retPlace.getAddress() != null)
        		    formated_address += retPlace.getAddress();
        	
        	    if(retPlace.getNumber() != null)
        		    formated_address += ", " + retPlace.getNumber();
        	
        	    if(retPlace.getCp() != null)
        		    formated_address += ", " + retPlace.getCp();
        	
        	    if(retPlace.getCiudad() != null)
        		    formated_address += ", " + retPlace.getCiudad();
        	
        	    if(retPlace.getCountry() != null)
        		    formated_address += ", " + retPlace.getCountry();
        	
        	    retPlace.setFormated_address(formated_address);
        
            }
       
        
            return retPlace;
            
        } catch (Exception e) {
            // Every failure lands here, whether from the XML parser, a missing Result, or a
            // setter.
            e.printStackTrace();
            return null;
        }
        
	}
}
