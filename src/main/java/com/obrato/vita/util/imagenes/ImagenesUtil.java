/*
 * Loads images from three sources: a web image search queried by term, image URLs, and the
 * device's MediaStore. Before each search, getBloqueoImagenes asks a backend whether the term is
 * blocked. The search code then reads the JSON "responseData.results" array and takes
 * "unescapedUrl" from each entry. getImagenes pages through results eight at a time by recursion,
 * and lists the device's images when the term is blank. Both getImage methods decode in two
 * passes: first reading only the bounds to choose a power-of-two inSampleSize, then reopening the
 * source to decode the reduced bitmap. cleanResponse and gc come from Utiles.
 */
package com.obrato.vita.util.imagenes;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.obrato.vita.beans.ImagenBean;
import com.obrato.vita.util.general.Utiles;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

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

@SuppressWarnings("deprecation")
public class ImagenesUtil extends Utiles {
	
	/**
	 * Camera photos folder path
	 */
    public final String CAMERA_IMAGE_BUCKET_NAME = Environment
                    .getExternalStorageDirectory().toString()
                    + "/DCIM/Camera";
    /**
     * Computed once per instance by getBucketId from the camera folder path.
     */
    public final String CAMERA_IMAGE_BUCKET_ID = getBucketId(CAMERA_IMAGE_BUCKET_NAME);

    
	public ImagenesUtil() {
		super();
	}
	
	public Bitmap getImagen(Resources resources, int id){
		
		return BitmapFactory.decodeResource(resources, id);
	}

	/**
	 * Scales to a size-by-size square without keeping the aspect ratio, with filtering off. A null
	 * bitmap is returned as null.
	 */
	public Bitmap getScaledImagen(Bitmap mImage, int size){
			
		if(mImage != null){
			mImage = Bitmap.createScaledBitmap (mImage, size, size, false);
		}
		
		return mImage;
	}
	
	
	/**
	 * Decodes the first of up to two search hits for the term. Returns null when the term is empty
	 * or blocked, or when any step fails.
	 */
	public Bitmap getImagen(String termino, String imgsz){
		
		Bitmap bm = null;
		String img1 = null;
		String img2 = null;
		
		// Only spaces are percent-encoded; every other character goes into the query unchanged.
		String q = termino.replaceAll(" ", "%20");
		
		if(q != null && q.length() > 0 && !getBloqueoImagenes(q)){
			
			try{
				//create the url
				URL url = new URL("https://ajax.googleapis.com/ajax/services/search/images?v=1.0&q=" + q + "&rsz=2&imgtype=photo&safe=active&imgsz=" + imgsz);
				//read from the url
		        BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), "UTF-8"), 8);
		        StringBuilder builder = new StringBuilder();
		        String line = null;
		        
		        while ((line = reader.readLine()) != null) {
		          builder.append(line + "\n");
		        }
		
		        reader.close();
		     
		        String result = cleanResponse(builder.toString());
		        
		        //parse json data
		        JSONObject completeJSONObj = new JSONObject(result);
		        JSONObject responseObj = completeJSONObj.getJSONObject("responseData");
	        	JSONArray jArray = responseObj.getJSONArray("results");
	        	
	        	// rsz=2 asks for two results. The loop keeps the first URL in img1 and the second
	        	// in img2, then stops.
	        	for(int i=0;i<jArray.length();i++){
	        		
	        		JSONObject json_data = jArray.getJSONObject(i);

	        		if(img1!=null){
	        			img2 = json_data.getString("unescapedUrl");
	        			break;
	        			
	        		}else{
	        			img1 = json_data.getString("unescapedUrl");
	        		} 
	        	}
	        	
