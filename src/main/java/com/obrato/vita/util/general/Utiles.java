/*
 * Utilities for Spanish-language text, date names, sound playback and memory logging. getLocale
 * turns the device language into an uppercase code. replaceNumber rewrites Spanish number words as
 * digits. eliminarTildes, cleanHtml and limpiarHtml strip accents, tags and entities, and
 * cleanResponse cuts a bracketed block out of an HTML-wrapped reply. The methods share no state:
 * each works only on its argument or on platform services such as MediaPlayer, Debug and Runtime,
 * so they can be called in any order.
 */
package com.obrato.vita.util.general;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Debug;
import android.util.Log;

import java.text.DecimalFormat;
import java.util.Locale;

public class Utiles {

	// obtiene el lenguaje del telefono
	public String getLocale() {
		// getLanguage gives only the language part, such as "es", lowercased so the checks below
		// match. A language outside the four is returned as it stands, so "it" stays lowercase
		// "it" while "es" becomes "ES".
		String locale = Locale.getDefault().getLanguage().toLowerCase();
		// Chequeos puntuales para asegurar que se devuelve lo esperado.
		if (locale.equals("es") || locale.contains("es-") || locale.contains("es_")) {
			locale = "ES";
		} else if (locale.equals("en") || locale.contains("en-") || locale.contains("en_")) {
			locale = "EN";
		} else if (locale.equals("fr") || locale.contains("fr-") || locale.contains("fr_")) {
			locale = "FR";
		} else if (locale.equals("de") || locale.contains("de-") || locale.contains("de_")) {
			locale = "DE";
		}
		return locale;
	}

