/*
 * Fetches cooking recipes into RecetaBean objects, either by scraping a recipe website or from a
 * remote recipe store that answers HTTP POST requests with JSON. Each bean gets a name, an
 * ingredient list, preparation text and, optionally, an image from ImagenesUtil. The public
 * getReceta finds the first match in a search listing and hands its URL and name to the private
 * overload, which reads the recipe page itself. setReceta sends a bean to the store and
 * getRecetaDB searches the store by name. getRecetaAleatoria asks getNumRecetas for the row count
 * to pick a random id. Failures are logged or swallowed and surface as null or as partly filled
 * beans.
 */
package com.obrato.vita.util.recetas;

import android.util.Log;

import com.obrato.vita.beans.RecetaBean;
import com.obrato.vita.util.general.Utiles;
import com.obrato.vita.util.imagenes.ImagenesUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;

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

public class RecetasUtil extends Utiles {

	/**
	 * Obtiene una receta de la web de recetas.net
	 * @param receta
	 * @param tamanioImagenes 
	 * @return
	 */
	public RecetaBean getReceta(String receta, String tamanioImagenes, boolean ocultarImagenesRecetas) {
		RecetaBean recetaBean=null;
		
		try {
			String rec_url = "";
			String name="";
			// Spaces become "+" in the search words, e.g. "tarta de queso" gives tarta+de+queso.
			String s=receta.replaceAll(" ", "+");
			URL url = new URL("http://www.recetas.net/igoogle/listado.asp?palabras="+s);
			
			URLConnection conexion = url.openConnection();
			
			// Both requests to the recipe site carry the same fixed User-agent and From headers,
			// and both pages are decoded as ISO-8859-1 rather than UTF-8.
			conexion.setRequestProperty("User-agent", "recetario agent");
			conexion.setRequestProperty("From", "contacto@recetario.example");
			
			BufferedReader in = new BufferedReader(new InputStreamReader(
					conexion.getInputStream(),"ISO-8859-1"));
			String linea = "";
			
			rec_url+="http://www.recetas.net/";
			
			while ((linea = in.readLine()) != null) {
				if (linea.contains("tit_it")) {
					
					// Only the first listing line containing "tit_it" is used. The recipe path
					// starts 17 characters after that marker and stops 3 characters before
					// "target". The name runs from 16 characters after "target" to "</a>". If no
					// such line appears, rec_url stays the bare site root and name stays empty.
					rec_url +=linea.substring(linea.indexOf("tit_it") + 17,
							linea.indexOf("target")-3);
					name=linea.substring(linea.indexOf("target")+16,linea.indexOf("</a>"));
					break;
				}
			}
			in.close();
			
			// Any exception here, including one thrown from the overload, is swallowed and leaves
			// recetaBean null.
			recetaBean=getReceta(rec_url, name, tamanioImagenes, ocultarImagenesRecetas);
  			
		} catch (Exception e) {
		}
		// A bean whose name is null is discarded, so callers get either null or a bean with a
		// non-null name.
		if(recetaBean!=null){
			if(recetaBean.getNombre()==null){
				recetaBean=null;
			}
		}
		
		return recetaBean;
	}



	/**
	 * Obtiene la información referente a una receta determinada
	 * @param rec_url
	 * @param name
	 * @param tamanioImagenes 
	 * @return
	 */
	private RecetaBean getReceta(String rec_url, String name, String tamanioImagenes, boolean ocultarImagenesRecetas) {
		RecetaBean recetaBean=new RecetaBean();
		// The name comes from the search listing, not from the recipe page.
		recetaBean.setNombre(name);
		String linea="";
			
		try{
			URL url = new URL(rec_url);
			URLConnection conexion = url.openConnection();
			
			conexion.setRequestProperty("User-agent", "recetario agent");
			conexion.setRequestProperty("From", "contacto@recetario.example");
			
			BufferedReader in = new BufferedReader(new InputStreamReader(
					conexion.getInputStream(),"ISO-8859-1"));
			
			List<String> ingredientes=new ArrayList<String>();
			
			while ((linea = in.readLine()) != null) {
				// Each line containing "amount" yields one ingredient, taken from 8 characters
				// after the marker (its 6 letters plus two) to the last "</span>". Non-breaking
				// space entities become spaces and the name span tags are removed.
				if(linea.contains("amount")){
					String ingrediente=linea.substring(linea.indexOf("amount")+8,linea.lastIndexOf("</span>"));
					ingrediente=ingrediente.replaceAll("&nbsp;", " ");
					ingrediente=ingrediente.replaceAll("<span itemprop=\"name\">", "");
					ingrediente=ingrediente.replaceAll("</span>", "");
					
					ingredientes.add(ingrediente);
				}
				else if(linea.contains("instructions")){
					// Each "instructions" line overwrites the description, so the last such line
					// wins. Its text starts 15 characters after the marker and loses its "<br>"
					// tags.
					String descripcion=linea.substring(linea.indexOf("instructions")+15,linea.lastIndexOf("</span>")).replaceAll("<br>", "");

					recetaBean.setDescripcion(descripcion);
				}
			}
			// The ingredient list is set only after the whole page has been read, and it is set
			// even when empty.
			recetaBean.setIngredientes(ingredientes);
			in.close();
		}catch(Exception e){
			recetaBean=null;
		}
		if(recetaBean.getNombre()==null){
			recetaBean=null;
		}else{
			// An image is looked up by recipe name at the requested size only when recipe images
			// are not hidden.
			if(!ocultarImagenesRecetas){
				ImagenesUtil iu=new ImagenesUtil();
				recetaBean.setImagen(iu.getImagen(recetaBean.getNombre(), tamanioImagenes));
			}
		}
		
		return recetaBean;
	}
	