		        // If fetching or decoding the first URL throws (including a null img1), the second
		        // URL is tried. A failure there goes to the outer catch, leaving bm null.
		        if (result != null){
		        	
		        	try{
		        		URL aURL = new URL(img1);
		        		bm = BitmapFactory.decodeStream((InputStream)aURL.getContent());
			        	
		        	}catch (Exception e) {
		        		
		        		URL aURL = new URL(img2);
		        		bm = BitmapFactory.decodeStream((InputStream)aURL.getContent());
					}
		        	
		        }
			    
				
			} catch (Exception e) {
	            Log.e("log_tag", "Error parsing data " + e.toString());
	        }
		}
		return bm;
	}
	

	/**
	 * p is the start offset into the search results, and each request asks for eight hits.
	 */
	public List<ImagenBean> getImagenes(Context ctx, String termino, String imgsz, int p){
		
		List<ImagenBean> lista = null;
		
		// A null or blank term skips the search and lists the device's own images instead.
		if(termino != null && !termino.trim().equals("")){

			String q = termino.replaceAll(" ", "%20");
			
			if(q != null && q.length() > 0 && !getBloqueoImagenes(q)){
				
				try{
					//create the url
					URL url = new URL("https://ajax.googleapis.com/ajax/services/search/images?v=1.0&q=" + q + "&imgtype=photo&safe=active&imgsz=" + imgsz + "&start=" + p + "&rsz=8");
					
					//read from the url
			        BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), "UTF-8"), 8);
			        StringBuilder builder = new StringBuilder();
			        String line = null;
			        
			        while ((line = reader.readLine()) != null) {
			          builder.append(line + "\n");
			        }
			        reader.close();
			     
			        String result = cleanResponse(builder.toString());
			        
			        //parse json data
			        JSONObject completeJSONObj = new JSONObject(result);
			        JSONObject responseObj = completeJSONObj.getJSONObject("responseData");
		        	JSONArray jArray = responseObj.getJSONArray("results");
		        	
		        	// lista stays null for an empty result array, which also keeps the paging
		        	// below from running.
		        	if(jArray != null && jArray.length() > 0)
		        		lista = new ArrayList<ImagenBean>();
		        	
		        	// Spaces are restored both for the beans and for the recursive call, which
		        	// encodes them again.
		        	q = q.replaceAll("%20", " ");
		        	
		        	for(int i=0;i<jArray.length();i++){
		        		
		        		ImagenBean im = new ImagenBean();
		        		im.setTermino(q);
		        		im.setGoogle(true);
		        		
		        		JSONObject json_data = jArray.getJSONObject(i);
		        		im.setImagen(json_data.getString("unescapedUrl"));
		        		
		        		lista.add(im);
		        	}
			        	
			        
					
				} catch (Exception e) {
		            Log.e("log_tag", "Error parsing data " + e.toString());
		        }
			   
			   // Each page that returned hits while p is below 25 fetches the next page at p+8. A
			   // full run therefore requests offsets 0, 8, 16, 24 and 32, up to 40 results in
			   // total. An empty or failed page ends the chain, and every page repeats the block
			   // check.
			   if(lista != null && lista.size() > 0 && p < 25){
				   lista.addAll(getImagenes(ctx, q, imgsz, (p+8)));
			   }
			}
			
		}else{
			lista = getCameraImages(ctx);
		}
		
		// Callers get an empty list, never null, when the search finds nothing or fails.
		if(lista == null)
			lista = new ArrayList<ImagenBean>(0);
		
		return lista;
	}
	
	
	/**
	 * mImageID is used as a URL. Any exception while loading becomes a null result.
	 */
	public Bitmap getImagen(String mImageID, int scaleRate){
		
		Bitmap bm = null;
		
		try{
			bm = getImage(mImageID, scaleRate);
			
		}
		catch (Exception e) {
			bm = null;
		}

		return bm;
	}
	
	
	public Bitmap getImagen(ContentResolver contentResolver, int mImageID, boolean getOriginal){
		
		Bitmap bm = null;
		
		try{
			
			// The original is opened through its MediaStore content URI and downsampled by
			// getImage with a limit of 512. Otherwise the micro thumbnail for that id is returned.
			if(getOriginal){
				Uri mUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mImageID);
				bm = getImage(contentResolver, mUri, 512);
				
			}else{
				
				bm = MediaStore.Images.Thumbnails.getThumbnail(contentResolver, mImageID, MediaStore.Images.Thumbnails.MICRO_KIND, null);
			}
		}
		catch (Exception e) {
			Log.e("ERROR", e.getMessage());
			bm = null;
		}
		
		
		return bm;
	}
	
	private byte[] convertIS2Byte(InputStream is) throws IOException {
         ByteArrayOutputStream bos = new ByteArrayOutputStream();
         int next = is.read();
         while (next > -1) {
             bos.write(next);
             next = is.read();
         }
         bos.flush();
          return bos.toByteArray();
    }
	

	/**
	 * Posts the term as the form field "termino". Any cleaned response that is not exactly
	 * "null\n" marks the term as blocked, while a network or read error leaves it unblocked.
	 */
	public boolean getBloqueoImagenes(String termino){
		
		boolean bloqueado = false;
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("termino", termino));

		try {

			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("http://www.backend.example/vita/getBloqueoImagenes.php");
			
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			InputStream is = entity.getContent();

			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			is.close();
			 
			//valor devuelto por el PHP
			String result = sb.toString();
			result = cleanResponse(result);

			if(result != null && !result.equals("null\n"))
				bloqueado = true;

		} catch (Exception e) {
			Log.e("log_tag", "Error parsing data " + e.toString());
		}

		return bloqueado;
	}
	
	/**
	 * Returns one ImagenBean per external-storage image, holding its MediaStore _ID as a decimal
	 * string and the false flag. The list is empty when there are no images.
	 */
	public List<ImagenBean> getCameraImages(Context ctx) {
		final String[] projection = { MediaStore.Images.Media._ID };

		Cursor cursor = ctx.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				projection,
				null, null,
				null);
		
		
		List<ImagenBean> result = new ArrayList<ImagenBean>(cursor.getCount());

		if (cursor.moveToFirst()) {
			do {
				int imageID = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
				String data = Integer.toString(imageID);
				result.add(new ImagenBean(null, data, false));
			} while (cursor.moveToNext());
		}

		cursor.close();

		return result;
	}
	

	/**
	 * Returns the decimal String.hashCode of the lower-cased path, so paths differing only in
	 * letter case give the same id.
	 */
	public String getBucketId(String data) {
		return String.valueOf(data.toLowerCase().hashCode());
	}
	
	
	/**
	 * ScaleRange is the target for the larger side of the decoded image.
	 */
	public Bitmap getImage(ContentResolver contentResolver, Uri uri, int ScaleRange) throws Exception
	{
		InputStream input = contentResolver.openInputStream(uri);

	    BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options(); 
	    onlyBoundsOptions.inJustDecodeBounds = true; 
	    onlyBoundsOptions.inDither = true;//optional 
	    onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional 
	    
	    Bitmap bm = null;
	    
	    // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
	    // allocated. The stream is consumed by this pass, so it is closed here and reopened for
	    // the real decode.
	    BitmapFactory.decodeStream(input, null, onlyBoundsOptions); 

	    input.close(); 

	    // A bounds value of -1 means the image could not be read, so null is returned.
	    if ((onlyBoundsOptions.outWidth == -1) || (onlyBoundsOptions.outHeight == -1)) 
	        return null; 

	    int originalSize = (onlyBoundsOptions.outHeight > onlyBoundsOptions.outWidth) ? onlyBoundsOptions.outHeight : onlyBoundsOptions.outWidth; 

	    // originalSize / ScaleRange is integer division, truncated before it becomes a double.
	    // Example: a 3000-pixel side with ScaleRange 512 gives 5, getPowerOfTwoForSampleRatio
	    // turns that into 4, and the decode is 750 pixels wide.
	    double ratio = (originalSize > ScaleRange) ? (originalSize / ScaleRange) : 1.0; 

	    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options(); 
	    bitmapOptions.inSampleSize = getPowerOfTwoForSampleRatio(ratio); 
	    bitmapOptions.inDither = true; //optional 
	    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional 	
	    
	    
	    input = contentResolver.openInputStream(uri); 
	    bm = BitmapFactory.decodeStream(input, null, bitmapOptions); 
	    input.close();

	    return bm;

	}
	
	
	/**
	 * Same two-pass scaling as the ContentResolver version, but each pass opens a new stream on
	 * the URL, so the data is fetched twice. gc is called before, between and after the passes.
	 */
	public Bitmap getImage(String url, int ScaleRange) throws Exception
	{
		gc();
		Bitmap bm = null;
		
		URL aURL = new URL(url);
		InputStream input = aURL.openStream();
		
	    BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options(); 
	    onlyBoundsOptions.inJustDecodeBounds = true; 
	    onlyBoundsOptions.inDither = false;
	 	onlyBoundsOptions.inPurgeable = true;//Tell to gc that whether it needs free memory, the Bitmap can be cleared
		// 64 * 256 gives the decoder a 16384-byte scratch buffer.
		onlyBoundsOptions.inTempStorage = new byte[64 * 256];

	    
	    BitmapFactory.decodeStream(input, null, onlyBoundsOptions); 

	    input.close();
	    gc();
	    
	    
	    if ((onlyBoundsOptions.outWidth == -1) || (onlyBoundsOptions.outHeight == -1)) 
	        return null; 

	    int originalSize = (onlyBoundsOptions.outHeight > onlyBoundsOptions.outWidth) ? onlyBoundsOptions.outHeight : onlyBoundsOptions.outWidth; 

	    double ratio = (originalSize > ScaleRange) ? (originalSize / ScaleRange) : 1.0; 

	    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options(); 
	    bitmapOptions.inSampleSize = getPowerOfTwoForSampleRatio(ratio); 
	    bitmapOptions.inDither = false;
	 	bitmapOptions.inPurgeable = true;
		bitmapOptions.inTempStorage = new byte[64 * 256];

	    
	    input = aURL.openStream();
	    bm = BitmapFactory.decodeStream(input, null, bitmapOptions); 
	    input.close();
	    
	    gc();
	    
	    return bm;

	}
	
	/**
	 * Rounds the ratio down to a power of two: 1 gives 1, 3 gives 2 and 7.9 gives 4. Ratios below
	 * 1 floor to 0, and the k == 0 check turns that into 1.
	 */
	private int getPowerOfTwoForSampleRatio(double ratio){ 
	    int k = Integer.highestOneBit((int)Math.floor(ratio)); 
	    if(k==0) return 1; 
	    
	    return k; 
	}
}
