/*
 * Answers a free-text question by scraping the first usable reply from up to five web sources,
 * tried in a fixed order until one gives a non-null string. Each private fetcher reads the page
 * line by line and cuts out the answer block between its markers. It rejects pages that hold known
 * non-answer text and stores any accepted question and answer pair through
 * DataBaseConnection.insertarPregunta. The last two sources work in English: UtilTranslator
 * translates the question before the lookup and translates the answer back afterwards. An
 * exception during fetching or parsing yields null, so the next source is tried.
 */
package com.obrato.vita.util.preguntas;

import com.obrato.vita.util.DataBaseConnection;
import com.obrato.vita.util.general.Utiles;
import com.obrato.vita.util.translator.UtilTranslator;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.StringTokenizer;

public class PreguntasUtil extends Utiles {
	
	/**
	 * Returns the first non-null answer, passed once more through cleanHtml, or null when every
	 * source fails. The third source is tried only for questions of at least three space-separated
	 * words, so "capital de Francia" qualifies but "Madrid" does not.
	 */
	public String getRespuesta(String pregunta) {
		String resp=getRespuestaWikia(pregunta);
		if(resp==null){
			resp=getRespuestaAnswers(pregunta);
		}
		if(resp==null){
			StringTokenizer st=new StringTokenizer(pregunta, " ");
			if(st.countTokens()>=3)
				resp=getRespuestaPreguntame(pregunta);
		}
		if(resp==null){
			resp=getRespuestaWikiaAnswers(pregunta);
		}
		if(resp==null){
			resp=getRespuestaTrueKnlowledge(pregunta);
		}
		if(resp!=null){
			resp=cleanHtml(resp);
		}
		return resp;
	}
	
	/**
	 * Obtiene la respuesta a la pregunta de respuestas.wikia.com
	 * @param pregunta
	 * @return
	 */
	private String getRespuestaWikia(String pregunta) {
		String origen=pregunta;
		String resp = "";
		try {
			// Spaces become underscores to form the page name, e.g. "quien es Cervantes" becomes
			// quien_es_Cervantes.
			String s=pregunta.replaceAll(" ", "_");
			URL url = new URL("http://respuestas.wikia.com/wiki/"+s);
			
			URLConnection conexion = url.openConnection();
			
			BufferedReader in = new BufferedReader(new InputStreamReader(
					conexion.getInputStream(),"UTF-8"));
			String linea = "";
			// Collects from the first line holding "<p>" up to the line holding "</p>", which may
			// be the same line.
			while ((linea = in.readLine()) != null) {
				if (linea.contains("<p>")) {
					resp += linea;
					while (!resp.contains("</p>") && (linea = in.readLine()) != null) {
						resp += linea;
					}
					break;
				}
			}
			in.close();
			// A page with no paragraph, or one holding any of these four marker strings, counts as
			// having no answer and yields null.
			if(!(resp.equals("")) && !resp.contains("Respuesta:") && !resp.contains("WikiRespuestas") && !resp.contains("CanYouAnswerText") && !resp.contains("Answers.com")){
				// Skipping 3 characters drops the "<p>" tag itself. The text up to "</p>" is kept.
				resp = resp.substring(resp.indexOf("<p>") + 3,
						resp.contains("</p>") ? resp.indexOf("</p>") : resp.length()).trim();
			}else{
				resp=null;
			}
		} catch (Exception e) {
			resp=null;
		}
		
		// Only accepted answers are stored, keyed by the question as it was received. The insert
		// runs outside the try, so its failures are not turned into null.
		if(resp!=null){
			DataBaseConnection dbc=new DataBaseConnection();
			dbc.insertarPregunta(origen, resp);
		}
		
		return resp;
	}
	
	/**
	 * Obtiene la respuesta a la pregunta de http://es.answers.com
	 * @param pregunta
	 * @return
	 */
	private String getRespuestaAnswers(String pregunta) {
		String origen=pregunta;
		String resp = "";
		try {
			String s=pregunta.replaceAll(" ", "_");
			URL url = new URL("http://es.answers.com/Q/"+s);
			
			URLConnection conexion = url.openConnection();
			
			BufferedReader in = new BufferedReader(new InputStreamReader(
					conexion.getInputStream(),"UTF-8"));
			String linea = "";
			while ((linea = in.readLine()) != null) {
				// Capture starts at the line mentioning q_answer and runs through the first later
				// line containing "</div>". That closing line is appended as well, so the closing
				// tag can be found below.
				if(linea.contains("q_answer")){
					resp+=linea;
					while ((linea = in.readLine()) != null
							&& !linea.contains("</div>")) {
						resp += linea;
					}
					if(linea!=null){
						resp+=linea;
					}
					break;
				}
			}
			in.close();
			if(!(resp.equals("")) && !resp.contains("Respuesta:") && !resp.contains("WikiRespuestas") && !resp.contains("CanYouAnswerText") && !resp.contains("Answers.com")){
				// Keeps the text from just after the first "<div>" up to the first "</div>". If
				// "</div>" is missing, substring throws and the catch turns the result into null.
				resp = resp.substring(resp.indexOf("<div>") + 5,
						resp.indexOf("</div>")).trim();
			}else{
				resp=null;
			}
		} catch (Exception e) {
			resp=null;
		}
		
		if(resp!=null){
			DataBaseConnection dbc=new DataBaseConnection();
			dbc.insertarPregunta(origen, resp);
		}
		
		return resp;
	}
	
