package com.obrato.vita.util.translator;

import android.net.Uri;

import com.obrato.vita.util.general.Utiles;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthSchemeRegistry;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.auth.BasicSchemeFactory;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Translates a phrase through the Google Translate v2 REST API with one GET request and returns
 * the first translated text. A leading '#' is removed before sending and put back on the result.
 * The JSON body passes through the inherited cleanResponse before it is parsed.
 */
public class UtilTranslator extends Utiles{

	private String key = "YOUR_API_KEY";

		public String getTraduccion(String phrase, String idioma_origen, String idioma_destino) throws URISyntaxException, ClientProtocolException, IOException, JSONException{
			// Example: "#hola" from es to en is sent as "hola", and a returned "hello" comes back
			// as "#hello".
			boolean hasAl = false;
			if(phrase.startsWith("#")){
				phrase = phrase.substring(1, phrase.length());
				hasAl = true;
			}
			// Turns the HTML entity for an apostrophe back into the character before the phrase is
			// URL-encoded.
			phrase = phrase.replaceAll("&#39;", "'");
			// API Key
			String api_key = key;

			// Registers basic authentication under its scheme name and gives the client an empty
			// credentials provider.
			BasicScheme basicScheme = new BasicScheme();
		    AuthSchemeRegistry authRegistry = new AuthSchemeRegistry();
		    authRegistry.register(basicScheme.getSchemeName(),
		                          new BasicSchemeFactory());

		    DefaultHttpClient client = new DefaultHttpClient();

		    HttpGet request = new HttpGet();
		    client.setProxyAuthenticationHandler(null);
		    client.setAuthSchemes(authRegistry);
		    client.setCredentialsProvider(new BasicCredentialsProvider());

			// Only the phrase is URL-encoded; the language codes are inserted as given.
			String url_string = "https://www.googleapis.com/language/translate/v2?" +
					"key="+api_key +"&q="+Uri.encode(phrase)+"&source="+idioma_origen+"&target="+idioma_destino;
			 request.setURI(new URI(url_string));

			 HttpResponse response = client.execute(request);
			    BufferedReader in = new BufferedReader
			      (new InputStreamReader(response.getEntity().getContent(),"UTF-8"), 8192);
			    StringBuilder stringBuilder = new StringBuilder();

			    int ch;
			    // Reads the body one char at a time, decoded as UTF-8. The HTTP status is not
			    // looked at, so whatever body comes back goes on to parsing.
			    while ((ch = in.read()) > -1) {
			       stringBuilder.append((char) ch);
			    }
			    in.close();

			    String result = cleanResponse(stringBuilder.toString());
			    // Throws JSONException if the cleaned body is not a JSON object, and that
			    // exception propagates to the caller.
			    JSONObject json = new JSONObject(result);

			    if(json != null){
			    	// For "Bad language pair", the phrase is returned as sent, without the '#', which
			    	// is re-added below.
			    	if(result.contains("Bad language pair")){
			    		result = phrase;
			    	}
			    	else{
			    		//obtenemos primera respuesta
			    		result = json.getJSONObject("data").getJSONArray("translations").getJSONObject(0).getString("translatedText");
			    	}
			    	if(hasAl){
			    		result = "#" + result;
			    	}
			    }
			    return result;
	}
}