	// cambia los datos en texto por numeros
	public String replaceNumber(String frase) {
		// The padding lets the first and last words match the space-delimited patterns below, and
		// the final trim removes it. For example "a las dos" becomes " a las dos ", then " a las
		// 02 ", and is returned as "a las 02".
		String f = " " + frase + " ";
		if (f.contains(" once ")) {	f = f.replace(" once ", " 11 ");	}
		if (f.contains(" doce ")) { f = f.replace(" doce ", " 12 "); }
		// "cuarto" and "media" are exclusive: when "cuarto" is found, "media" is left alone. For
		// example "doce y cuarto" ends as "12 y 15".
		if (f.contains(" cuarto ")) { f = f.replace(" cuarto ", " 15 "); }
		else if (f.contains(" media ")) { f = f.replace(" media ", " 30 "); }
		if (f.contains(" trece ")) { f = f.replace(" trece ", " 13 "); }
		if (f.contains(" catorce ")) { f = f.replace(" catorce ", " 14 "); }
		if (f.contains(" quince ")) { f = f.replace(" quince ", " 15 "); }
		if (f.contains(" dieciseis ")) { f = f.replace(" dieciseis ", " 16 "); }
		if (f.contains(" diecisiete ")) { f = f.replace(" diecisiete ", " 17 "); }
		if (f.contains(" dieciocho ")) { f = f.replace(" dieciocho ", " 18 "); }
		if (f.contains(" diecinueve ")) { f = f.replace(" diecinueve ", " 19 "); }
		// The spelled-out compounds must run before the bare " diez " check; otherwise "diez y
		// seis" would turn into "10 y 06" instead of "16".
		if (f.contains(" diez y seis ")) { f = f.replace(" diez y seis ", " 16 "); }
		if (f.contains(" diez y siete ")) { f = f.replace(" diez y siete ", " 17 "); }
		if (f.contains(" diez y ocho ")) { f = f.replace(" diez y ocho ", " 18 "); }
		if (f.contains(" diez y nueve ")) { f = f.replace(" diez y nueve ", " 19 "); }
		if (f.contains(" diez ")) { f = f.replace(" diez ", " 10 "); }
		if (f.contains(" veintiuno ")) { f = f.replace(" veintiuno ", " 21 "); }
		if (f.contains(" veintidos ")) { f = f.replace(" veintidos ", " 22 "); }
		if (f.contains(" veintitres ")) { f = f.replace(" veintitres ", " 23 "); }
		if (f.contains(" veinticuatro ")) { f = f.replace(" veinticuatro ", " 24 "); }
		if (f.contains(" veinticinco ")) { f = f.replace(" veinticinco ", " 25 "); }
		if (f.contains(" veintiseis ")) { f = f.replace(" veintiseis ", " 26 "); }
		if (f.contains(" veintisiete ")) { f = f.replace(" veintisiete ", " 27 "); }
		if (f.contains(" veintiocho ")) { f = f.replace(" veintiocho ", " 28 "); }
		if (f.contains(" veintinueve ")) { f = f.replace(" veintinueve ", " 29 "); }
		// "veinte y ..." compounds come before the bare " veinte " for the same reason, so "veinte
		// y dos" gives "22", not "20 y 02".
		if (f.contains(" veinte y uno ")) { f = f.replace(" veinte y uno ", " 21 "); }
		if (f.contains(" veinte y dos ")) { f = f.replace(" veinte y dos ", " 22 "); }
		if (f.contains(" veinte y tres ")) { f = f.replace(" veinte y tres ", " 23 "); }
		if (f.contains(" veinte y cuatro ")) { f = f.replace(" veinte y cuatro ", " 24 "); }
		if (f.contains(" veinte y cinco ")) { f = f.replace(" veinte y cinco ", " 25 "); }
		if (f.contains(" veinte y seis ")) { f = f.replace(" veinte y seis ", " 26 "); }
		if (f.contains(" veinte y siete ")) { f = f.replace(" veinte y siete ", " 27 "); }
		if (f.contains(" veinte y ocho ")) { f = f.replace(" veinte y ocho ", " 28 "); }
		if (f.contains(" veinte y nueve ")) { f = f.replace(" veinte y nueve ", " 29 "); }
		if (f.contains(" veinte ")) { f = f.replace(" veinte ", " 20 "); }
		// Each tens word follows the same order, compounds first and then the bare word, so
		// "treinta y uno" gives "31" and "treinta" alone gives "30".
		if (f.contains(" treinta y uno ")) { f = f.replace(" treinta y uno ", " 31 "); }
		if (f.contains(" treinta y dos ")) { f = f.replace(" treinta y dos ", " 32 "); }
		if (f.contains(" treinta y tres ")) { f = f.replace(" treinta y tres ", " 33 "); }
		if (f.contains(" treinta y cuatro ")) { f = f.replace(" treinta y cuatro ", " 34 "); }
		if (f.contains(" treinta y cinco ")) { f = f.replace(" treinta y cinco ", " 35 "); }
		if (f.contains(" treinta y seis ")) { f = f.replace(" treinta y seis ", " 36 "); }
		if (f.contains(" treinta y siete ")) { f = f.replace(" treinta y siete ", " 37 "); }
		if (f.contains(" treinta y ocho ")) { f = f.replace(" treinta y ocho ", " 38 "); }
		if (f.contains(" treinta y nueve ")) { f = f.replace(" treinta y nueve ", " 39 "); }
		if (f.contains(" treinta ")) { f = f.replace(" treinta ", " 30 "); }
		if (f.contains(" cuarenta y uno ")) { f = f.replace(" cuarenta y uno ", " 41 "); }
		if (f.contains(" cuarenta y dos ")) { f = f.replace(" cuarenta y dos ", " 42 "); }
		if (f.contains(" cuarenta y tres ")) { f = f.replace(" cuarenta y tres ", " 43 "); }
		if (f.contains(" cuarenta y cuatro ")) { f = f.replace(" cuarenta y cuatro ", " 44 "); }
		if (f.contains(" cuarenta y cinco ")) { f = f.replace(" cuarenta y cinco ", " 45 "); }
		if (f.contains(" cuarenta y seis ")) { f = f.replace(" cuarenta y seis ", " 46 "); }
		if (f.contains(" cuarenta y siete ")) { f = f.replace(" cuarenta y siete ", " 47 "); }
		if (f.contains(" cuarenta y ocho ")) { f = f.replace(" cuarenta y ocho ", " 48 "); }
		if (f.contains(" cuarenta y nueve ")) { f = f.replace(" cuarenta y nueve ", " 49 "); }
		if (f.contains(" cuarenta ")) { f = f.replace(" cuarenta ", " 40 "); }
		if (f.contains(" cincuenta y uno ")) {	f = f.replace(" cincuenta y uno ", " 51 "); }
		if (f.contains(" cincuenta y dos ")) { f = f.replace(" cincuenta y dos ", " 52 "); }
		if (f.contains(" cincuenta y tres ")) { f = f.replace(" cincuenta y tres ", " 53 "); }
		if (f.contains(" cincuenta y cuatro ")) { f = f.replace(" cincuenta y cuatro ", " 54 "); }
		if (f.contains(" cincuenta y cinco ")) { f = f.replace(" cincuenta y cinco ", " 55 "); }
		if (f.contains(" cincuenta y seis ")) { f = f.replace(" cincuenta y seis ", " 56 "); }
		if (f.contains(" cincuenta y siete ")) { f = f.replace(" cincuenta y siete ", " 57 "); }
		if (f.contains(" cincuenta y ocho ")) { f = f.replace(" cincuenta y ocho ", " 58 "); }
		if (f.contains(" cincuenta y nueve ")) { f = f.replace(" cincuenta y nueve ", " 59 "); }
		if (f.contains(" cincuenta ")) { f = f.replace(" cincuenta ", " 50 "); }
		// Units run last so they cannot break a compound already matched above. Each gets a
		// leading zero, so "tres" becomes "03", and "una", "uno" and "un" all become "01".
		if (f.contains(" una ")) { f = f.replace(" una ", " 01 "); }
		if (f.contains(" uno ")) { f = f.replace(" uno ", " 01 "); }
		if (f.contains(" un ")) { f = f.replace(" un ", " 01 "); }
		if (f.contains(" dos ")) { f = f.replace(" dos ", " 02 "); }
		if (f.contains(" tres ")) { f = f.replace(" tres ", " 03 "); }
		if (f.contains(" cuatro ")) { f = f.replace(" cuatro ", " 04 "); }
		if (f.contains(" cinco ")) { f = f.replace(" cinco ", " 05 "); }
		if (f.contains(" seis ")) {	f = f.replace(" seis ", " 06 "); }
		if (f.contains(" siete ")) { f = f.replace(" siete ", " 07 "); }
		if (f.contains(" ocho ")) { f = f.replace(" ocho ", " 08 "); }
		if (f.contains(" nueve ")) { f = f.replace(" nueve ", " 09 "); }
		return f.trim();
	}