	/**
	 * Obtiene la respuesta a la pregunta de www.preguntame.org
	 * @param pregunta
	 * @return
	 */
	private String getRespuestaPreguntame(String pregunta) {
		String origen=pregunta;
		String resp = "";
		try {
			// eliminarTildes is applied before spaces become hyphens, so this page name differs
			// from the underscore form used by the first two sources.
			String s=eliminarTildes(pregunta).replaceAll(" ", "-");
			URL url = new URL("http://www.preguntame.org/variado/"+s);
			
			URLConnection conexion = url.openConnection();
			
			BufferedReader in = new BufferedReader(new InputStreamReader(
					conexion.getInputStream(),"UTF-8"));
			String linea = "";
			while ((linea = in.readLine()) != null) {
				if (linea.contains("<p>")) {
					resp += linea;
					// Unlike the first source, the line holding "</p>" is not appended. Only an
					// answer whose "</p>" sits on the same line as "<p>" passes the substring
					// below; otherwise indexOf returns -1, substring throws and the result is
					// null.
					while ((linea = in.readLine()) != null
							&& !linea.contains("</p>")) {
						resp += linea;
					}
					break;
				}
			}
			in.close();
			if(!(resp.equals("")) && !resp.contains("Respuesta:") && !resp.contains("WikiRespuestas") && !resp.contains("CanYouAnswerText") && !resp.contains("Answers.com")){
				resp = resp.substring(resp.indexOf("<p>") + 3,
						resp.indexOf("</p>")).trim();
			}else{
				resp=null;
			}
		} catch (Exception e) {
			resp=null;
		}

		if(resp!=null){
			DataBaseConnection dbc=new DataBaseConnection();
			dbc.insertarPregunta(origen, resp);
		}
		
		return resp;
	}
	
	/**
	 * Obtine la respuesta a la pregunta de wiki.answers.com
	 * @param pregunta
	 * @return
	 */
	private String getRespuestaWikiaAnswers(String pregunta) {
		String resp;
		try {
			
			resp = "";
			//crear objeto traductor
			UtilTranslator ut=new UtilTranslator();
			//traducimos la pregunta a ingles
			String ingles=ut.getTraduccion(pregunta.trim(),"es","en");
			// The English question is encoded twice: with underscores for the path and with %20
			// for the part after "#Q=". For example, "who is" gives who_is and who%20is.
			String p1=ingles.replaceAll(" ", "_");
			String p2=ingles.replaceAll(" ", "%20");
			URL url = new URL("http://wiki.answers.com/Q/"+p1+"&isLookUp=1#Q="+p2);
			
			URLConnection conexion = url.openConnection();
			
			BufferedReader in = new BufferedReader(new InputStreamReader(
					conexion.getInputStream(),"UTF-8"));
			String linea = "";
			while ((linea = in.readLine()) != null) {
				if(linea.contains("editorText")){
					resp+=linea;
					while ((linea = in.readLine()) != null
							&& !linea.contains("</div>")) {
						resp += linea;
					}
					if(linea!=null){
						resp+=linea;
					}
					break;
				}
			}
			in.close();
			// The answer block runs from the editorText line through the closing "</div>" line,
			// and a page containing "Answers -" counts as no answer.
			if(!(resp.equals("")) && !resp.contains("Answers -")){
				// The text starts just past the marker and the two characters after it (10 + 2 =
				// 12). cleanHtml then strips the remaining tags before the English answer is
				// translated back to Spanish.
				resp = resp.substring(resp.indexOf("editorText") + 12,
						resp.indexOf("</div>")).trim();
			}else{
				resp=null;
			}
			if(resp!=null){
				resp = cleanHtml(resp).trim();
				resp = ut.getTraduccion(resp,"en","es");
				DataBaseConnection dbc=new DataBaseConnection();
				// The stored key is the Spanish question, not the English lookup text, paired with
				// the translated answer.
				dbc.insertarPregunta(pregunta, resp);
			}
			
			return resp;
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Obtine la respuesta a la pregunta de www.evi.com
	 * @param pregunta
	 * @return
	 */
	private String getRespuestaTrueKnlowledge(String pregunta) {
		String resp;
		try {
			
			resp = "";
			//crear objeto traductor
			UtilTranslator ut=new UtilTranslator();
			//traducimos la pregunta a ingles
			String ingles=ut.getTraduccion(pregunta.trim(),"es","en");
			String p1=ingles.replaceAll(" ", "_");
			URL url = new URL("http://www.evi.com/q/"+p1);
			
			URLConnection conexion = url.openConnection();
			
			BufferedReader in = new BufferedReader(new InputStreamReader(
					conexion.getInputStream(),"UTF-8"));
			String linea = "";
			while ((linea = in.readLine()) != null) {
				if(linea.contains("tk_common")){
					resp+=linea;
					while ((linea = in.readLine()) != null
							&& !linea.contains("</div>")) {
						resp += linea;
					}
					if(linea!=null){
						resp+=linea;
					}
					break;
				}
			}
			in.close();
			if(!(resp.equals("")) && !resp.contains("Sorry, I don't")){
				resp = resp.substring(resp.indexOf("tk_common") + 11,
						resp.indexOf("</div>")).trim();
			}else{
				resp=null;
			}
			if(resp!=null){
				// As with the previous source, the answer is cleaned and translated back before it
				// is stored against the Spanish question.
				resp = cleanHtml(resp).trim();
				resp = ut.getTraduccion(resp,"en","es");
				DataBaseConnection dbc=new DataBaseConnection();
				dbc.insertarPregunta(pregunta, resp);
			}
			
			return resp;
		} catch (Exception e) {
			return null;
		}
	}
}