	/**
	 * Inserta la receta que se pasa como parametro en la BD
	 * @param recetaBean
	 */
	public void setReceta(RecetaBean recetaBean){
		
		// Builds three form fields: nombre, the ingredients joined with ";", and elaboracion.
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

        nameValuePairs.add(new BasicNameValuePair("nombre",recetaBean.getNombre()));
        String ingredientes="";
        for(String ing:recetaBean.getIngredientes()){
        	ingredientes+=ing+";";
        }
        //eliminamos el último punto y coma
        if(ingredientes!=null && ingredientes.length() > 0){
        	// For example, ["2 huevos", "sal"] becomes "2 huevos;sal", and an empty list sends an
        	// empty string.
        	ingredientes=ingredientes.substring(0, ingredientes.length()-1);
        }
        nameValuePairs.add(new BasicNameValuePair("ingredientes",ingredientes));
        nameValuePairs.add(new BasicNameValuePair("elaboracion",recetaBean.getDescripcion()));
		
		try{
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("http://www.recetario.example/vita/setRecetas.php");
   
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            // The response is ignored and any error is only logged, so the caller cannot tell
            // whether the recipe was stored.
            httpclient.execute(httppost);

    }catch(Exception e){
            Log.e("log_tag", "Error parsing data "+e.toString());
    }
	}

	/**
	 * Obtiene la receta que coincida con el parámetro que se pasa en la BD
	 * @param nombreReceta
	 * @param tamanioImagenes 
	 * @param ocultarImagenesRecetas 
	 * @return
	 */
	public RecetaBean getRecetaDB(String nombreReceta, String tamanioImagenes, boolean ocultarImagenesRecetas) {
		gc();
		//formatear
		String s="%"+nombreReceta.replaceAll(" ", "%")+"%";
		
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

        nameValuePairs.add(new BasicNameValuePair("parametros",s));

        RecetaBean recetaBean=null;		
		try{
	        HttpClient httpclient = new DefaultHttpClient();
	        HttpPost httppost = new HttpPost("http://www.recetario.example/vita/getRecetas.php");
	        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
	        HttpResponse response = httpclient.execute(httppost);
	        HttpEntity entity = response.getEntity();
	        InputStream is = entity.getContent();
	
	        BufferedReader reader = new BufferedReader(new InputStreamReader(is,"UTF-8"),8);
	        StringBuilder sb = new StringBuilder();
	        
	        String line = null;
	        // Reads at most 1000 lines of the response, and each line is re-terminated with "\n".
	        for(int in=0;in<1000;in++){
	        	line=reader.readLine();
	        	if(line==null){
	        		break;
	        	}
	        	sb.append(line + "\n");
	        }
	        is.close();
	
	        String result = sb.toString();
	        
	        // Because of the appended newline, a reply reading just null compares as "null\n", and
	        // then no bean is returned.
	        result=cleanResponse(result);
	        
	        //parse json data
	        if (result == null || result.equals("null\n")) {
	        	return recetaBean;
	        }
	        
	        // From here a bean is always returned, even when the array is empty or parsing fails
	        // part way. In those cases its fields are left unset or partly set.
	        recetaBean = new RecetaBean();
	        
	        JSONArray jArray = new JSONArray(result);
	        
	        // Only the first element is used, because the loop breaks after filling the bean.
	        for(int i=0; i<jArray.length(); i++){
	                JSONObject json_data = jArray.getJSONObject(i);
	                
	                recetaBean.setNombre(json_data.getString("nombre"));
	                
	                String ingrediente=json_data.getString("ingredientes");
	                // StringTokenizer skips empty pieces, so "a;;b" gives two ingredients.
	                StringTokenizer st=new StringTokenizer(ingrediente, ";");
	                
	                List<String> ingredientes=new ArrayList<String>(st.countTokens());
	                while(st.hasMoreTokens()){
	                	String ing=st.nextToken();
	                	//limpieza de caracteres indeseados
	                	ing=ing.replaceAll("\u00b7", "");
	                	// Cleanup example: "· 200 g  harina" loses the middle dot and then its
	                	// double space collapses, giving " 200 g harina". Triple spaces are
	                	// collapsed first, so they also end as one space. Every hyphen is removed,
	                	// including any inside words.
	                	ing=ing.replaceAll("-", "");
	                	ing=ing.replaceAll("   ", " ");
	                	ing=ing.replaceAll("  ", " ");
	                	ingredientes.add(ing);
	                }
	                recetaBean.setIngredientes(ingredientes);
	                
	                recetaBean.setDescripcion(json_data.getString("elaboracion"));
	                
	                if(!ocultarImagenesRecetas){
						ImagenesUtil iu=new ImagenesUtil();
						recetaBean.setImagen(iu.getImagen(recetaBean.getNombre(), tamanioImagenes));
					}
	                
	                break;
	        }
		
        }catch(Exception e){
	        Log.e("log_tag", "Error parsing data "+e.toString());
        }
		
		return recetaBean;
	}