	// elimina los caracteres especiales (acentos)
	public static String eliminarTildes(String frase) {
		// Cadena de caracteres original a sustituir.
		String original = "áéíóúüÁÉÍÓÚÜ";
		// Cadena de caracteres ASCII que reemplazarán los originales.
		String ascii = "aeiouuAEIOUU";
		// Cadena de texto destino, donde se guardara el texto convertido.
		String output = frase;
		// Positions in original and ascii must stay paired, so both strings need the same length.
		for (int i = 0; i < original.length(); i++) { // Recorremos la cadena
			// Reemplazamos los caracteres especiales.
			output = output.replace(original.charAt(i), ascii.charAt(i));
		}
		// Only the twelve paired vowels change, so "Canción" becomes "Cancion". Characters such as
		// "ñ" are not in the table and pass through unchanged.
		return output;
	}

	public String cleanResponse(String response){
		// Only strings containing "<body>" are altered. They keep everything from the first "[" to
		// the last "]", so "<body>[1,2]</body>" gives "[1,2]". Other strings come back unchanged,
		// and null stays null.
		if(response != null && response.contains("<body>") && response.contains("[") && response.contains("]")){
			try {
				int ini = response.indexOf("[");
				// The +1 keeps the closing bracket, since the substring end is exclusive. If the
				// last "]" comes before the first "[", substring throws and the catch returns
				// null.
				int fin = response.lastIndexOf("]") + 1;
				response = response.substring(ini, fin);
			}catch (Exception e){
				response = null;
			}
		}else if(response != null && response.contains("<body>") && (!response.contains("[") || !response.contains("]"))){
			response = null;
		}

		return response;
	}

