/*
 * Looks up a word on an online dictionary search page and returns each numbered sense as a "number
 * text" string, built by slicing the HTML at fixed span markers.
 */
package com.obrato.vita.util.rae;

import android.util.Log;

import com.obrato.vita.util.general.Utiles;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class RaeUtil extends Utiles {
	
	public List<String> getRAE(String palabra) {
		List<String> terminos=new ArrayList<String>();
		
		try {
			URL url = new URL("http://buscon.rae.es/drae/srv/search?val="+palabra);
			URLConnection conexion = url.openConnection();
			
			BufferedReader reader = new BufferedReader(new InputStreamReader(conexion.getInputStream(), "UTF-8"));
			String linea="";
			while((linea = reader.readLine())!=null){
				// cada acepción avanza la línea hasta su texto, para pasar a la siguiente
				while(linea.contains("<span class=\"d\"><B>")){
					String cadena="";
					// Adding 19, the length of the marker, moves past it, and the sense number is
					// the text up to "</B>". Adding 16 likewise skips the second span tag, and the
					// definition ends at "</span></p><p".
					int ini = linea.indexOf("<span class=\"d\"><B>")+19;
					linea=linea.substring(ini,linea.length());
					ini=linea.indexOf("</B>");
					String number=linea.substring(0, ini).trim();
					
					ini = linea.indexOf("<span class=\"b\">")+16;
					linea=linea.substring(ini,linea.length());
					ini=linea.indexOf("</span></p><p");
					cadena=linea.substring(0, ini).trim();

					terminos.add(number+" "+cadena);
				}
			}
			reader.close();
		} catch (Exception e) {
			// A failure returns the senses collected before it, possibly an empty list, rather
			// than null.
			Log.e("log_tag", "Error parsing data "+e.toString());
			return terminos;
		}
		return terminos;
	}
}
