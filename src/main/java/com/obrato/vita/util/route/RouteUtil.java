/*
 * Requests directions between two places from the Google Directions JSON service and turns the
 * reply into a DirecctionBean. getDirecctions builds the query URL, sends it, reads the whole body
 * as UTF-8 text, and passes it through the inherited cleanResponse. It then copies the first
 * route's first leg, the route summary and each step of that leg into beans. Any network or JSON
 * failure is logged and returned to the caller as null rather than thrown.
 */
package com.obrato.vita.util.route;

import android.net.Uri;
import android.util.Log;

import com.obrato.vita.beans.DirecctionBean;
import com.obrato.vita.beans.DirecctionStepsBean;
import com.obrato.vita.util.general.Utiles;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class RouteUtil extends Utiles{
	
	
	/**
	 * modo must not be null, because it is compared outside the try blocks; a null there would
	 * throw instead of giving null.
	 */
	public DirecctionBean getDirecctions(String origen, String destino, String modo){
		String modeDirectionsGoogle="";
		InputStream is = null;
	    String result = "";
	    gc();
	    // Only this exact string selects walking; every other value, other travel modes included,
	    // falls through to driving.
	    if (modo.equals("google.maps.DirectionsTravelMode.WALKING")){
	    	modeDirectionsGoogle="walking";
	    }else{
	    	modeDirectionsGoogle="driving";
	    }
	    
	    // The reply is requested in Spanish, so the distance and duration texts read below come
	    // back in Spanish; for example origen "Madrid", destino "Toledo" and the walking mode give
	    // ...origin=Madrid&destination=Toledo&sensor=true&language=es&mode=walking.
	    String url="http://maps.googleapis.com/maps/api/directions/json?origin="+Uri.encode(origen)+"&destination="+Uri.encode(destino)+"&sensor=true&language=es&mode="+modeDirectionsGoogle;
	    // Origin and destination are URL-encoded, so "Calle Mayor 5" becomes "Calle%20Mayor%205"
	    // and no space is left for the line below.
	    String urlCodificada=url.replaceAll(" ", "%20");  //encode spaces for the URL
	    try{
	        HttpClient httpclient = new DefaultHttpClient();
	        HttpPost httppost = new HttpPost(urlCodificada);
	        // The query string carries every parameter, so the POST has no body; any exception
	        // while building or executing the request ends the method with null.
	        HttpResponse response = httpclient.execute(httppost);
	        HttpEntity entity = response.getEntity();
	        is = entity.getContent();
	    }catch(Exception e){
	        Log.e("log_tag", "Error parsing data "+e.toString());
	        return null;
	    }
	    //convert response to string
	    try{
	            BufferedReader reader = new BufferedReader(new InputStreamReader(is,"UTF-8"),8);
	            StringBuilder sb = new StringBuilder();
	            String line = null;
	            while ((line = reader.readLine()) != null) {
	                    sb.append(line + "\n");
	            }
	            is.close();
	            result=sb.toString();
	            result = cleanResponse(result);
	            //parse json data
	            JSONObject completeJSONObj = new JSONObject(result) ;
	            JSONArray jArray = completeJSONObj.getJSONArray("routes");
	            DirecctionBean db = new DirecctionBean();
	            // Index 0 serves both arrays, so only the first route and its first leg are read;
	            // an empty routes array makes getJSONObject throw, and the catch below turns that
	            // into null.
	            int i=0;
	            List<DirecctionStepsBean> pasos = new ArrayList<DirecctionStepsBean>();
            	JSONObject json_data = jArray.getJSONObject(i);
    	        JSONArray jArray2 = json_data.getJSONArray("legs");
    	        JSONObject json_data2 = jArray2.getJSONObject(i);
    	        db.setDuracionViaje(json_data2.getJSONObject("duration").getString("text"));
    	        db.setDistancia(json_data2.getJSONObject("distance").getString("text"));
    	        db.setDestino(json_data2.getString("end_address"));
    	        // Coordinates are stored as strings; Android's org.json getString coerces the
    	        // numeric lat and lng to text.
    	        db.setDestinoLat(json_data2.getJSONObject("end_location").getString("lat"));
    	        db.setDestinoLng(json_data2.getJSONObject("end_location").getString("lng"));
    	        db.setOrigen(json_data2.getString("start_address"));
    	        db.setOrigenLat(json_data2.getJSONObject("start_location").getString("lat"));
    	        db.setOrigenLng(json_data2.getJSONObject("start_location").getString("lng"));
    	        db.setSumario(json_data.getString("summary"));
    	        
    	        JSONArray jArray3 = json_data2.getJSONArray("steps"); 
    	          	          
    	            // Every step field is required: one missing key throws and discards the whole
    	            // result rather than returning a partial route.
    	            for (int j = 0; j < jArray3.length(); j++) {
    	            	
    	            	DirecctionStepsBean dsb = new DirecctionStepsBean();
    	            	JSONObject json_data3 = jArray3.getJSONObject(j); 
    	            	dsb.setDistancia(json_data3.getJSONObject("distance").getString("text"));
    	            	dsb.setDuracion(json_data3.getJSONObject("duration").getString("text"));
    	            	dsb.setDestinoLat(json_data3.getJSONObject("end_location").getString("lat"));
    	            	dsb.setDestinoLng(json_data3.getJSONObject("end_location").getString("lng"));
    	            	dsb.setInstrucciones(json_data3.getString("html_instructions"));
    	            	dsb.setOrigenLat(json_data3.getJSONObject("start_location").getString("lat"));
    	            	dsb.setOrigenLng(json_data3.getJSONObject("start_location").getString("lng"));
    	            	dsb.setModo(json_data3.getString("travel_mode"));
    	            	
    	            	pasos.add(dsb);
	            }
    	          	// A leg with no steps still yields a bean, with an empty step list.
    	          	db.setPasos(pasos);
	            
	            return db;
	    }catch(Exception e){
	            Log.e("log_tag", "Error parsing data "+e.toString());
	    }
	    return null;
	}

}