	public String cleanHtml(String html){
		if(html != null){
			// replaceAll takes a regex, but these patterns hold no special characters, so each one
			// matches literally and case-sensitively. That is why "<h2>" and "<H2>" are listed
			// separately.
			html = html.replaceAll("<CENTER>", "");
			html = html.replaceAll("</CENTER>", "");
			html = html.replaceAll("<h2>", "");
			html = html.replaceAll("<H2>", "");
			html = html.replaceAll("</H2>", "");
			html = html.replaceAll("</h2>", "");
			// Only the words "a href" are removed. The rest of the anchor, such as its quoted
			// target, stays in the text.
			html = html.replaceAll("a href", "");
			html = html.replaceAll("<i>", "");
			html = html.replaceAll("</i>", "");
			html = html.replaceAll("<s>", "");
			html = html.replaceAll("</s>", "");
			html = html.replaceAll("<b>", "");
			html = html.replaceAll("</b>", "");
			html = html.replaceAll("<u>", "");
			html = html.replaceAll("</u>", "");
			html = html.replaceAll("<b>", "");
			html = html.replaceAll("</b>", "");
			html = html.replaceAll("<span>", "");
			html = html.replaceAll("</span>", "");
			html = html.replaceAll("<div>", "");
			html = html.replaceAll("</div>", "");
			html = html.replaceAll("<font style=\"COLOR: #000000\">", "");
			html = html.replaceAll("</font>", "");
			html = html.replaceAll("</br>", "");
			html = html.replaceAll("<i>", "");
			html = html.replaceAll("</i>", "");
			html = html.replaceAll("<u>", "");
			html = html.replaceAll("</u>", "");
			html = html.replaceAll("<p>", "");
			html = html.replaceAll("</p>", "");
			// The bare "/>" and ">" come last because removing ">" earlier would stop the full-tag
			// patterns above from matching. Any other tag keeps its opening part, so "<br>"
			// becomes "<br".
			html = html.replaceAll("/>", "");
			html = html.replaceAll(">", "");
		}

		return html;
	}

	/**
	 * Months are numbered from 1, so 1 gives "Enero" and 12 gives "Diciembre". Any other value,
	 * such as 0 or 13, returns null.
	 */
	public String getMonth(int mes){
		String m = null;
		switch(mes){
			case 1: m = "Enero"; break;
			case 2: m = "Febrero"; break;
			case 3: m = "Marzo"; break;
			case 4: m = "Abril"; break;
			case 5: m = "Mayo"; break;
			case 6: m = "Junio"; break;
			case 7: m = "Julio"; break;
			case 8: m = "Agosto"; break;
			case 9: m = "Septiembre"; break;
			case 10: m = "Octubre"; break;
			case 11: m = "Noviembre"; break;
			case 12: m = "Diciembre"; break;
		}

		return m;
	}

	/**
	 * The numbering 1 = Sunday through 7 = Saturday matches the java.util.Calendar DAY_OF_WEEK
	 * constants. Values outside 1..7 return null.
	 */
	public String getDay(int dia){
		String d = null;
		switch(dia){
			case 1: d = "Domingo"; break;
			case 2: d = "Lunes"; break;
			case 3: d = "Martes"; break;
			case 4: d = "Miércoles"; break;
			case 5: d = "Jueves"; break;
			case 6: d = "Viernes"; break;
			case 7: d = "Sábado"; break;
		}

		return d;
	}

	/**
	 * Uses the same Sunday-first numbering as getDay but returns three-letter English names, and
	 * null outside 1..7.
	 */
	public String getShortDay(int dia){
		String d = null;
		switch(dia){
			case 1: d = "Sun"; break;
			case 2: d = "Mon"; break;
			case 3: d = "Tue"; break;
			case 4: d = "Wed"; break;
			case 5: d = "Thu"; break;
			case 6: d = "Fri"; break;
			case 7: d = "Sat"; break;
		}

		return d;
	}

