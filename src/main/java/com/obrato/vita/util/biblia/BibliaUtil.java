/*
 * Turns a free-text scripture query into a lookup on a remote concordance service and packs the
 * matching verses into a BiblieBean. consultarBiblia rewrites the first two numeric tokens as
 * chapter:verse, then passes the phrase to consultaServicio. consultaServicio posts the phrase as
 * form field q in ISO-8859-1, strips the HTML reply and collects up to 10 verse texts. Request
 * failures and empty matches yield null.
 */
package com.obrato.vita.util.biblia;

import android.util.Log;

import com.obrato.vita.beans.BiblieBean;
import com.obrato.vita.util.general.Utiles;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class BibliaUtil extends Utiles{

	
		public BiblieBean consultarBiblia(final String termino){
			final String modifiedPhrase = replaceNumber(termino);
			
			final StringTokenizer st = new StringTokenizer(modifiedPhrase, " ");
			String n1 = null,n2 = null;
			
			// Take the first two numeric tokens (chapter and verse)
			while(st.hasMoreTokens()){
				String token = st.nextToken();
				if(!isNumber(token)) continue;
				
				if(n1 != null){
					n2 = token;
					break;
				}
				n1 = token;
			}
			String newTermino = null;
			final String n1SinCeros = eliminarCeros(n1);
			final String n2SinCeros = eliminarCeros(n2);

			if(n1 != null && n2 != null){
				// Example: "juan 03 16" becomes "juan 3:16". The two numbers must be adjacent and
				// split by one space, or replace finds nothing and the phrase is sent unchanged.
				newTermino = modifiedPhrase.replace(n1 + " " + n2, n1SinCeros + ":" + n2SinCeros);
			} else {
				newTermino = modifiedPhrase;
			}
				
			
			return consultaServicio(newTermino);
		}
		
		private String eliminarCeros(String numero){
			// Keeps at least one digit, so "007" gives "7" and "0" stays "0"; null passes through.
			while(numero != null && (numero.length() > 1 && numero.startsWith("0"))){
				numero = numero.substring(1, numero.length());
			}
			return numero;
		}
	
	//Funcion de control de la consulta
	private BiblieBean consultaServicio(String termino){
		BiblieBean bb = null;
		try{
			// An empty term makes substring throw, and the outer catch returns null.
			termino = termino.substring(0, 1).toUpperCase() + termino.substring(1, termino.length());
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(); 
			nameValuePairs.add(new BasicNameValuePair("q", termino)); 
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("http://www.pedrangular.com/cgi-bin/concordancia/show.pl");
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "iso-8859-1"));
			HttpResponse response = httpclient.execute(httppost);
			InputStream is = response.getEntity().getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			is.close();
			String result=sb.toString();
			result = cleanResponse(result);

			if(result != null && result.length() > 0){

				bb = new BiblieBean();

				try{
					bb.setTermino(termino);
					final List<String> lista = new ArrayList<String>();
					
					if(result.contains("verse_num")){
						// Collect at most 10 verses
						while(result.contains("verse_num") && lista.size() < 10){
							// Text before the next span marker is one verse; if no "<span class"
							// remains, substring throws and the inner catch returns null.
							lista.add(cleanHtml(result.substring(0, result.indexOf("<span class"))).trim());
							
							// Adding 7, the length of "</span>", skips the closing tag.
							int finSpan = result.indexOf("</span") + 7;
							result = result.substring(finSpan,result.length());
						}
					} else if (!result.contains("No se han encontrado coincidencias")){
						// Without verse markers, any reply but the no-match message becomes one
						// entry.
						lista.add(cleanHtml(result));
					}

					if(lista != null && lista.size() > 0){
						bb.setResultados(lista);
					} else {
						// An empty list gives null, never an empty bean.
						bb = null;
					}

				} catch(Exception e){
					return null;
				}
			}
			Log.i("TAG",result);

		}catch (Exception e){
			bb = null;
		}
		
		return bb;
		
		
	}
}
