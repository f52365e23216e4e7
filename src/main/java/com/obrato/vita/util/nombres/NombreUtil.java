/*
 * Looks up a name's meaning by fetching a search page for the URL-encoded name and scraping the
 * block after a matching title attribute. The scraped block is then passed through the inherited
 * cleanHtml.
 */
package com.obrato.vita.util.nombres;

import android.net.Uri;

import com.obrato.vita.util.general.Utiles;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class NombreUtil extends Utiles{
	
	/**
	 * Busca el significado de un nombre en la web.
	 * <p>
	 * 
	 * @param nombre
	 *            Nombre a buscar.
	 * 
	 * @return Significado sin HTML, o null si no se encuentra.
	 * <p>
	 * 
	 */
	public String getSignificado(String nombre){

		String resp = "";
		try {
			URL url = new URL("http://www.misabueso.com/nombres/nombre.php?submit=submit&nombre="+Uri.encode(nombre));
			URLConnection conexion = url.openConnection();
			BufferedReader in = new BufferedReader(
					new InputStreamReader(conexion.getInputStream(),"UTF-8"));
			String linea = "";
			while ((linea = in.readLine()) != null) {
				// Matches on the name with its first letter upper-cased, so "maria" looks for
				// title="Maria". An empty name throws in substring, and the catch returns null.
				if (linea.contains("title="+"\""+nombre.substring(0,1).toUpperCase()+
						nombre.substring(1,nombre.length())+"\"")) {
					resp = resp+linea; 
					while ((linea = in.readLine()) != null) {
						if (linea.contains("</div>")) {
							resp = resp+linea;
							break;
						}
						resp = resp+linea;
					}
					break;
				}	
			}
			in.close();
			if (resp.equals("")){
				resp = null;
			}else{
				resp = resp.substring(resp.indexOf("title="+"\""+nombre.substring(0,1).toUpperCase()+
								nombre.substring(1,nombre.length())+"\""),resp.length()).trim();
				// From the title onward, only the text after the second "<p>" and before the first
				// "</div>" is kept.
				resp = resp.substring(resp.indexOf("<p>")+3,resp.indexOf("</div>")).trim();
				resp = resp.substring(resp.indexOf("<p>")+3,resp.length()).trim();
			}	
			if (resp != null){
				resp = cleanHtml(resp);
			}
		}catch (Exception e) {
			resp = null;
		}
		return resp;
	}

}