	public static void playSound(Context context, int sonido) {
		try {
			// MediaPlayer.create returns null when the resource cannot be prepared. The following
			// call then throws, and the catch below takes it.
			MediaPlayer mediaPlayer = MediaPlayer.create(context, sonido);
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// Releasing on completion frees each player once its sound ends. start returns
					// at once, so playback outlives this method.
					mp.release();
				}
			});
			mediaPlayer.setVolume(1f, 1f);
			mediaPlayer.start();
		} catch (Exception ex) {
			if (ex != null)
				Log.e("ERROR", ex.getMessage());
		}
	}

	public static boolean isNumber(String num){
		// Spaces are removed anywhere, so "1 234" counts as a number. Long.parseLong accepts a
		// sign, so "-5" is true, while "1.5" and values beyond the long range are false. num must
		// not be null, because this line runs outside the try.
		num = num.replaceAll(" ", "").trim();
		boolean esNum = false;
		try{
			Long.parseLong(num);
			esNum = true;
		}catch(NumberFormatException e){
			esNum = false;
		}

		return esNum;
	}

	public static void logHeap() {
		// Native heap sizes come in bytes and are divided by 1048576 (1024 * 1024) as doubles, so
		// fractions of a megabyte are kept.
		Double allocated = new Double(Debug.getNativeHeapAllocatedSize()) / new Double((1024 * 1024));
		Double available = new Double(Debug.getNativeHeapSize()) / 1048576.0;
		Double free = new Double(Debug.getNativeHeapFreeSize()) / 1048576.0;
		DecimalFormat df = new DecimalFormat();
		// With minimum and maximum both set to two, every figure shows exactly two decimals in the
		// default locale, so 12.3456 prints as "12.35".
		df.setMaximumFractionDigits(2);
		df.setMinimumFractionDigits(2);

		Log.d("gettings", "debug. =================================");
		Log.d("gettings", "debug.heap native: allocated " + df.format(allocated) + "MB of " + df.format(available) + "MB (" + df.format(free) + "MB free)");
		// These Runtime figures are divided as longs before being wrapped, so they are whole
		// megabytes shown with ".00". For example 1,572,864 bytes logs as 1.00.
		Log.d("gettings", "debug.memory: allocated: " + df.format(new Double(Runtime.getRuntime().totalMemory() / 1048576)) + "MB of " + df.format(new Double(Runtime.getRuntime().maxMemory() / 1048576)) + "MB (" + df.format(new Double(Runtime.getRuntime().freeMemory() / 1048576)) + "MB free)");
	}

	public void gc() {
		// Both calls only ask the runtime to collect garbage, and it may choose to do nothing.
		System.gc();
		Runtime.getRuntime().gc();
	}

	public static String limpiarHtml(String texto) {
		// Limpia las etiquetas HTML
		texto = texto.replaceAll("span", "");
		// Removing the tag names leaves empty shells, which the next two lines strip, so this
		// order matters. For example "<span>Hola</span>" becomes "<>Hola</>" and then "Hola". The
		// words are also removed from plain text, and a tag with attributes keeps them, so "<span
		// id=x>" becomes "< id=x>". texto must not be null.
		texto = texto.replaceAll("strong", "");
		texto = texto.replaceAll("<>", "");
		texto = texto.replaceAll("</>", "");
		// Newlines and tabs are deleted rather than turned into spaces, so words on separate lines
		// run together.
		texto = texto.replaceAll("\n", "");
		texto = texto.replaceAll("\t", "");
		// Only the lowercase acute-vowel entities are decoded, so "canci&oacute;n" becomes
		// "canción". Other entities are left as written.
		texto = texto.replaceAll("&aacute;", "á");
		texto = texto.replaceAll("&eacute;", "é");
		texto = texto.replaceAll("&iacute;", "í");
		texto = texto.replaceAll("&oacute;", "ó");
		texto = texto.replaceAll("&uacute;", "ú");

		return texto;
	}
}
