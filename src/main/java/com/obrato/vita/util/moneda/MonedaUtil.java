/*
 * Answers currency questions from three sources. getMoneda posts a country name to a remote script
 * and reads a currency code from its JSON reply. getCambio converts an amount between two codes,
 * using a fixed peseta/euro rate locally and a web calculator for any other pair. getExchangeData
 * scrapes the previous close, open and daily range for a pair from a quote page into a bean. The
 * methods share no state, and each one opens its own connection and reads the whole body line by
 * line before parsing.
 */
package com.obrato.vita.util.moneda;

import android.util.Log;

import com.obrato.vita.beans.MonedaBean;
import com.obrato.vita.util.general.Utiles;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class MonedaUtil extends Utiles {
	
	public String getMoneda(String origen) {

		String result = "";
		
		// Rewrites the "mejic" spelling to "mexic", so "mejico" is sent as "mexico".
		if (origen.contains("mejic")){
			origen = origen.replace("mejic", "mexic");
		}
		
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("origen", origen));
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("http://www.cambio.example/vita/getCambio.php");
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			InputStream is = entity.getContent();

			// convert response to string
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"),8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			is.close();
			result = cleanResponse(sb.toString());

			// A body of "null" followed by the newline added in the loop means no match.
			if (result == null || result.equals("null\n")) {
				return null;
			}

			// solo se usa el primer resultado
			JSONArray jArray = new JSONArray(result);
			// An empty array, like a null body, gives null.
			if(jArray.length() > 0){
				JSONObject json_data = jArray.getJSONObject(0);
				result = json_data.getString("codigo");
			}else{
				result = null;
			}

		} catch (Exception e) {
			// The value set before the error is returned: the empty string if the request itself
			// fails, or the cleaned body if the JSON cannot be read.
			Log.e("log_tag", "Error parsing data " + e.toString());
		}

		return result;
	}
	
	public String getCambio(String origen, String destino, String cantidad) {

		String result = "";

		double cambio = 166.386;
		// Dots are treated as thousands separators and removed, so "1.500" is read as 1500.
		if(cantidad != null && cantidad.contains(".")){
			cantidad = cantidad.replace(".", "");
		}
			
		if(origen.equals("PTS") && destino.equals("EUR")){
			
			DecimalFormat twoDForm = new DecimalFormat("#.##");
			// Worked through, 1000 pesetas give 100000 / 166.386 ≈ 601.01, then / 100.0 ≈ 6.01,
			// formatted with at most two decimals in the default locale.
			result = twoDForm.format(((Long.parseLong(cantidad) * 100L) / cambio) / 100.0);
			
		}else if(origen.equals("EUR") && destino.equals("PTS")){
						
			DecimalFormat twoDForm = new DecimalFormat("#.##");
			// 5 euros give 5 × 166.386 = 831.93 pesetas.
			result = twoDForm.format(Long.parseLong(cantidad) * cambio);
			
		}else{	
				
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("origen", origen));
			try {
				HttpClient httpclient = new DefaultHttpClient();
				// Builds a query such as "100EUR=?USD" from the amount and the two codes.
				String url = "http://www.google.com/ig/calculator?hl=es&q="+cantidad+origen+"=?"+destino;
				HttpPost httppost = new HttpPost(url);
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				InputStream is = entity.getContent();

				// convert response to string
				BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"),8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				is.close();
				result = sb.toString();

				if (result == null || result.equals("null\n")) {
					return null;
				}
				// Keeps the text starting four characters after "rhs" and ending before the next
				// comma. A missing comma makes substring throw, which the catch below handles.
				result = result.substring(result.indexOf("rhs")+4,result.length());
				result = result.substring(0,result.indexOf(","));
				
				// se quedan solo los digitos y el primer separador decimal
				String new_result = "";
				// Non-digit characters make Long.parseLong throw, and the empty catch skips them.
				// A '.' or ',' is kept only while no '.' is already in the result, so "12.5 U.S.
				// dollars" gives "12.5".
				for (int i = 0; i < result.length(); i++) {			
					try {
						if(result.charAt(i) == '.' || result.charAt(i) == ','){
							if(!new_result.contains(".")){
								new_result = new_result+result.charAt(i);
							}
						}else{
							Long.parseLong(""+result.charAt(i));
							new_result = new_result+result.charAt(i);
						}
					} catch (NumberFormatException nfe) {
					}
				}
				if(new_result.length() > 0){
					
					DecimalFormat formateador = new DecimalFormat("###############.###");
					// Double.valueOf accepts only '.', so a kept comma throws here and the catch
					// leaves result as the cut text. Otherwise the value is rounded to at most
					// three decimals through the pattern, and any '.' in the output becomes a
					// comma.
					double importe = Double.valueOf(new_result);
					importe = formateador.parse(formateador.format(importe)).doubleValue();
					
					result = formateador.format(importe);
					result = result.replace(".",",");
				}

			} catch (Exception e) {
				Log.e("log_tag", "Error parsing data " + e.toString());
			}
			
			// Quotes are stripped and whitespace trimmed; an empty result becomes null below.
			if(result.contains("")){
				result = result.replaceAll("\"","").trim();
			}
			
			if(result != null && result.length() == 0){
				result = null;
			}
		}
		
		return result;
	}

	public MonedaBean getExchangeData(MonedaBean monedaBean, String origen,
			String destino) {

		try {

		    // The pair is written as the two codes joined plus "=X", as in "EURUSD=X".
		    URL url = new URL("http://es.finance.yahoo.com/q?s="+origen+destino+"=X");
		    BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream(),"UTF-8"));

		    String inputLine;

		    while ((inputLine = in.readLine()) != null) 
		        {
		        // Only the first line holding "Cierre anterior:" is read, and all the labels must
		        // sit on that same line. A missing label makes substring throw
		        // StringIndexOutOfBoundsException, caught below, and the later values stay unset.
		        if(inputLine.contains("Cierre anterior:")){
		        	
		        	inputLine = inputLine.substring(inputLine.indexOf("Cierre anterior:"),inputLine.length());
		        	inputLine = inputLine.substring(inputLine.indexOf("yfnc_tabledata1"),inputLine.length());
		        	// Skips the 15-character marker plus two more characters and reads up to the
		        	// first '<' after it.
		        	monedaBean.setCierre(inputLine.substring(inputLine.indexOf("yfnc_tabledata1")+17,inputLine.indexOf("<")));
		        	
		        	inputLine = inputLine.substring(inputLine.indexOf("Apertura:"),inputLine.length());
		        	inputLine = inputLine.substring(inputLine.indexOf("yfnc_tabledata1"),inputLine.length());
		        	monedaBean.setApertura(inputLine.substring(inputLine.indexOf("yfnc_tabledata1")+17,inputLine.indexOf("<")));
		        	
		        	inputLine = inputLine.substring(inputLine.indexOf("Rango diario:"),inputLine.length());
		        	inputLine = inputLine.substring(inputLine.indexOf("id="),inputLine.length());
		        	inputLine = inputLine.substring(inputLine.indexOf(">")+1,inputLine.length());
		        	// The range bounds are the texts after the next two "id=" attributes, each
		        	// taken from the end of its tag to the following '<', and joined as "low -
		        	// high".
		        	String menor = inputLine.substring(0,inputLine.indexOf("<"));
		        	inputLine = inputLine.substring(inputLine.indexOf("id="),inputLine.length());
		        	inputLine = inputLine.substring(inputLine.indexOf(">")+1,inputLine.length());
		        	String mayor = inputLine.substring(0,inputLine.indexOf("<"));	
		        	monedaBean.setRango(menor + " - " + mayor);
		        	break;
		        }
		    }

		    in.close();
		    
	    } catch (MalformedURLException e) {
	    	e.printStackTrace();
	        
	    } catch (UnsupportedEncodingException e) {
	    	e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (StringIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		
		// The same bean passed in is returned. On an error, fields set before the failure keep
		// their values.
		return monedaBean;
	}

}