	/**
	 * Picks a random id from the row count in the store and fetches that recipe. It parses the
	 * reply like getRecetaDB, but reads the response without the 1000-line cap.
	 */
	public RecetaBean getRecetaAleatoria(String tamanioImagenes, boolean ocultarImagenesRecetas) {
		String num=null;
		
		num=this.getNumRecetas();
		
		if(num!=null){
			try{
				Random r=new Random();
				// The id is a random value in [0, count) shifted by 9558, so a count of 120 gives
				// ids 9558 to 9677. A count of 0 or a non-number makes nextInt or parseInt throw,
				// and 9559 is used instead.
				int x=r.nextInt(Integer.parseInt(num))+9558;
				num=x+"";
			}catch(Exception e){
				num="9559";
			}
		}
		
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

        nameValuePairs.add(new BasicNameValuePair("id",num));

        RecetaBean recetaBean=null;		
		try{
	        HttpClient httpclient = new DefaultHttpClient();
	        HttpPost httppost = new HttpPost("http://www.recetario.example/vita/getRecetas.php");
	        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
	        HttpResponse response = httpclient.execute(httppost);
	        HttpEntity entity = response.getEntity();
	        InputStream is = entity.getContent();
	
	        BufferedReader reader = new BufferedReader(new InputStreamReader(is,"UTF-8"),8);
	        StringBuilder sb = new StringBuilder();
	        
	        String line = null;
	        while((line = reader.readLine()) != null) {
	                sb.append(line + "\n");
	        }
	        is.close();
	
	        String result = sb.toString();
	        
	        result=cleanResponse(result);
	        
	        //parse json data
	        if (result == null || result.equals("null\n")) {
	        	return recetaBean;
	        }
	        
	        recetaBean = new RecetaBean();
	        
	        JSONArray jArray = new JSONArray(result);
	        
	        for(int i=0; i<jArray.length(); i++){
	                JSONObject json_data = jArray.getJSONObject(i);
	                
	                recetaBean.setNombre(json_data.getString("nombre"));
	                
	                String ingrediente=json_data.getString("ingredientes");
	                StringTokenizer st=new StringTokenizer(ingrediente, ";");
	                
	                List<String> ingredientes=new ArrayList<String>(st.countTokens());
	                while(st.hasMoreTokens()){
	                	String ing=st.nextToken();
	                	//limpieza de caracteres indeseados
	                	ing=ing.replaceAll("\u00b7", "");
	                	ing=ing.replaceAll("-", "");
	                	ing=ing.replaceAll("   ", " ");
	                	ing=ing.replaceAll("  ", " ");
	                	ingredientes.add(ing);
	                }
	                recetaBean.setIngredientes(ingredientes);
	                
	                recetaBean.setDescripcion(json_data.getString("elaboracion"));
	                
	                if(!ocultarImagenesRecetas){
						ImagenesUtil iu=new ImagenesUtil();
						recetaBean.setImagen(iu.getImagen(recetaBean.getNombre(), tamanioImagenes));
					}
	                
	                break;
	        }
		
        }catch(Exception e){
	        Log.e("log_tag", "Error parsing data "+e.toString());
        }
		
		return recetaBean;
	}
	
	/**
	 * Obtiene el número de elementos que tiene la tabla de receta en la BD
	 * @return
	 */
	private String getNumRecetas() {
		// If the request fails before any text is read, this empty string is returned.
		// getRecetaAleatoria's parseInt then throws on it and falls back to 9559.
		String result="";
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

        
        try{
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("http://www.recetario.example/vita/getNumRecetas.php");
            // An empty form is posted, because the count request takes no parameters.
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();
            InputStream is = entity.getContent();

		    BufferedReader reader = new BufferedReader(new InputStreamReader(is,"UTF-8"),8);
            StringBuilder sb = new StringBuilder();
            
            String line = null;
            while((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
            }
            is.close();

            result = sb.toString();
            
            result=cleanResponse(result);
            
            //parse json data
            if (result == null || result.equals("null\n")) {
            	return null;
            }
            
            JSONArray jArray = new JSONArray(result);
            
            for(int i=0; i<jArray.length(); i++){
                    JSONObject json_data = jArray.getJSONObject(i);

                    // The count is read as a string from the "count(*)" key of the first array
                    // element. An empty array leaves the cleaned response text as the result.
                    result=json_data.getString("count(*)");
                    break;
            }

		}catch(Exception e){
            Log.e("log_tag", "Error parsing data "+e.toString());
        }
		
		return result;
	}
}
