/*
 * Turns a recognized Spanish voice phrase into the data for one kind of answer: weather,
 * encyclopedia and dictionary lookups, contacts, currency conversion, arithmetic, places, routes,
 * translation, media, reminders, device toggles and more. The constructor reads display and search
 * settings once and then calls createTypes. Most methods follow one path: they strip the trigger
 * words for their kind of request using word arrays this class reads but does not declare, pass
 * the rest through limpiar, hand it to a helper class and return the helper's bean, or null when
 * nothing usable came back. Several methods read or write the default SharedPreferences, so saved
 * names, the horoscope sign and weather units persist across calls and instances.
 */
package com.obrato.vita.util;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.location.Location;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import com.obrato.vita.R;
import com.obrato.vita.beans.AdivinanzaBean;
import com.obrato.vita.beans.AlarmaBean;
import com.obrato.vita.beans.BiblieBean;
import com.obrato.vita.beans.CineBean;
import com.obrato.vita.beans.ContactBean;
import com.obrato.vita.beans.DefinicionBean;
import com.obrato.vita.beans.EmailBean;
import com.obrato.vita.beans.FamiliarBean;
import com.obrato.vita.beans.GeoBean;
import com.obrato.vita.beans.HoroscopeBean;
import com.obrato.vita.beans.ImagenBean;
import com.obrato.vita.beans.LauncherBean;
import com.obrato.vita.beans.LyricBean;
import com.obrato.vita.beans.MatematicaBean;
import com.obrato.vita.beans.MonedaBean;
import com.obrato.vita.beans.NombreBean;
import com.obrato.vita.beans.NoticiaBean;
import com.obrato.vita.beans.PhoneBean;
import com.obrato.vita.beans.PlaceBean;
import com.obrato.vita.beans.RecetaBean;
import com.obrato.vita.beans.RecordatorioBean;
import com.obrato.vita.beans.RouteBean;
import com.obrato.vita.beans.TraductorBean;
import com.obrato.vita.beans.WeatherBean;
import com.obrato.vita.beans.WikipediaBean;
import com.obrato.vita.beans.loterias.LoteriaBean;
import com.obrato.vita.task.SearchQuestion;
import com.obrato.vita.util.adivinanzas.AdivinanzaUtil;
import com.obrato.vita.util.alarma.AlarmaUtil;
import com.obrato.vita.util.biblia.BibliaUtil;
import com.obrato.vita.util.chistes.ChisteUtil;
import com.obrato.vita.util.cine.CineUtil;
import com.obrato.vita.util.general.Utiles;
import com.obrato.vita.util.horoscopo.HoroscopoUtil;
import com.obrato.vita.util.imagenes.ImagenesUtil;
import com.obrato.vita.util.launcher.LauncherUtil;
import com.obrato.vita.util.loterias.spain.LoteriasUtil;
import com.obrato.vita.util.lyrics.LyricsUtil;
import com.obrato.vita.util.mapas.MapasUtil;
import com.obrato.vita.util.matematica.MatematicaUtil;
import com.obrato.vita.util.moneda.MonedaUtil;
import com.obrato.vita.util.musica.MusicaUtil;
import com.obrato.vita.util.nombres.NombreUtil;
import com.obrato.vita.util.noticias.NoticiasUtil;
import com.obrato.vita.util.places.PlacesUtil;
import com.obrato.vita.util.proverbios.ProverbioUtil;
import com.obrato.vita.util.rae.RaeUtil;
import com.obrato.vita.util.recetas.RecetasUtil;
import com.obrato.vita.util.route.RouteUtil;
import com.obrato.vita.util.tiempo.WeatherUtils;
import com.obrato.vita.util.trabalenguas.TrabalenguasUtil;
import com.obrato.vita.util.translator.UtilTranslator;
import com.obrato.vita.util.wikipedia.WikipediaUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Reads word arrays such as type10 to type260, nexos, articulos, types and horoscopo that are not
 * declared here and so come from Types; the constructor calls that class's createTypes before
 * returning.
 */
public class ProcessMatches extends Types {

	private Context context;
	private ContentResolver contentResolver;
	private Resources resources;
	/**
	 * Package-visible default preferences, read again later only for weather_units; the other
	 * methods that need settings fetch the default preferences anew each time, so they see changes
	 * made after construction.
	 */
	SharedPreferences pref;

	/**
	 * Lower-cased image size preference, default medium, passed to the image, map, encyclopedia
	 * and recipe helpers; it is read once, so a later change needs a new instance.
	 */
	private String tamanioImagenes;
	/**
	 * Read once at construction and only passed on to the recipe and encyclopedia helpers.
	 */
	private boolean ocultarImagenesRecetas;
	private boolean ocultarImagenesWikipedia;
	/**
	 * Map mode preference: only the exact value estatico makes the places, geo, route and
	 * place-detail methods attach a static map image; the default ocultar leaves those images
	 * unset.
	 */
	private String tipoMapas;

	/**
	 * Radius strings, defaults 1000 and 10000, passed together and unchanged to
	 * PlacesUtil.getPlaces; they are never parsed here.
	 */
	private String metros;
	private String metros_city;
	
	/**
	 * Location given at construction and never refreshed here; weather falls back to it when the
	 * phrase names no city, and the places and geo lookups receive it.
	 */
	private Location location;

	/**
	 * Stores the collaborators, copies the listed preferences into fields and runs createTypes
	 * last; weather units and saved family names are read later, at call time.
	 */
	public ProcessMatches(final Context context, final ContentResolver contentResolver, final Resources resources, final Location location) {
		this.context = context;
		this.contentResolver = contentResolver;
		this.resources = resources;
		this.location = location;

		pref = PreferenceManager.getDefaultSharedPreferences(this.context);
		this.tamanioImagenes = pref.getString("tamanioImagenes", "medium").toLowerCase();
		this.ocultarImagenesRecetas = pref.getBoolean("ocultarImagenesRecetas", false);
		this.ocultarImagenesWikipedia = pref.getBoolean("ocultarImagenesWikipedia", false);

		this.tipoMapas = pref.getString("tipoMapas", "ocultar");

		this.metros = pref.getString("metros", "1000");
		this.metros_city = pref.getString("metros_city", "10000");

		createTypes(this.context, this.resources);
	}
	/**
	 * Process for weather
	 * 
	 * @param phrase
	 * @return
	 */
	public List<WeatherBean> processForWeather(final String phrase) {
		// Builds a forecast answer: it takes a city from the phrase or the device location,
		// fetches the forecast list, then writes a spoken sentence for the requested day into the
		// description of the first bean. Returns null when no city can be found; on errors or
		// unsupported days it returns a one-element list holding only the message.
		List<WeatherBean> weatherBeans = null;
		DataBaseConnection dbc = new DataBaseConnection();
		String respuesta = null;

		boolean predecido = false;
		String city = null;

		// When both markers occur the city starts after whichever comes first and keeps all the
		// text after it: "tiempo en madrid de españa" has " en " at 6 and " de " at 16, so city is
		// "madrid de españa", which the step below turns into "madrid de spain".
		int intDe = phrase.lastIndexOf(" de ");
		int intEn = phrase.lastIndexOf(" en ");

		if ((intDe != -1) && (intDe < intEn)) {
			city = phrase.substring(intDe + 4, phrase.length());
		} else if ((intEn != -1) && (intEn < intDe)) {
			city = phrase.substring(intEn + 4, phrase.length());
		} else if (intEn != -1) {
			city = phrase.substring(intEn + 4, phrase.length());
		} else if (intDe != -1) {
			city = phrase.substring(intDe + 4, phrase.length());
		}

		WeatherUtils ws = new WeatherUtils(this.context);

		// With no marker word the city comes from the device location as "ciudad,country"; if that
		// lookup gives nothing, city stays null and the method returns null.
		if (city == null) {
			PlaceBean pb = ws.obtenerLocalizacion(this.context, this.location);

			if (pb != null) {
				city = pb.getCiudad() + "," + pb.getCountry();
			}

		}

		// Country normalization: españa becomes spain; otherwise a name for which
		// DataBaseConnection.getLocalidad returns true gets ",spain" appended, so "sevilla" would
		// be requested as "sevilla,spain".
		if (city != null) {
			if (city.contains("españa")) {
				city = city.replaceAll("españa", "spain");
			} else if (dbc.getLocalidad(city)) {
				city = city + "," + "spain";
			}

			try {

				// Units preference, default c; any other value selects the F getters in every
				// branch below.
				String units = this.pref.getString("weather_units", "c");

				weatherBeans = ws.getWeatherList(city, units, this.resources);
				// Entry 0 is today with the current temperature, 1 tomorrow and 2 the day after;
				// the city name is always read from entry 0. "pasado mañana" is tested before
				// "mañana" because it contains it. A list shorter than the index asked for throws,
				// and the catch below replaces the answer with the server message.
				if ((weatherBeans != null) && (weatherBeans.size() > 0)) {
					if (phrase.contains("pasado mañana")) {
						if (units.equals("c")) {
							respuesta = "La temperatura para pasado mañana " + weatherBeans.get(2).getDia() + " en " + weatherBeans.get(0).getCiudad() + ", tendrá máximas de " + weatherBeans.get(2).getMaximaC() + " grados y mínimas de  " + weatherBeans.get(2).getMinimaC() + " grados. La condición general será " + weatherBeans.get(2).getCondicion() + ".";
						} else {
							respuesta = "La temperatura para pasado mañana " + weatherBeans.get(2).getDia() + " en " + weatherBeans.get(0).getCiudad() + ", tendrá máximas de " + weatherBeans.get(2).getMaximaF() + " grados y mínimas de  " + weatherBeans.get(2).getMinimaF() + " grados. La condición general será " + weatherBeans.get(2).getCondicion() + ".";
						}
						weatherBeans.get(2).getCondicion();

					} else if (phrase.contains("mañana")) {
						if (units.equals("c")) {
							respuesta = "La temperatura para mañana " + weatherBeans.get(1).getDia() + " en " + weatherBeans.get(0).getCiudad() + ", tendrá máximas de " + weatherBeans.get(1).getMaximaC() + " grados y mínimas de  " + weatherBeans.get(1).getMinimaC() + " grados. La condición general será " + weatherBeans.get(1).getCondicion() + ".";
						} else {
							respuesta = "La temperatura para mañana " + weatherBeans.get(1).getDia() + " en " + weatherBeans.get(0).getCiudad() + ", tendrá máximas de " + weatherBeans.get(1).getMaximaF() + " grados y mínimas de  " + weatherBeans.get(1).getMinimaF() + " grados. La condición general será " + weatherBeans.get(1).getCondicion() + ".";
						}
						weatherBeans.get(1).getCondicion();

					} else if (phrase.contains("hoy")) {
						if (units.equals("c")) {
							respuesta = "La temperatura actual en " + weatherBeans.get(0).getCiudad() + ", es de " + weatherBeans.get(0).getTemperaturaC() + " grados, con máximas de " + weatherBeans.get(0).getMaximaC() + " y mínimas de  " + weatherBeans.get(0).getMinimaC() + ". La humedad relativa es del " + weatherBeans.get(0).getHumedad() + ". La condición general es " + weatherBeans.get(0).getCondicion() + ".";
						} else {
							respuesta = "La temperatura actual en " + weatherBeans.get(0).getCiudad() + ", es de " + weatherBeans.get(0).getTemperaturaF() + " grados, con máximas de " + weatherBeans.get(0).getMaximaF() + " y mínimas de  " + weatherBeans.get(0).getMinimaF() + ". La humedad relativa es del " + weatherBeans.get(0).getHumedad() + ". La condición general es " + weatherBeans.get(0).getCondicion() + ".";
						}
						weatherBeans.get(0).getCondicion();

					} else {
						// Named weekdays, with or without accents, are located in the list by
						// getArrayIntByDay. With no weekday and no "semana" the current conditions
						// are given and predecido skips the block below; with "semana" pos stays
						// -1.
						int pos = -1;
						if (!phrase.contains("semana")) {
							if (phrase.contains("lunes")) {
								pos = ws.getArrayIntByDay("lunes", weatherBeans);
							} else if (phrase.contains("martes")) {
								pos = ws.getArrayIntByDay("martes", weatherBeans);
							} else if (phrase.contains("miércoles") || phrase.contains("miercoles")) {
								pos = ws.getArrayIntByDay("miércoles", weatherBeans);
							} else if (phrase.contains("jueves")) {
								pos = ws.getArrayIntByDay("jueves", weatherBeans);
							} else if (phrase.contains("viernes")) {
								pos = ws.getArrayIntByDay("viernes", weatherBeans);
							} else if (phrase.contains("sábado") || phrase.contains("sabado")) {
								pos = ws.getArrayIntByDay("sábado", weatherBeans);
							} else if (phrase.contains("domingo")) {
								pos = ws.getArrayIntByDay("domingo", weatherBeans);
							} else {
								predecido = true;
								if (units.equals("c")) {
									respuesta = "La temperatura actual en " + weatherBeans.get(0).getCiudad() + ", es de " + weatherBeans.get(0).getTemperaturaC().toString() + " grados, con máximas de " + weatherBeans.get(0).getMaximaC() + " y mínimas de  " + weatherBeans.get(0).getMinimaC() + ". La humedad relativa es del " + weatherBeans.get(0).getHumedad() + ". La condición general es " + weatherBeans.get(0).getCondicion() + ".";
								} else {
									respuesta = "La temperatura actual en " + weatherBeans.get(0).getCiudad() + ", es de " + weatherBeans.get(0).getTemperaturaF().toString() + " grados, con máximas de " + weatherBeans.get(0).getMaximaF() + " y mínimas de  " + weatherBeans.get(0).getMinimaF() + ". La humedad relativa es del " + weatherBeans.get(0).getHumedad() + ". La condición general es " + weatherBeans.get(0).getCondicion() + ".";
								}
								weatherBeans.get(0).getCondicion();
							}
						}

						// pos is -1 when the named day is not in the list or the phrase mentions
						// the week; the beans are then dropped and only the three-day notice is
						// returned.
						if (!predecido) {
							if (pos != -1) {
								if (units.equals("c")) {
									respuesta = "La temperatura para el " + weatherBeans.get(pos).getDia() + " en " + weatherBeans.get(0).getCiudad() + ", tendrá máximas de " + weatherBeans.get(pos).getMaximaC() + " grados y mínimas de  " + weatherBeans.get(pos).getMinimaC() + " grados. La condición general será " + weatherBeans.get(pos).getCondicion() + ".";
								} else {
									respuesta = "La temperatura para el " + weatherBeans.get(pos).getDia() + " en " + weatherBeans.get(0).getCiudad() + ", tendrá máximas de " + weatherBeans.get(pos).getMaximaF() + " grados y mínimas de  " + weatherBeans.get(pos).getMinimaF() + " grados. La condición general será " + weatherBeans.get(pos).getCondicion() + ".";
								}
								weatherBeans.get(pos).getCondicion();
							} else {
								weatherBeans = null;
								respuesta = "Sólo puedo mostrarte la predicción del tiempo de los próximos tres días.";
							}
						}
					}
				} else if (city.contains("seman")) {
					weatherBeans = null;
					respuesta = "Sólo puedo mostrarte la predicción del tiempo de los próximos tres días.";
				}
			} catch (Exception e) {
				weatherBeans = null;
				respuesta = "Hay algún problema en el servidor meteorológico. Inténtalo de nuevo pasados unos minutos.";
			}

			// The message rides on the first bean's descripcion; when the beans were dropped, a
			// new single bean carries only the message, so in both cases the text sits at index 0.
			if (respuesta != null) {

				if (weatherBeans != null) {
					weatherBeans.get(0).setDescripcion(respuesta);
				} else {
					weatherBeans = new ArrayList<WeatherBean>(1);

					WeatherBean wb = new WeatherBean();
					wb.setDescripcion(respuesta);
					weatherBeans.add(wb);
				}
			}
		}

		return (weatherBeans);
	}

	/**
	 * Process for wikipedia
	 * 
	 * @param phrase
	 * @return
	 */
	public WikipediaBean processForWikipedia(final String phrase) {
		// Plus signs, as produced by processForQuestion, become spaces, question marks are
		// removed, and a single pass turns each double space into one.
		String s = phrase.replace("+", " ").replace("¿", "").replace("?", "").replace("  ", " ");

		// Entries of type100 and then type40 are removed wherever they occur; replaceAll reads
		// each entry as a regular expression.
		for (String s1 : type100) {
			if (s.contains(s1)) {
				s = s.replaceAll(s1, "");
			}
		}
		for (String s1 : type40) {
			if (s.contains(s1)) {
				s = s.replaceAll(s1, "");
			}
		}
		s = s.trim();
		// Only the first word goes through limpiar and the rest is kept verbatim, so connecting
		// words inside a multiword title survive; for "w1 w2 w3" only w1 can be removed, leaving
		// "w2 w3" after trimming when it is.
		if (s.contains(" ")) {
			int posIni = s.indexOf(" ");
			String first = s.substring(0, posIni).trim();
			String second = s.substring(posIni + 1, s.length()).trim();
			first = limpiar(first, false);
			s = first + " " + second;
			s = s.trim();
		} else {
			s = limpiar(s, false);
		}

		// The image size and hide flag from the constructor are passed along, and the helper's
		// bean, possibly null, is returned unchanged.
		WikipediaUtil wu = new WikipediaUtil();
		return wu.queryWikipedia(s, this.tamanioImagenes, this.ocultarImagenesWikipedia);
	}

	/**
	 * Answers a free question by trying sources in a fixed order and keeping the first non-null
	 * answer: three exact local database lookups on the raw phrase, the encyclopedia on the
	 * keywords, the dictionary for a single keyword, then looser database lookups. If all of them
	 * fail it starts a SearchQuestion task with the raw phrase and returns null.
	 */
	public String processForQuestion(final String phrase) {

		// Keywords left by limpiar are joined as "+k1 +k2 " for the looser searches, and i counts
		// them for getConsultaGenerica; a single keyword loses its plus, so "k1" becomes "k1 "
		// with i equal to 1.
		String s = limpiar(phrase, false).trim().replaceAll(" ", ",");
		StringTokenizer st = new StringTokenizer(s, ",");
		String newPhrase = "";
		String respuesta = null;
		int i = 0;
		String newPhrase2 = phrase;

		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			newPhrase = newPhrase + "+" + token + " ";
			i++;
		}
		if (i == 1) {
			newPhrase = newPhrase.replace("+", "");
		}

		DataBaseConnection dbc = new DataBaseConnection();
		System.gc();
		Runtime.getRuntime().gc();

		// The three exact lookups use the raw phrase, only trimmed, so words that limpiar would
		// remove still count there.
		respuesta = dbc.getConsultaGenericaExacta(newPhrase2.trim());

		if (respuesta == null) {
			respuesta = dbc.getRespuestaEstupidaExacta(newPhrase2.trim());
		}

		if (respuesta == null) {
			respuesta = dbc.getRespuestaExacta(newPhrase2.trim());
		}

		if (respuesta == null) {
			// processForWikipedia turns the plus signs back into spaces; its description is used
			// only when both the bean and its text are non-null.
			WikipediaBean resp = this.processForWikipedia(newPhrase.trim());
			if ((resp != null) && (resp.getDescription() != null))
				respuesta = resp.getDescription();
			
			if (respuesta == null) {
				// The dictionary is consulted only when the trimmed keyword phrase contains no
				// space, that is, exactly one keyword.
				if (!newPhrase.trim().contains(" ")) {
					DefinicionBean resp1 = this.processForRAE(newPhrase.trim());
					if ((resp1 != null) && (resp1.getDefincion1() != null))
						respuesta = resp1.getDefincion1();
				}
			}
		}

		if (respuesta == null) {
			respuesta = dbc.getRespuestaEstupida(newPhrase.trim());
		}

		if (respuesta == null) {
			// getConsultaGenerica receives both the keyword form and the raw phrase, plus the
			// keyword count.
			respuesta = dbc.getConsultaGenerica(newPhrase.trim(), newPhrase2.trim(), i);
		}

		// getRespuesta is tried only when there are two or more keywords.
		if (respuesta == null) {
			StringTokenizer st2 = new StringTokenizer(newPhrase, " ");

			if (st2.countTokens() > 1) {
				if (respuesta == null) {
					respuesta = dbc.getRespuesta(newPhrase.trim());
				}
			}
		}
		// The background task gets the raw phrase; nothing it produces reaches this method, which
		// returns null in this case.
		if (respuesta == null) {
			new SearchQuestion().execute(newPhrase2.trim());
		}
		
		return (respuesta);
	}

	/**
	 * Process for Joke
	 * 
	 * @return
	 */
	public String processForJoke() {
		// Delegates entirely; whatever ChisteUtil.getChiste returns, null included, is passed
		// through.
		ChisteUtil cu = new ChisteUtil();
		String respuesta = cu.getChiste();

		return (respuesta);
	}

	/**
	 * Process for Trabalenguas
	 * 
	 * @return
	 */
	public String processForTrabalenguas() {
		TrabalenguasUtil tu = new TrabalenguasUtil();
		String respuesta = tu.getTrabalenguas();

		return (respuesta);
	}

	/**
	 * Process for Adivinanza
	 * 
	 * @return
	 */
	public AdivinanzaBean processForAdivinanza() {
		AdivinanzaUtil au = new AdivinanzaUtil();
		AdivinanzaBean adivinanzaBean = au.getAdivinanza();
		// The riddle's answer is passed through limpiar with only the base word lists before it is
		// returned; a bean without an answer is returned untouched.
		if ((adivinanzaBean != null) && (adivinanzaBean.getRespuesta() != null)) {
			adivinanzaBean.setRespuesta(limpiar(adivinanzaBean.getRespuesta(), false));
		}
		return (adivinanzaBean);
	}

	/**
	 * Turns one word into a lookup pattern ending in %: a word without a final s just gets the %,
	 * while a final as, es, is, os or us, or else a lone s, is cut first. "dolares" gives
	 * "dolar%", "euros" gives "eur%" and "libra" gives "libra%".
	 */
	private String cambioGeneroSingular(String val) {
		StringBuilder respuesta = new StringBuilder();

		if (!val.endsWith("s")) {
			respuesta.append(val).append("%");
			val = respuesta.toString();
		} else {
			respuesta = new StringBuilder();

			if (val.endsWith("as")) {
				val = val.substring(0, val.lastIndexOf("as"));
				respuesta.append(val).append("%");
				val = respuesta.toString();
			} else if (val.endsWith("es")) {
				val = val.substring(0, val.lastIndexOf("es"));
				respuesta.append(val).append("%");
				val = respuesta.toString();
			} else if (val.endsWith("is")) {
				val = val.substring(0, val.lastIndexOf("is"));
				respuesta.append(val).append("%");
				val = respuesta.toString();
			} else if (val.endsWith("os")) {
				val = val.substring(0, val.lastIndexOf("os"));
				respuesta.append(val).append("%");
				val = respuesta.toString();
			} else if (val.endsWith("us")) {
				val = val.substring(0, val.lastIndexOf("us"));
				respuesta.append(val).append("%");
				val = respuesta.toString();
			} else if (val.endsWith("s")) {
				val = val.substring(0, val.lastIndexOf("s"));
				respuesta.append(val).append("%");
				val = respuesta.toString();
			} 
		}

		return (val);
	}

	/**
	 * Process for Change
	 * 
	 * @param phrase
	 * @return
	 */
	public MonedaBean processForChange(String phrase) {
		// Parses an exchange question into amount, source and target currency, resolves both
		// currencies to codes through MonedaUtil.getMoneda and, when all three are known, fills
		// the rate data, the converted amount and a chart image. The target is set to null when it
		// could not be resolved, which callers can test.
		MonedaBean monedaBean = new MonedaBean();

		String pOrigen = "";
		String pDestino = "";

		// Only the first connector in this order splits the phrase. With " en ", " el " and " del
		// " the source is on the left; with " son ", " es " and " tiene " the sides swap, so
		// "cuantos euros son 100 dolares" gives target "cuantos euros" and source "100 dolares".
		// Without any connector both sides stay empty.
		if (phrase.contains(" en ")) {
			pOrigen = phrase.substring(0, phrase.indexOf(" en "));
			pDestino = phrase.substring(phrase.indexOf(" en ") + 4, phrase.length());
		} else if (phrase.contains(" son ")) {
			pDestino = phrase.substring(0, phrase.indexOf(" son "));
			pOrigen = phrase.substring(phrase.indexOf(" son ") + 5, phrase.length());
		} else if (phrase.contains(" el ")) {
			pOrigen = phrase.substring(0, phrase.indexOf(" el "));
			pDestino = phrase.substring(phrase.indexOf(" el ") + 4, phrase.length());
		} else if (phrase.contains(" del ")) {
			pOrigen = phrase.substring(0, phrase.indexOf(" del "));
			pDestino = phrase.substring(phrase.indexOf(" del ") + 5, phrase.length());
		} else if (phrase.contains(" es ")) {
			pDestino = phrase.substring(0, phrase.indexOf(" es "));
			pOrigen = phrase.substring(phrase.indexOf(" es ") + 4, phrase.length());
		} else if (phrase.contains(" tiene ")) {
			pDestino = phrase.substring(0, phrase.indexOf(" tiene "));
			pOrigen = phrase.substring(phrase.indexOf(" tiene ") + 7, phrase.length());
		}

		// At most one question phrase is removed per side, the first match in this order, while
		// cambio, actual, convertir and convierte are each removed wherever found.
		if (pOrigen.contains("cuanto son")) {
			pOrigen = pOrigen.replaceAll("cuanto son", "");
		} else if (pOrigen.contains("a cuanto esta")) {
			pOrigen = pOrigen.replaceAll("a cuanto esta", "");
		} else if (pOrigen.contains("cuanto es")) {
			pOrigen = pOrigen.replaceAll("cuanto es", "");
		} else if (pOrigen.contains("cual es")) {
			pOrigen = pOrigen.replaceAll("cual es", "");
		} else if (pOrigen.contains("cuantos")) {
			pOrigen = pOrigen.replaceAll("cuantos", "");
		}

		if (pOrigen.contains("cambio")) {
			pOrigen = pOrigen.replaceAll("cambio", "");
		}
		if (pOrigen.contains("actual")) {
			pOrigen = pOrigen.replaceAll("actual", "");
		}
		if (pOrigen.contains("convertir")) {
			pOrigen = pOrigen.replaceAll("convertir", "");
		}
		if (pOrigen.contains("convierte")) {
			pOrigen = pOrigen.replaceAll("convierte", "");
		}

		if (pDestino.contains("cuanto son")) {
			pDestino = pDestino.replaceAll("cuanto son", "");
		} else if (pDestino.contains("a cuanto esta")) {
			pDestino = pDestino.replaceAll("a cuanto esta", "");
		} else if (pDestino.contains("cuanto es")) {
			pDestino = pDestino.replaceAll("cuanto es", "");
		} else if (pDestino.contains("cual es")) {
			pDestino = pDestino.replaceAll("cual es", "");
		} else if (pDestino.contains("cuantos")) {
			pDestino = pDestino.replaceAll("cuantos", "");
		}

		if (pDestino.contains("cambio")) {
			pDestino = pDestino.replaceAll("cambio", "");
		}
		if (pDestino.contains("actual")) {
			pDestino = pDestino.replaceAll("actual", "");
		}
		if (pDestino.contains("convertir")) {
			pDestino = pDestino.replaceAll("convertir", "");
		}
		if (pDestino.contains("convierte")) {
			pDestino = pDestino.replaceAll("convierte", "");
		}

		// Both sides go through MatematicaUtil.cambiarNumero before limpiar with the extended
		// lists.
		MatematicaUtil mu = new MatematicaUtil();

		pOrigen = mu.cambiarNumero(pOrigen);

		pDestino = mu.cambiarNumero(pDestino);

		monedaBean.setOrigen(limpiar(pOrigen, true));
		monedaBean.setDestino(limpiar(pDestino, true));

		MonedaUtil monedaUtil = new MonedaUtil();

		StringTokenizer st;
		String origen = "";
		String destino = "";

		// The first token of the source side is the amount, and leading zeros are stripped one at
		// a time, so "0050" becomes "50"; a token made only of zeros ends empty, which makes the
		// conversion check below fail.
		if (monedaBean.getOrigen().length() > 0) {
			String o = "";
			st = new StringTokenizer(monedaBean.getOrigen(), " ");
			monedaBean.setCantidad_origen(st.nextToken());
			while (monedaBean.getCantidad_origen().startsWith("0")) {
				monedaBean.setCantidad_origen(monedaBean.getCantidad_origen().substring(1, monedaBean.getCantidad_origen().length()));
			}
			// o keeps the source words for display while origen concatenates their patterns:
			// "dolares americanos" gives "dolar%american%", and the last % is cut to
			// "dolar%american" before getMoneda.
			while (st.hasMoreTokens()) {
				String val = st.nextToken();
				o += val + " ";
				val = cambioGeneroSingular(val);
				origen += val;
			}
			monedaBean.setOrigen(o.trim());

			if ((origen != null) && (origen.length() > 0)) {
				origen = origen.substring(0, origen.length() - 1);
				origen = monedaUtil.getMoneda(origen);
			}
		}
		// The target side is resolved the same way but without a display copy; the bean keeps the
		// cleaned target text set above.
		if (monedaBean.getDestino().length() > 0) {
			st = new StringTokenizer(monedaBean.getDestino(), " ");
			while (st.hasMoreTokens()) {
				String val = st.nextToken();
				val = cambioGeneroSingular(val);
				destino += val;
			}
			destino = destino.substring(0, destino.length() - 1);
			destino = monedaUtil.getMoneda(destino);
		}

		// The conversion runs only with both codes and a non-empty amount; getExchangeData returns
		// the bean that is used from here on, and the chart request joins the two codes and passes
		// 512 to getImagen.
		if ((origen != null) && (origen.length() > 0) && (destino != null) && (destino.length() > 0) && (monedaBean.getCantidad_origen() != null)
				&& (monedaBean.getCantidad_origen().length() > 0)) {
			MonedaUtil utilMoneda = new MonedaUtil();

			monedaBean = utilMoneda.getExchangeData(monedaBean, origen, destino);

			monedaBean.setCantidad_destino(utilMoneda.getCambio(origen, destino, monedaBean.getCantidad_origen()));

			ImagenesUtil iu = new ImagenesUtil();
			monedaBean.setImagen(iu.getImagen("http://chart.finance.yahoo.com/z?s=" + origen + destino + "=X&t=1d&q=&l=&z=l&a=v&p=s&lang=es-ES&region=ES", 512));

		}
		// A null target tells the caller the target currency could not be resolved; a resolved
		// target keeps its text.
		if ((destino == null) || (destino.equals(""))) {
			monedaBean.setDestino(null);
		}

		return (monedaBean);
	}

	/**
	 * Process for Horoscope
	 * 
	 * @param phrase
	 * @return
	 */
	public HoroscopeBean processForHoroscope(final String phrase) {
		// The whole body runs inside one try, so any exception, including a page without the
		// expected markers, makes the method return null.
		try {
			HoroscopeBean horoscopeBean = null;

			String s = limpiar(phrase, true);
			HoroscopoUtil hu = new HoroscopoUtil();

			String signo = null;
			// Every sign is checked and the last one contained in the cleaned phrase wins; with
			// none, the saved horoscopo preference is used.
			for (String h : horoscopo) {

				if (s.contains(h)) {
					signo = h;
				}
			}

			if (signo == null) {
				SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.context);
				signo = pref.getString("horoscopo", null);
				if (signo != null) {
					signo = signo.toLowerCase();
				}
			}

			String respuesta = null;

			if (signo != null) {
				// A spoken or saved "cancer" is turned into the accented form used for the lookup,
				// the cache and the image choice.
				if (signo.equals("cancer"))
					signo = "cáncer";

				// The cached daily text from HoroscopoUtil is tried first; only on a miss is the
				// sign's page fetched with a POST, read whole as UTF-8 and cut down.
				respuesta = hu.getHoroscopoDiario(signo);
				if (respuesta == null) {
					String url = hu.getHoroscopo(signo).trim();
					HttpClient httpclient = new DefaultHttpClient();
					HttpPost httppost = new HttpPost(url);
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
					String result = sb.toString();

					// A body that is just "null" is skipped. Otherwise the text comes from the
					// first paragraph, after its first </strong> and before the first "<a href",
					// and it is cached with setHoroscopoDiario for later calls.
					if ((result != null) && (!result.equals("null\n"))) {
						result = result.substring(result.indexOf("<p>") + 3, result.indexOf("</p>"));

						result = result.substring(result.indexOf("</strong>") + 9, result.length());
						result = result.substring(0, result.indexOf("<a href"));

						respuesta = result;
						hu.setHoroscopoDiario(signo, respuesta);
					}
				}
			}
			// With no sign at all the bean carries only the marker "NS"; with a sign but no text
			// the method returns null.
			if (signo == null) {
				horoscopeBean = new HoroscopeBean();
				respuesta = "NS";
				horoscopeBean.setDescription(respuesta);
			} else if ((respuesta != null) && (respuesta.length() > 0) && (signo != null)) {
				horoscopeBean = new HoroscopeBean();
				// The sign is capitalized for display, so "tauro" becomes "Tauro".
				String aux = signo.substring(0, 1).toUpperCase() + signo.substring(1, signo.length());

				horoscopeBean.setSigno(aux);
				horoscopeBean.setDescription(respuesta);
				horoscopeBean.setPeriodo(hu.getPeriodo(signo));
				Date date = Calendar.getInstance().getTime();
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

				// The date is built from the dd/MM/yyyy form: the day drops a leading zero, so
				// "07" gives "7", the month number becomes a name through Utiles.getMonth, and the
				// weekday name comes from getDay.
				String fecha = sdf.format(date);
				String dia = fecha.substring(0, 2);
				if (dia.startsWith("0")) {
					dia = dia.substring(1, 2);
				}

				String mes = fecha.substring(3, 5);
				Utiles myMes = new Utiles();

				mes = myMes.getMonth(Integer.parseInt(mes));
				String anio = fecha.substring(6, 10);
				Utiles myDia = new Utiles();

				Calendar c = new GregorianCalendar();
				// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and the value is passed to
				// getDay unchanged.
				int diaSemana = c.get(Calendar.DAY_OF_WEEK);
				horoscopeBean.setFecha(myDia.getDay(diaSemana) + ", " + dia + " " + mes + " " + anio);

				ImagenesUtil iu = new ImagenesUtil();
				// Each sign maps to its drawable; a sign outside this list leaves the image unset.
				if (signo.equals("acuario")) {
					horoscopeBean.setImage(iu.getImagen(this.resources, R.drawable.acuario));
				} else if (signo.equals("aries")) {
					horoscopeBean.setImage(iu.getImagen(this.resources, R.drawable.aries));
				} else if (signo.equals("cáncer") || signo.equals("cancer")) {
					horoscopeBean.setImage(iu.getImagen(this.resources, R.drawable.cancer));
				} else if (signo.equals("capricornio")) {
					horoscopeBean.setImage(iu.getImagen(this.resources, R.drawable.capricornio));
				} else if (signo.equals("escorpio")) {
					horoscopeBean.setImage(iu.getImagen(this.resources, R.drawable.escorpio));
				} else if (signo.equals("géminis") || signo.equals("geminis")) {
					horoscopeBean.setImage(iu.getImagen(this.resources, R.drawable.geminis));
				} else if (signo.equals("leo")) {
					horoscopeBean.setImage(iu.getImagen(this.resources, R.drawable.leo));
				} else if (signo.equals("libra")) {
					horoscopeBean.setImage(iu.getImagen(this.resources, R.drawable.libra));
				} else if (signo.equals("piscis")) {
					horoscopeBean.setImage(iu.getImagen(this.resources, R.drawable.piscis));
				} else if (signo.equals("sagitario")) {
					horoscopeBean.setImage(iu.getImagen(this.resources, R.drawable.sagitario));
				} else if (signo.equals("tauro")) {
					horoscopeBean.setImage(iu.getImagen(this.resources, R.drawable.tauro));
				} else if (signo.equals("virgo")) {
					horoscopeBean.setImage(iu.getImagen(this.resources, R.drawable.virgo));
				}
			}

			return (horoscopeBean);
		} catch (Exception e) {
		}
		return (null);
	}

	/**
	 * Process for Called
	 * 
	 * @param phrase
	 * @return
	 */
	public List<PhoneBean> processForCall(final String phrase, final int type) {
		// Finds phone numbers for a spoken contact: it drops trigger words chosen by type, swaps
		// relation words for saved names, keeps the words that match some contact name, combines
		// them into one name and fetches that contact's phones, optionally only the one of a
		// spoken phone type. If no contact resolves and the rest is a number, that number is
		// looked up instead.
		String s = limpiar(phrase, true);

		StringTokenizer st = new StringTokenizer(s, " ");

		String newPhrase = "";

		while (st.hasMoreTokens()) {
			String t = st.nextToken();

			boolean contiene = false;

			// type picks the list whose entries knock out whole tokens: 10 uses type10, 20 type20,
			// 40 type40, and any other value filters nothing. A token is dropped when it contains
			// an entry anywhere, so an entry also removes longer words that include it.
			switch (type) {
			case 10:
				for (String s1 : type10) {

					if (t.contains(s1)) {
						contiene = true;
						break;
					}
				}
				break;

			case 20:
				if (!contiene) {
					for (String s1 : type20) {

						if (t.contains(s1)) {
							contiene = true;
							break;
						}
					}
				}
				break;

			case 40:
				if (!contiene) {
					for (String s1 : type40) {

						if (t.contains(s1)) {
							contiene = true;
							break;
						}
					}
				}
				break;

			default:
				break;
			}
			if (!contiene) {
				newPhrase += t + " ";
			}
		}

		// For 20 and 40 the entries are then also removed as substrings of the rebuilt phrase,
		// which catches entries that span two tokens; type 10 skips this step.
		if (type == 20) {
			for (String s1 : type20) {

				if (newPhrase.contains(s1)) {
					newPhrase = newPhrase.replace(s1, "");
				}
			}
		} else if (type == 40) {
			for (String s1 : type40) {
				if (newPhrase.contains(s1)) {
					newPhrase = newPhrase.replace(s1, "");
				}
			}
		}
		newPhrase = newPhrase.trim();

		// Relation words are replaced by the lower-cased names saved under fatherName, motherName,
		// brotherName, sisterName and parejaName, so a phrase with mama searches for the name
		// saved under motherName.
		if ((newPhrase.contains("padre") || newPhrase.contains("papa") || newPhrase.contains("papá"))) {
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.context);

			newPhrase = newPhrase.replace("padre", pref.getString("fatherName", newPhrase).toLowerCase());
			newPhrase = newPhrase.replace("papa", pref.getString("fatherName", newPhrase).toLowerCase());
			newPhrase = newPhrase.replace("papá", pref.getString("fatherName", newPhrase).toLowerCase());
		}

		if (((newPhrase.contains("madre")) || (newPhrase.contains("mama")) || (newPhrase.contains("mamá")))) {
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.context);

			newPhrase = newPhrase.replace("madre", pref.getString("motherName", newPhrase).toLowerCase());
			newPhrase = newPhrase.replace("mama", pref.getString("motherName", newPhrase).toLowerCase());
			newPhrase = newPhrase.replace("mamá", pref.getString("motherName", newPhrase).toLowerCase());
		}

		if ((newPhrase.contains("hermano"))) {

			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.context);

			newPhrase = newPhrase.replace("hermano", pref.getString("brotherName", newPhrase).toLowerCase());
		}
		if (newPhrase.contains("hermana")) {
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.context);

			newPhrase = newPhrase.replace("hermana", pref.getString("sisterName", newPhrase).toLowerCase());
		}

		if ((newPhrase.contains("novio")) || (newPhrase.contains("novia")) || (newPhrase.contains("amor")) || (newPhrase.contains("pareja"))) {
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.context);

			newPhrase = newPhrase.replace("novio", pref.getString("parejaName", newPhrase).toLowerCase());
			newPhrase = newPhrase.replace("novia", pref.getString("parejaName", newPhrase).toLowerCase());
			newPhrase = newPhrase.replace("amor", pref.getString("parejaName", newPhrase).toLowerCase());
			newPhrase = newPhrase.replace("pareja", pref.getString("parejaName", newPhrase).toLowerCase());
		}

		ContactManager cm = new ContactManager(this.contentResolver, this.resources);

		List<String> nombres = new ArrayList<String>();
		String tipo = "";

		st = new StringTokenizer(newPhrase, " ");

		// Numbers are skipped; a token listed in types becomes the wanted phone type, with "movil"
		// accented first and the last such token winning; any other token is kept only if some
		// contact name contains it.
		while (st.hasMoreTokens()) {

			String s1 = st.nextToken();
			if (!Utiles.isNumber(s1)) {
				if (s1.equals("movil"))
					s1 = "móvil";

				if (!Arrays.asList(types).contains(s1)) {
					if (cm.getContactByName("%" + s1 + "%").size() > 0) {
						nombres.add(s1);
					}
				} else {
					tipo = s1;
				}
			}
		}

		// Each candidate in turn leads a pattern followed by the others: for ana and lopez the
		// first try is "%ana%lopez%", and a match becomes "ana lopez". The first pattern that
		// matches wins; if none match nombre ends empty, and with no candidates it stays null.
		String nombre = null;
		for (String n1 : nombres) {
			nombre = "%" + n1 + "%";
			for (String n2 : nombres) {
				if (!n1.equals(n2)) {
					nombre += n2 + "%";
				}
			}
			if (cm.getContactByName(nombre).size() > 0) {
				nombre = nombre.replaceAll("%", " ").trim();
				break;
			} else {
				nombre = "";
			}
		}

		List<PhoneBean> retListaTelefonos = null;

		if (nombre != null && nombre.length() > 0) {

			// The exact name is tried first, then the name wrapped in % when that gives nothing.
			List<PhoneBean> listaTelefonos = cm.getContact(nombre);
			if ((listaTelefonos == null) || (listaTelefonos.size() == 0)) {
				listaTelefonos = cm.getContact("%" + nombre + "%");
			}
			// With a spoken type, only the first phone whose lower-cased type equals it is kept,
			// so the list holds one entry or none.
			if ((tipo != null) && (tipo.length() > 0)) {
				retListaTelefonos = new ArrayList<PhoneBean>();

				for (PhoneBean myPhone : listaTelefonos) {

					if (myPhone.getType().toLowerCase().equals(tipo)) {
						retListaTelefonos.add(myPhone);
						break;
					}
				}
			} else {
				retListaTelefonos = listaTelefonos;
			}
		}

		// Spaces are removed before the number test, so "12 34 56" is tested as "123456"; if
		// Utiles.isNumber accepts it, the list holds whatever getContactByPhone returns.
		newPhrase = newPhrase.replaceAll(" ", "").trim();
		if ((retListaTelefonos == null) && (Utiles.isNumber(newPhrase))) {
			newPhrase = newPhrase.replaceAll(" ", "").trim();
			retListaTelefonos = new ArrayList<PhoneBean>(1);
			PhoneBean pb = cm.getContactByPhone(newPhrase);
			retListaTelefonos.add(pb);
		}

		return retListaTelefonos;
	}

	/**
	 * Process for Email
	 * 
	 * @param phrase
	 * @return
	 */
	public List<EmailBean> processForEmail(final String phrase) {

		// Runs the same pipeline as processForCall but for emails: type20 entries always filter
		// tokens, both type20 and type40 entries are then removed as substrings, and numeric
		// tokens are not skipped.
		String s = limpiar(phrase, true);

		StringTokenizer st = new StringTokenizer(s, " ");

		String newPhrase = "";

		while (st.hasMoreTokens()) {
			String t = st.nextToken();

			boolean contiene = false;

			if (!contiene) {
				for (String s1 : type20) {
					if (t.contains(s1)) {
						contiene = true;
						break;
					}
				}
			}

			if (!contiene) {
				newPhrase += t + " ";
			}
		}

		for (String s1 : type20) {
			if (newPhrase.contains(s1)) {
				newPhrase = newPhrase.replace(s1, "");
			}
		}
		for (String s1 : type40) {
			if (newPhrase.contains(s1)) {
				newPhrase = newPhrase.replace(s1, "");
			}
		}
		newPhrase = newPhrase.trim();

		if ((newPhrase.contains("padre") || newPhrase.contains("papa") || newPhrase.contains("papá"))) {
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.context);

			newPhrase = newPhrase.replace("padre", pref.getString("fatherName", newPhrase).toLowerCase());
			newPhrase = newPhrase.replace("papa", pref.getString("fatherName", newPhrase).toLowerCase());
			newPhrase = newPhrase.replace("papá", pref.getString("fatherName", newPhrase).toLowerCase());
		}

		if (((newPhrase.contains("madre")) || (newPhrase.contains("mama")) || (newPhrase.contains("mamá")))) {
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.context);

			newPhrase = newPhrase.replace("madre", pref.getString("motherName", newPhrase).toLowerCase());
			newPhrase = newPhrase.replace("mama", pref.getString("motherName", newPhrase).toLowerCase());
			newPhrase = newPhrase.replace("mamá", pref.getString("motherName", newPhrase).toLowerCase());
		}

		if (newPhrase.contains("hermano")) {
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.context);
			newPhrase = newPhrase.replace("hermano", pref.getString("brotherName", newPhrase).toLowerCase());
		}
		if (newPhrase.contains("hermana")) {
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.context);
			newPhrase = newPhrase.replace("hermana", pref.getString("sisterName", newPhrase).toLowerCase());
		}
		if ((newPhrase.contains("novio")) || (newPhrase.contains("novia")) || (newPhrase.contains("amor")) || (newPhrase.contains("pareja"))) {
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.context);

			newPhrase = newPhrase.replace("novio", pref.getString("parejaName", newPhrase).toLowerCase());
			newPhrase = newPhrase.replace("novia", pref.getString("parejaName", newPhrase).toLowerCase());
			newPhrase = newPhrase.replace("amor", pref.getString("parejaName", newPhrase).toLowerCase());
			newPhrase = newPhrase.replace("pareja", pref.getString("parejaName", newPhrase).toLowerCase());
		}

		ContactManager cm = new ContactManager(this.contentResolver, this.resources);

		List<String> nombres = new ArrayList<String>();
		String tipo = "";

		// Same token rules as processForCall: a types entry sets the wanted email type and any
		// other token must match some contact name to stay.
		st = new StringTokenizer(newPhrase, " ");

		while (st.hasMoreTokens()) {

			String s1 = st.nextToken();
			if (s1.equals("movil"))
				s1 = "móvil";

			if (!Arrays.asList(types).contains(s1)) {
				if (cm.getContactByName("%" + s1 + "%").size() > 0) {
					nombres.add(s1);
				}
			} else {
				tipo = s1;
			}
		}

		// Same name combination as processForCall: the first pattern that matches a contact gives
		// the spaced name.
		String nombre = null;
		for (String n1 : nombres) {
			nombre = "%" + n1 + "%";
			for (String n2 : nombres) {
				if (!n1.equals(n2)) {
					nombre += n2 + "%";
				}
			}
			if (cm.getContactByName(nombre).size() > 0) {
				nombre = nombre.replaceAll("%", " ").trim();
				break;
			} else {
				nombre = "";
			}
		}

		// Starts as an empty list and is returned empty when no contact name resolves.
		List<EmailBean> retlistEmailBean = new ArrayList<EmailBean>();
		if ((nombre != null) && (nombre.length() > 0)) {
			List<EmailBean> listEmailBean = cm.getContactEmails(nombre);
			if ((listEmailBean == null) || (listEmailBean.size() == 0)) {
				listEmailBean = cm.getContactEmails("%" + nombre + "%");
			}

			// With a type, only the first email whose lower-cased type equals it is kept.
			if ((tipo != null) && (tipo.length() > 0)) {
				for (EmailBean myEmail : listEmailBean) {

					if (myEmail.getType().toLowerCase().equals(tipo)) {
						retlistEmailBean.add(myEmail);
						break;
					}
				}
			} else {
				retlistEmailBean = listEmailBean;
			}
		}

		return retlistEmailBean;
	}

	/**
	 * 
	 * @param phrase
	 * @return
	 */
	private String limpiar(String phrase, boolean limpiarTodos) {
		// Padding with spaces lets each entry match only as a whole word " x ", including the
		// first and last word; each match collapses to one space and the result is trimmed.
		// Because replaceAll is used, each entry is read as a regular expression.
		String s = " " + phrase + " ";

		// The six base lists always apply in this order; a word removed by an earlier list is gone
		// before later lists look.
		for (String s1 : nexos) {
			s1 = " " + s1 + " ";
			if (s.contains(s1)) {
				s = s.replaceAll(s1, " ");
			}
		}

		for (String s1 : adverbios) {
			s1 = " " + s1 + " ";
			if (s.contains(s1)) {
				s = s.replaceAll(s1, " ");
			}
		}

		for (String s1 : preposiciones) {
			s1 = " " + s1 + " ";
			if (s.contains(s1)) {
				s = s.replaceAll(s1, " ");
			}
		}

		for (String s1 : articulos) {
			s1 = " " + s1 + " ";
			if (s.contains(s1)) {
				s = s.replaceAll(s1, " ");
			}
		}

		for (String s1 : contracion) {
			s1 = " " + s1 + " ";
			if (s.contains(s1)) {
				s = s.replaceAll(s1, " ");
			}
		}

		for (String s1 : pronombres) {
			s1 = " " + s1 + " ";
			if (s.contains(s1)) {
				s = s.replaceAll(s1, " ");
			}
		}

		// limpiarTodos also applies otros_telefono, otros_email, otros_launcher, otros_verbos,
		// otros_lugares and search_on; the encyclopedia, question, riddle, music, proverb, film
		// and lottery paths call with false and use only the base lists.
		if (limpiarTodos) {
			for (String s1 : otros_telefono) {
				s1 = " " + s1 + " ";
				if (s.contains(s1)) {
					s = s.replaceAll(s1, " ");
				}
			}
			for (String s1 : otros_email) {
				s1 = " " + s1 + " ";
				if (s.contains(s1)) {
					s = s.replaceAll(s1, " ");
				}
			}
			for (String s1 : otros_launcher) {
				s1 = " " + s1 + " ";
				if (s.contains(s1)) {
					s = s.replaceAll(s1, " ");
				}
			}
			for (String s1 : otros_verbos) {
				s1 = " " + s1 + " ";
				if (s.contains(s1)) {
					s = s.replaceAll(s1, " ");
				}
			}
			for (String s1 : otros_lugares) {
				s1 = " " + s1 + " ";
				if (s.contains(s1)) {
					s = s.replaceAll(s1, " ");
				}
			}

			for (String s1 : search_on) {
				s1 = " " + s1 + " ";
				if (s.contains(s1)) {
					s = s.replaceAll(s1, " ");
				}
			}
		}
		return (s.trim());
	}

	/**
	 * Function for process
	 * 
	 * @param phrase
	 * @return
	 */
	public boolean activarAltavoz(final String phrase) {
		// True for any phrase containing altavoz, also when it is part of a longer word.
		return (phrase.contains("altavoz"));
	}

	/**
	 * Returns the array itself, not a copy, so changes made by a caller are seen by every later
	 * call on this instance.
	 */
	public String[] getTypes() {
		return this.types;
	}

	/**
	 * Process for Math
	 * 
	 * @param phrase
	 * @return
	 */
	public MatematicaBean processForMath(String phrase) {
		// Solves one spoken operation with up to two integer operands: the operator word is
		// normalized, spelled numbers are converted, integers are collected in order and the
		// operation is taken from type45. Returns null when the first operand or the operation is
		// missing.
		MatematicaUtil mu = new MatematicaUtil();

		// Only the first match in this order is rewritten, and "dividido por" is tested before
		// "por" because it contains it. Symbols get spaces around them, so "2+3" tokenizes as "2",
		// "+", "3".
		if (phrase.contains("dividido por")) {
			phrase = phrase.replaceAll("dividido por", " / ");
		} else if (phrase.contains("entre")) {
			phrase = phrase.replaceAll("entre", " / ");
		} else if (phrase.contains("por")) {
			phrase = phrase.replaceAll("por", " * ");
		} else if (phrase.contains(" mas ")) {
			phrase = phrase.replace(" mas ", " + ");
		} else if (phrase.contains(" más ")) {
			phrase = phrase.replace(" más ", " + ");
		} else if (phrase.contains("+")) {
			phrase = phrase.replace("+", " + ");
		} else if (phrase.contains("*")) {
			phrase = phrase.replace("*", " * ");
		} else if (phrase.contains("-")) {
			phrase = phrase.replace("-", " - ");
		} else if (phrase.contains(" menos ")) {
			phrase = phrase.replace(" menos ", " - ");
		}

		phrase = mu.cambiarNumero(phrase);

		MatematicaBean mb = new MatematicaBean();
		phrase = limpiar(phrase, true);

		StringTokenizer st = new StringTokenizer(phrase, " ");

		// The first two tokens that parse as int become the operands and later ones are ignored;
		// tokens that do not parse, decimals such as "2.5" included, are matched against type45,
		// and the last match sets the operation through getOperador.
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			try {
				Integer.parseInt(token);

				if (mb.getOperando1() == null) {
					mb.setOperando1(token);
				} else if (mb.getOperando2() == null) {
					mb.setOperando2(token);
				}
			} catch (NumberFormatException e) {
				for (String s : type45) {

					if (token.contains(s)) {
						mb.setOperacion(mu.getOperador(s));
						break;
					}
				}
			}
		}
		// Two-operand operations use float arithmetic except pow, which uses double: "7 / 2" gives
		// "3.5" and "7 / 0" gives "Infinity". An operation needing two operands with only one
		// present leaves the result null.
		if ((mb.getOperando1() != null) && (mb.getOperacion() != null)) {
			if (mb.getOperando2() != null) {
				if (mb.getOperacion().equals("+")) {
					mb.setResultado((Float.parseFloat(mb.getOperando1()) + Float.parseFloat(mb.getOperando2())) + "");
				} else if (mb.getOperacion().equals("-")) {
					mb.setResultado((Float.parseFloat(mb.getOperando1()) - Float.parseFloat(mb.getOperando2())) + "");
				} else if (mb.getOperacion().equals("*")) {
					mb.setResultado((Float.parseFloat(mb.getOperando1()) * Float.parseFloat(mb.getOperando2())) + "");
				} else if (mb.getOperacion().equals("/")) {
					mb.setResultado((Float.parseFloat(mb.getOperando1()) / Float.parseFloat(mb.getOperando2())) + "");
				} else if (mb.getOperacion().equals("pow")) {
					mb.setResultado((Math.pow(Double.parseDouble(mb.getOperando1()), Double.parseDouble(mb.getOperando2()))) + "");
				}
			} else {
				// One-operand operations: sen, cos and tan first convert degrees to radians as
				// x·2π/360, so sen 30 gives about 0.5; asen, acos and atan return degrees; # is
				// the square root; pow2 and pow3 square and cube.
				if (mb.getOperacion().equals("#")) {
					mb.setResultado((Math.sqrt(Double.parseDouble(mb.getOperando1()))) + "");
				} else if (mb.getOperacion().equals("sen")) {
					mb.setResultado(((Double.parseDouble(mb.getOperando1()) * 2 * Math.PI) / 360) + "");
					mb.setResultado((Math.sin(Double.parseDouble(mb.getResultado()))) + "");
				} else if (mb.getOperacion().equals("asen")) {
					mb.setResultado(Math.toDegrees(Math.asin(Double.parseDouble(mb.getOperando1()))) + "");
				} else if (mb.getOperacion().equals("cos")) {
					mb.setResultado(((Double.parseDouble(mb.getOperando1()) * 2 * Math.PI) / 360) + "");
					mb.setResultado((Math.cos(Double.parseDouble(mb.getResultado()))) + "");
				} else if (mb.getOperacion().equals("acos")) {
					mb.setResultado(Math.toDegrees(Math.acos(Double.parseDouble(mb.getOperando1()))) + "");
				} else if (mb.getOperacion().equals("tan")) {
					mb.setResultado(((Double.parseDouble(mb.getOperando1()) * 2 * Math.PI) / 360) + "");
					mb.setResultado((Math.tan(Double.parseDouble(mb.getResultado()))) + "");
				} else if (mb.getOperacion().equals("atan")) {
					mb.setResultado(Math.toDegrees(Math.atan(Double.parseDouble(mb.getOperando1()))) + "");
				} else if (mb.getOperacion().equals("pow2")) {
					mb.setResultado((Math.pow((Double.parseDouble(mb.getOperando1())), 2)) + "");
				} else if (mb.getOperacion().equals("pow3")) {
					mb.setResultado((Math.pow((Double.parseDouble(mb.getOperando1())), 3)) + "");
				}

			}

			// A whole result such as "5.0" loses its ".0" and reads "5".
			if ((mb.getResultado() != null) && (mb.getResultado().endsWith(".0"))) {
				mb.setResultado(mb.getResultado().substring(0, mb.getResultado().length() - 2));
			}
		} else {
			mb = null;
		}
		return (mb);
	}

	/**
	 * Process for Launch
	 * 
	 * @param phrase
	 * @return
	 */
	public LauncherBean processForLaunch(final PackageManager packageManager, String phrase) {

		// Entries of type110 are removed, then the first installed app that LauncherUtil lists for
		// the rest is returned, or null when it lists none.
		for (String s : type110) {
			if (phrase.contains(s)) {
				phrase = phrase.replaceAll(s, "");
			}
		}

		LauncherUtil lu = new LauncherUtil();
		List<LauncherBean> lista = lu.getInstalledApps(packageManager, phrase.trim());

		LauncherBean l = null;

		if ((lista != null) && (lista.size() > 0)) {
			l = lista.get(0);
		}
		return (l);
	}

	/**
	 * Process for Places
	 * 
	 * @param phrase
	 * @return
	 */
	public List<PlaceBean> processForPlaces(String phrase, final boolean showPhone, final int numberResults) {

		// Searches places, optionally in a named city: the first attempt uses the city, and if it
		// returns null a second one runs on the cleaned phrase; a single result gets a static map
		// and, when missing, a phone number.
		DataBaseConnection dbc = new DataBaseConnection();

		for (String s : type130) {
			if (phrase.contains(s))
				phrase = phrase.replaceAll(s, "");
		}

		String ciudad = null;
		boolean miPosicion = false;

		// When any otros_lugares entry follows a space, every occurrence of it is removed and no
		// city is extracted, so ciudad stays null.
		for (String s : otros_lugares) {

			if (phrase.contains(" " + s)) {
				phrase = phrase.replaceAll(s, "");
				miPosicion = true;
			}
		}
		// Otherwise the city is the text after the last " en ", or failing that after the last "
		// de ".
		if (miPosicion) {
			ciudad = null;
		} else if (phrase.contains(" en ")) {
			ciudad = phrase.substring(phrase.lastIndexOf(" en ") + 4, phrase.length());
		} else if (phrase.contains(" de ")) {
			ciudad = phrase.substring(phrase.lastIndexOf(" de ") + 4, phrase.length());
		}

		// searched keeps the phrase before cleaning; it becomes the first result's types when
		// nothing of the query is left.
		String searched = phrase;

		List<PlaceBean> lista = null;

		// The city text is cut out of the query, which is then cleaned; the city gets the same
		// españa and spain handling as in processForWeather.
		if (ciudad != null) {
			phrase = phrase.replaceAll(ciudad, "");
			phrase = limpiar(phrase, true);

			ciudad = ciudad.toLowerCase();

			if (ciudad.contains("españa")) {
				ciudad = ciudad.replaceAll("españa", "spain");
			} else if (dbc.getLocalidad(ciudad)) {
				ciudad = ciudad + "," + "spain";
			}

			String type = null;
			// getLugar maps the query to a place type: the first key is passed as type, and each
			// comma-separated word of its value is replaced with @ so that tokens containing it
			// are dropped. With a value such as "farmacia,farmacias", the query "farmacia abierta"
			// becomes "abierta ".
			HashMap<String, String> hmPlace = dbc.getLugar(phrase);
			if ((hmPlace != null) && (hmPlace.size() > 0)) {

				type = hmPlace.keySet().iterator().next();
				String value = hmPlace.values().iterator().next();
				StringTokenizer st = new StringTokenizer(value, ",");

				while (st.hasMoreTokens()) {
					String token = st.nextToken();
					phrase = phrase.replaceAll(token, "@");
				}

				String newPhrase = "";
				StringTokenizer st2 = new StringTokenizer(phrase, " ");
				while (st2.hasMoreTokens()) {
					String token = st2.nextToken();
					if (!token.contains("@")) {
						newPhrase += token + " ";
					}
				}
				phrase = newPhrase;

			}
			PlacesUtil placesUtil = new PlacesUtil();
			lista = placesUtil.getPlaces(this.context, this.location, type, phrase, ciudad, showPhone, numberResults, this.metros, this.metros_city);
		}

		// The second attempt runs when the first returned null or no city was found; it works on
		// the already stripped query and still passes ciudad.
		if (lista == null) {
			phrase = limpiar(phrase, true);

			String type = null;
			HashMap<String, String> hmPlace = dbc.getLugar(phrase);
			if ((hmPlace != null) && (hmPlace.size() > 0)) {
				type = hmPlace.keySet().iterator().next();
				String value = hmPlace.values().iterator().next();
				StringTokenizer st = new StringTokenizer(value, ",");

				while (st.hasMoreTokens()) {
					String token = st.nextToken();
					phrase = phrase.replaceAll(token, "@");
				}

				String newPhrase = "";

				StringTokenizer st2 = new StringTokenizer(phrase, " ");
				while (st2.hasMoreTokens()) {
					String token = st2.nextToken();
					if (!token.contains("@")) {
						newPhrase += token + " ";
					}
				}
				phrase = newPhrase;

			}
			PlacesUtil placesUtil = new PlacesUtil();
			lista = placesUtil.getPlaces(this.context, this.location, type, phrase, ciudad, showPhone, numberResults, this.metros, this.metros_city);
		}

		// Only a single result is enriched; its phone comes from getExtendedPlaces with the
		// result's reference when the list lacked one.
		if ((lista != null) && (lista.size() == 1)) {

			if (this.tipoMapas.equals("estatico")) {
				MapasUtil mu = new MapasUtil();
				lista.get(0).setImagen(mu.getMapa(lista.get(0).getLat(), lista.get(0).getLng(), this.tamanioImagenes));
			}

			if (lista.get(0).getPhone() == null) {
				PlacesUtil placesUtil = new PlacesUtil();
				lista.get(0).setPhone(placesUtil.getExtendedPlaces(lista.get(0).getReference()).getPhone());
			}
		}

		// When the remaining query is empty, the first result's types holds the searched text.
		if ((lista != null) && (lista.size() > 0) && ((phrase == null) || (phrase.length() == 0))) {
			lista.get(0).setTypes(searched);
		}

		return (lista);
	}

	/**
	 * Process for Geo
	 * 
	 * @param getMap
	 * @return
	 */
	public GeoBean processForGeo(final boolean getMap) {
		// Resolves the device location to an address through WeatherUtils; "Spain" is shown as
		// "España", and a map is attached only when asked for and the map mode is estatico. A bean
		// with no address and no coordinates is returned as null.
		GeoBean geoBean = null;

		WeatherUtils wu = new WeatherUtils(this.context);
		PlaceBean pb = wu.obtenerLocalizacion(this.context, this.location);

		if (pb != null) {
			geoBean = new GeoBean();
			String respuesta = pb.getFormated_address();
			if ((respuesta != null) && (respuesta.contains("Spain"))) {
				respuesta = respuesta.replaceAll("Spain", "España");
			}
			geoBean.setDescripcion(respuesta);
			geoBean.setLatitude(pb.getLat());
			geoBean.setLongitude(pb.getLng());

			if ((this.tipoMapas.equals("estatico")) && (getMap)) {
				MapasUtil mu = new MapasUtil();
				geoBean.setImagen(mu.getMapa(pb.getLat(), pb.getLng(), this.tamanioImagenes));
			}

			if ((geoBean != null) && (geoBean.getDescripcion() == null) && (geoBean.getLatitude() == null) && (geoBean.getLongitude() == null)) {
				geoBean = null;
			}
		}

		return (geoBean);
	}

	/**
	 * Process for Music
	 * 
	 * @param phrase
	 * @return
	 */
	public Set<String> processForMusic(String phrase) {

		// Finds songs on external storage whose file names share words with the phrase; an empty
		// phrase returns the single key TODAS, and when no file matches, MusicaUtil.getSongURL
		// supplies the set.
		HashMap<String, Integer> hm = new HashMap<String, Integer>();

		for (String s : type245) {

			if (phrase.contains(s)) {
				phrase = phrase.replace(s, "");
			}
		}

		// A remainder that is only one of these endings counts as empty.
		if (phrase.equals("as") || phrase.equals("es") || phrase.equals("is") || phrase.equals("os") || phrase.equals("us")) {
			phrase = "";
		}

		phrase = limpiar(phrase, false);

		if ((phrase == null) || (phrase.length() == 0)) {
			hm.put("TODAS", 0);
		} else {
			String[] proj = { MediaStore.Audio.AudioColumns.DISPLAY_NAME };
			Cursor cursor = this.contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, proj, null, null, null);

			// Names containing an apostrophe are skipped. Each pair of phrase word and name word
			// where the lower-cased name word contains the phrase word adds one to that name's
			// count; only the name side is lower-cased.
			while (cursor.moveToNext()) {
				String name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DISPLAY_NAME));
				if ((name != null) && !name.contains("'")) {
					StringTokenizer st = new StringTokenizer(phrase, " ");
					while (st.hasMoreTokens()) {
						String w1 = st.nextToken();
						StringTokenizer st2 = new StringTokenizer(name, " ");
						while (st2.hasMoreTokens()) {
							String w2 = st2.nextToken();
							if (w2.toLowerCase().contains(w1)) {
								if (hm.containsKey(name)) {
									hm.put(name, hm.get(name) + 1);
								} else {
									hm.put(name, 1);
								}
							}
						}
					}
				}
			}
			cursor.close();
		}

		Set<String> set;

		// The result is the map's key view, so the counts neither order nor filter the names.
		if (hm.size() > 0) {
			set = hm.keySet();
		} else {
			MusicaUtil mu = new MusicaUtil();
			set = mu.getSongURL(phrase);
		}

		return (set);
	}

	/**
	 * Process for Route
	 * 
	 * @param phrase
	 * @return
	 */
	public RouteBean processForRoute(String phrase) {

		// Builds a route from an origin and a destination in the phrase; with no origin words the
		// current address is used. Directions are requested only when an origin exists, and the
		// method returns null without them.
		RouteBean routeBean = new RouteBean();

		routeBean.setGeoBean(this.processForGeo(false));

		// Any walking word sets the walking mode string and is removed; otherwise the bean's
		// default mode stays.
		for (String s : route_mode_walking) {
			if (phrase.contains(s)) {
				routeBean.setMode("google.maps.DirectionsTravelMode.WALKING");
				phrase = phrase.replace(s, "");
			}
		}

		String origen = null;

		// The origin is the text after "desde", or after the first " de ", cut at "hasta" or else
		// at " a ": "ruta desde sevilla hasta cadiz" gives " sevilla ", trimmed later.
		if ((phrase.contains("desde")) || (phrase.contains(" de "))) {
			if (phrase.contains("desde")) {
				origen = phrase.substring(phrase.indexOf("desde") + 5, phrase.length());
			} else if (phrase.contains(" de ")) {
				origen = phrase.substring(phrase.indexOf(" de ") + 4, phrase.length());
			}

			if (origen.contains("hasta")) {
				origen = origen.substring(0, origen.indexOf("hasta"));
			} else if (origen.contains(" a ")) {
				origen = origen.substring(0, origen.indexOf(" a "));
			}
		} else if (routeBean.getGeoBean() != null) {
			origen = routeBean.getGeoBean().getDescripcion();
		}

		// The phrase is cut to start at each type240 entry it contains, then those entries, one
		// leading article, the origin text and the words desde and hasta are removed; what remains
		// is the destination.
		for (String s : type240) {
			if (phrase.contains(s)) {
				phrase = phrase.substring(phrase.indexOf(s), phrase.length()).trim();
			}
		}

		for (String s : type240) {
			if (phrase.contains(s)) {
				phrase = phrase.replaceAll(s, "").trim();
			}
		}
		for (String s : articulos) {
			if (phrase.startsWith(s + " ")) {
				phrase = phrase.substring(s.length()).trim();
			}
		}
		if ((origen != null) && (phrase.contains(origen.trim()))) {
			phrase = phrase.replace(origen.trim(), "");
		}
		phrase = phrase.replaceAll("desde", "").trim();
		phrase = phrase.replaceAll("hasta", "").trim();

		if (origen != null) {
			routeBean.setOrigen(origen.trim());
		}

		routeBean.setDestino(phrase.trim());

		if (origen != null) {
			RouteUtil ru = new RouteUtil();

			routeBean.setDirecciones(ru.getDirecctions(routeBean.getOrigen(), routeBean.getDestino(), routeBean.getMode()));
		}

		// The static map is drawn from the direction steps and stored on the geo bean, so it needs
		// both the estatico mode and a resolved current location.
		if (routeBean.getDirecciones() != null) {
			if ((this.tipoMapas.equals("estatico")) && (routeBean.getGeoBean() != null)) {
				MapasUtil mu = new MapasUtil();

				routeBean.getGeoBean().setImagen(mu.getMapa(routeBean.getDirecciones().getPasos(), routeBean.getMode(), this.tamanioImagenes));
			}
		} else {
			routeBean = null;
		}
		return (routeBean);
	}

	/**
	 * Process for Place
	 * 
	 * @param reference
	 * @return
	 */
	public PlaceBean processForPlace(final String reference) {

		// Fetches details for a reference from an earlier place search and adds a static map when
		// that mode is set.
		PlacesUtil pu = new PlacesUtil();
		PlaceBean pb = pu.getExtendedPlaces(reference);

		if ((pb != null) && (this.tipoMapas.equals("estatico"))) {
			MapasUtil mu = new MapasUtil();
			pb.setImagen(mu.getMapa(pb.getLat(), pb.getLng(), this.tamanioImagenes));
		}

		return (pb);
	}

	/**
	 * Process for translate
	 * 
	 * @param phrase
	 * @return
	 */
	public TraductorBean processForTranslate(String phrase) {

		// Translates from Spanish into the first language named in the phrase. Without a named
		// language the bean holds only the source label, and any exception returns null.
		TraductorBean respuesta = new TraductorBean();

		try {

			respuesta.setIdiomaOrigen("Español - ");

			for (String s : type140) {

				if (phrase.contains(s)) {
					phrase = phrase.replaceAll(s, "");
				}
			}

			int i = 0;
			String idioma_origen = null;
			String idioma_destino = null;

			DataBaseConnection dbc = new DataBaseConnection();
			// getIdiomas maps language codes to names; the first name found in the phrase, in
			// HashMap order, becomes the target, its key is passed to the translator and the name
			// is removed from the phrase.
			HashMap<String, String> hmIdiomas = dbc.getIdiomas();

			Iterator<String> iterator = hmIdiomas.keySet().iterator();

			while (iterator.hasNext()) {

				String key = iterator.next();
				String value = hmIdiomas.get(key);
				if (phrase.contains(value)) {
					respuesta.setIdiomaDestino(value.substring(0, 1).toUpperCase() + value.substring(1, value.length()) + " - ");
					idioma_destino = key;
					phrase = phrase.replaceAll(value, "");
					break;
				}
			}

			// One leftover "en" or "al" at the start or end is cut: with "ingles" as a listed
			// name, "hola en ingles" loses the name above, then " en", leaving "hola".
			phrase = phrase.trim();
			if (phrase.startsWith("en ")) {
				phrase = phrase.substring(3, phrase.length());
			} else if (phrase.startsWith("al ")) {
				phrase = phrase.substring(3, phrase.length());
			} else if (phrase.endsWith(" en")) {
				phrase = phrase.substring(0, phrase.length() - 3);
			} else if (phrase.endsWith(" al")) {
				phrase = phrase.substring(0, phrase.length() - 3);
			}

			if ((phrase != null) && (idioma_destino != null)) {
				// i is still 0 here, so the source language is always es.
				if (i == 0) {
					idioma_origen = "es";
				}

				UtilTranslator ut = new UtilTranslator();

				String resp = ut.getTraduccion(phrase.trim(), idioma_origen, idioma_destino);

				// Both texts are capitalized; an empty text throws, and the catch returns null.
				respuesta.setTextoOrigen(phrase.trim().substring(0, 1).toUpperCase() + phrase.trim().substring(1, phrase.trim().length()));
				respuesta.setTextoDestino(resp.substring(0, 1).toUpperCase() + resp.substring(1, resp.length()));
			}
		} catch (Exception e) {
			respuesta = null;
		}
		return (respuesta);
	}

	/**
	 * Process for search on the web
	 * 
	 * @param phrase
	 * @return
	 */
	public String processForSearchWeb(String phrase) {
		// Strips type130 entries and cleans with the extended lists; the video, image and news
		// methods also use this as their last cleaning step.
		String newPhrase = null;

		for (String s : type130) {
			if (phrase.contains(s)) {
				phrase = phrase.replaceAll(s, "");
			}
		}

		phrase = limpiar(phrase, true);
		newPhrase = phrase.trim();

		return (newPhrase);
	}

	/**
	 * Process for open web
	 * 
	 * @param phrase
	 * @return
	 */
	public String processForOpenWeb(final String phrase) {
		// The last token containing any dominios entry becomes the address, because the outer loop
		// keeps going after a match.
		String url = "";

		StringTokenizer st = new StringTokenizer(phrase, " ");
		while (st.hasMoreTokens()) {
			String p = st.nextToken();

			for (String s : dominios) {
				if (p.contains(s)) {
					url = p;
					break;
				}
			}
		}

		url = limpiar(url, true);

		url = url.trim();

		if (!url.contains("www.")) {
			url = "http://www." + url;
		} else if (!url.contains("http")) {
			url = "http://" + url;
		}

		return (url);
	}

	/**
	 * Process for Bible
	 * 
	 * @param phrase
	 * @return
	 */
	public BiblieBean processForBiblie(String phrase) {
		// Keeps the text after the first type255 entry found; biblia entries are then removed, a
		// few book names get their accents back and the cleaned rest goes to
		// BibliaUtil.consultarBiblia.
		String newPhrase = null;
		for (String s : type255) {
			if (phrase.contains(s)) {
				newPhrase = phrase.substring(phrase.indexOf(s) + s.length(), phrase.length());
				break;
			}
		}
		if (newPhrase != null) {
			phrase = newPhrase;
		}

		for (String s : biblia) {
			if (phrase.contains(s)) {
				phrase = phrase.replace(s, "");
			}
		}

		phrase = phrase.replace("genesis", "Génesis").replace("exodo", "Éxodo").replace("revelacion", "Revelacion").replace("apostoles", "Apóstoles").replace("levitico", "Levítico")
				.replace("genesis", "Génesis").replace("genesis", "Génesis");

		phrase = limpiar(phrase, true);
		phrase = phrase.trim();

		BibliaUtil bu = new BibliaUtil();

		BiblieBean biblieBean = bu.consultarBiblia(phrase);

		return (biblieBean);
	}

	/**
	 * Process for search on Youtube
	 * 
	 * @param phrase
	 * @return
	 */
	public String processForSearchYoutube(String phrase) {
		// "videos" is tested before "video" so the plural is skipped whole; the text after it is
		// cleaned like a web search and returned as the query.
		int pos = phrase.indexOf("videos");
		if (pos != -1) {
			pos += 6;
		} else {
			pos = phrase.indexOf("video");
			if (pos != -1) {
				pos += 5;
			}
		}

		if (pos != -1) {
			phrase = phrase.substring(pos, phrase.length());
		}

		phrase = processForSearchWeb(phrase);

		return (phrase);
	}

	/**
	 * Process for image search
	 * 
	 * @param phrase
	 * @return
	 */
	public List<ImagenBean> processForSearchImagen(String phrase) {
		// Longer forms are tested before their prefixes, "fotografías" before "fotografía" and
		// "fotos" before "foto", so "busca fotos de gatos" keeps " de gatos" rather than "s de
		// gatos". The rest is cleaned like a web search and sent to ImagenesUtil.getImagenes with
		// the image size and 0.
		int pos = phrase.indexOf("fotografías");
		if (pos != -1) {
			pos += 11;
		} else {
			pos = phrase.indexOf("fotografía");
			if (pos != -1) {
				pos += 10;
			} else {
				pos = phrase.indexOf("fotografias");
				if (pos != -1) {
					pos += 11;
				} else {
					pos = phrase.indexOf("fotografia");
					if (pos != -1) {
						pos += 10;
					} else {
						pos = phrase.indexOf("fotos");
						if (pos != -1) {
							pos += 5;
						} else {
							pos = phrase.indexOf("foto");
							if (pos != -1) {
								pos += 4;
							} else {
								pos = phrase.indexOf("imágenes");
								if (pos != -1) {
									pos += 8;
								} else {
									pos = phrase.indexOf("imagenes");
									if (pos != -1) {
										pos += 8;
									} else {
										pos = phrase.indexOf("imagen");
										if (pos != -1) {
											pos += 6;
										}
									}
								}
							}
						}
					}
				}
			}
		}

		if (pos != -1) {
			phrase = phrase.substring(pos, phrase.length());
		}
		phrase = processForSearchWeb(phrase);

		ImagenesUtil iu = new ImagenesUtil();

		return (iu.getImagenes(this.context, phrase, this.tamanioImagenes, 0));
	}

	/**
	 * Process for news search
	 * 
	 * @param phrase
	 * @return
	 */
	public List<NoticiaBean> processForSearchNews(String phrase) {
		// "noticias" is tested before "noticia"; the text after it is cleaned like a web search
		// and passed to NoticiasUtil.getNoticias with 0.
		int pos = phrase.indexOf("noticias");
		if (pos != -1) {
			pos += 8;
		} else {
			pos = phrase.indexOf("noticia");
			if (pos != -1) {
				pos += 7;
			}
		}

		if (pos != -1) {
			phrase = phrase.substring(pos, phrase.length());
		}
		phrase = processForSearchWeb(phrase);

		NoticiasUtil nu = new NoticiasUtil();

		return (nu.getNoticias(phrase, 0));
	}

	/**
	 * Process for Name
	 * 
	 * @param phrase
	 * @return
	 */
	public String processForName(final String phrase) {
		// Returns the name saved by processForMyName under yourName, or null when none was saved.
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.context);

		return (pref.getString("yourName", null));
	}

	/**
	 * Process for family name
	 * 
	 * @param phrase
	 * @return
	 */
	public FamiliarBean processForFamilyName(final String phrase) {

		// The first relation word found, in this order, sets the label and the saved name for it,
		// which is null when not saved; "hermano" is tested before "hermana". A phrase without a
		// relation word returns an empty bean.
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.context);

		FamiliarBean fb = new FamiliarBean();

		if ((phrase.contains("padre") || phrase.contains("papa") || phrase.contains("papá"))) {

			fb.setFamiliar("padre");
			fb.setNombre(pref.getString("fatherName", null));
		} else if (((phrase.contains("madre")) || (phrase.contains("mama")) || (phrase.contains("mamá")))) {

			fb.setFamiliar("madre");
			fb.setNombre(pref.getString("motherName", null));
		} else if ((phrase.contains("hermano"))) {

			fb.setFamiliar("hermano");
			fb.setNombre(pref.getString("brotherName", null));
		} else if (phrase.contains("hermana")) {
			fb.setFamiliar("hermana");
			fb.setNombre(pref.getString("sisterName", null));
		} else if ((phrase.contains("novio")) || (phrase.contains("novia")) || (phrase.contains("amor")) || (phrase.contains("pareja"))) {
			fb.setFamiliar("pareja");
			fb.setNombre(pref.getString("parejaName", null));
		}

		return fb;
	}

	/**
	 * Process for my name
	 * 
	 * @param phrase
	 * @return
	 */
	public String processForMyName(String phrase) {
		// After type150 entries and limpiar words are removed, the rest is saved capitalized under
		// yourName with commit, which writes synchronously, and returned; an empty rest saves
		// nothing and returns null.
		String s = null;

		for (String s1 : type150) {
			if (phrase.contains(s1)) {
				phrase = phrase.replace(s1, "");
			}
		}
		phrase = limpiar(phrase, true);

		if ((phrase != null) && (phrase.length() > 0)) {

			s = phrase;
			phrase = phrase.substring(0, 1).toUpperCase() + phrase.substring(1, phrase.length());

			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.context);
			SharedPreferences.Editor editor = pref.edit();
			editor.putString("yourName", phrase);
			editor.commit();

			s = phrase;
		}

		return (s);
	}

	/**
	 * Process for my family names
	 * 
	 * @param phrase
	 * @return
	 */
	public String processForMyFamilyName(String phrase) {
		String s = null;

		for (String s1 : type155) {
			if (phrase.contains(s1)) {
				phrase = phrase.replace(s1, "");
			}
		}

		String familiar = null;

		// The preference key is chosen from the relation word before the familia words are
		// stripped, and the capitalized rest is saved under it.
		if ((phrase.contains("padre") || phrase.contains("papa") || phrase.contains("papá"))) {
			familiar = "fatherName";
		} else if (((phrase.contains("madre")) || (phrase.contains("mama")) | (phrase.contains("mamá")))) {
			familiar = "motherName";
		} else if ((phrase.contains("hermano"))) {
			familiar = "brotherName";
		} else if (phrase.contains("hermana")) {
			familiar = "sisterName";
		} else if ((phrase.contains("novio")) || (phrase.contains("novia")) || (phrase.contains("amor")) || (phrase.contains("pareja"))) {
			familiar = "parejaName";
		}

		for (String s2 : familia) {
			if (phrase.contains(s2)) {
				phrase = phrase.replace(s2, "");
			}
		}
		phrase = limpiar(phrase, true);

		if ((phrase != null) && (phrase.length() > 0)) {

			s = phrase;
			phrase = phrase.substring(0, 1).toUpperCase() + phrase.substring(1, phrase.length());

			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.context);
			SharedPreferences.Editor editor = pref.edit();
			editor.putString(familiar, phrase);
			editor.commit();

			s = phrase;
		}

		return (s);
	}

	/**
	 * Process for recipe
	 * 
	 * @param phrase
	 * @return
	 */
	public RecetaBean processForRecipes(String phrase) {
		// A named dish is searched in the local recipe store and an empty request gets a random
		// recipe; when either gives null, RecetasUtil.getReceta is asked and a result with a
		// non-empty name is saved through setReceta.
		RecetaBean recetaBean;

		for (String s : type160) {
			if (phrase.contains(s)) {
				phrase = phrase.replaceAll(s, "");
			}
		}
		// "hacer" is tested before "hace" because it contains it; only one of the two is removed.
		if (phrase.contains("hacer")) {
			phrase = phrase.replace("hacer", "");
		} else if (phrase.contains("hace")) {
			phrase = phrase.replace("hace", "");
		}
		if (phrase.contains("dime")) {
			phrase = phrase.replace("dime", "");
		}
		phrase = limpiar(phrase, true);

		try {
			// A leftover "l " at the start of the query is dropped.
			if (phrase.startsWith("l ")) {
				phrase = phrase.substring(2, phrase.length());
			}
		} catch (Exception e) {
		}

		RecetasUtil ru = new RecetasUtil();

		if ((phrase != null) && (phrase.length() > 0)) {
			// The query is cleaned a second time before the local lookup.
			recetaBean = ru.getRecetaDB(limpiar(phrase, true), this.tamanioImagenes, this.ocultarImagenesRecetas);
		} else {
			recetaBean = ru.getRecetaAleatoria(this.tamanioImagenes, this.ocultarImagenesRecetas);
		}

		if (recetaBean == null) {
			RecetasUtil recetasUtil = new RecetasUtil();
			recetaBean = recetasUtil.getReceta(phrase, this.tamanioImagenes, this.ocultarImagenesRecetas);
			if ((recetaBean != null) && (recetaBean.getNombre() != null) && (recetaBean.getNombre().length() > 0)) {
				ru.setReceta(recetaBean);
			}
		}

		return (recetaBean);
	}

	/**
	 * Process for Name of person
	 * 
	 * @param phrase
	 * @return
	 */
	public NombreBean processForPersonName(String phrase) {
		// Trigger words and "nombre" are removed; the name is the text after the last "de ", else
		// "la ", "el " or "es ", so a rest such as "del de maria" gives "maria". A bean is
		// returned only when NombreUtil has a meaning for that name.
		for (String s : type170) {
			if (phrase.contains(s)) {
				phrase = phrase.replaceAll(s, "");
			}
		}

		phrase = phrase.replace("nombre", "");
		NombreBean nombreBean = null;

		final String palabra;

		if (phrase.contains("de ")) {
			palabra = phrase.substring(phrase.lastIndexOf("de ") + 3, phrase.length()).trim();
		} else if (phrase.contains("la ")) {
			palabra = phrase.substring(phrase.lastIndexOf("la ") + 3, phrase.length()).trim();
		} else if (phrase.contains("el ")) {
			palabra = phrase.substring(phrase.lastIndexOf("el ") + 3, phrase.length()).trim();
		} else if (phrase.contains("es ")) {
			palabra = phrase.substring(phrase.lastIndexOf("es ") + 3, phrase.length()).trim();
		} else {
			palabra = phrase.trim();
		}

		NombreUtil nu = new NombreUtil();
		String significado = nu.getSignificado(palabra);

		if (significado != null) {
			nombreBean = new NombreBean();
			nombreBean.setNombre(palabra);
			nombreBean.setDescripcion(significado);
		}

		return (nombreBean);
	}

	/**
	 * Process for RAE
	 * 
	 * @param phrase
	 * @return
	 */
	public DefinicionBean processForRAE(String phrase) {

		// Uses the same word extraction after removing type170 entries and "la palabra"; up to
		// five definitions fill the bean, and an empty list or one whose first entry is "No se
		// encontraron resultados." gives null.
		for (String s : type170) {
			if (phrase.contains(s)) {
				phrase = phrase.replaceAll(s, "");
			}
		}
		phrase = phrase.replace("la palabra", "");

		DefinicionBean definicionBean = new DefinicionBean();

		RaeUtil ru = new RaeUtil();

		String palabra = "";
		if (phrase.contains("de ")) {
			palabra = phrase.substring(phrase.lastIndexOf("de ") + 3, phrase.length()).trim();
		} else if (phrase.contains("la ")) {
			palabra = phrase.substring(phrase.lastIndexOf("la ") + 3, phrase.length()).trim();
		} else if (phrase.contains("el ")) {
			palabra = phrase.substring(phrase.lastIndexOf("el ") + 3, phrase.length()).trim();
		} else if (phrase.contains("es ")) {
			palabra = phrase.substring(phrase.lastIndexOf("es ") + 3, phrase.length()).trim();
		} else {
			palabra = phrase.trim();
		}

		List<String> lista = ru.getRAE(palabra);

		if ((lista != null) && (lista.size() > 0) && !(lista.get(0).equals("No se encontraron resultados."))) {

			definicionBean.setPalabra(palabra.substring(0, 1).toUpperCase() + palabra.substring(1, palabra.length()));

			if (lista.size() > 0) {
				definicionBean.setDefincion1(lista.get(0));
			}
			if (lista.size() > 1) {
				definicionBean.setDefincion2(lista.get(1));
			}
			if (lista.size() > 2) {
				definicionBean.setDefincion3(lista.get(2));
			}
			if (lista.size() > 3) {
				definicionBean.setDefincion4(lista.get(3));
			}
			if (lista.size() > 4) {
				definicionBean.setDefincion5(lista.get(4));
			}
		} else {
			definicionBean = null;
		}

		return (definicionBean);
	}

	/**
	 * Process for Alarm
	 * 
	 * @param phrase
	 * @return
	 */
	public AlarmaBean processForAlarm(String phrase) {

		// Removes type180 and aux_alarm entries; AlarmaUtil.getAlarma receives both the stripped
		// phrase and its limpiar form, and the title and message are both set to "Alarma".
		for (String s : type180) {
			if (phrase.contains(s)) {
				phrase = phrase.replaceAll(s, "");
			}
		}
		for (String s : aux_alarm) {
			if (phrase.contains(s)) {
				phrase = phrase.replaceAll(s, "");
			}
		}
		String newPhrase = limpiar(phrase, true);

		AlarmaUtil au = new AlarmaUtil();
		AlarmaBean ab = au.getAlarma(phrase, newPhrase);
		ab.setTitulo("Alarma");
		ab.setMensaje("Alarma");

		return (ab);
	}

	/**
	 * Process for Reminder
	 * 
	 * @param phrase
	 * @return
	 */
	public RecordatorioBean processForReminder(String phrase) {

		// Removes type180 and type185 entries and passes the same text twice to getAlarma; a
		// reminder whose parsed hour is null is marked as all day.
		for (String s : type180) {
			if (phrase.contains(s)) {
				phrase = phrase.replaceAll(s, "");
			}
		}
		for (String s : type185) {
			if (phrase.contains(s)) {
				phrase = phrase.replaceAll(s, "");
			}
		}

		AlarmaUtil au = new AlarmaUtil();
		AlarmaBean ab = au.getAlarma(phrase, phrase);

		ab.setTitulo("Recordatorio");
		RecordatorioBean rb = new RecordatorioBean(ab);
		if (ab.getHora() == null) {
			rb.setAllDay(true);
		}

		return (rb);
	}

	/**
	 * Process for Lyric
	 * 
	 * @param phrase
	 * @return
	 */
	public LyricBean processForLyrics(final String phrase) {

		// Keeps the text after "canción de", "cancion de", "cancion", "canción" or "letra de",
		// tested in that order so the forms with "de" win: "letra de la canción de amor" keeps "
		// amor". Without a marker, or with nothing after it, null is returned.
		LyricBean lb = null;

		int pos = -1;
		if (phrase.contains("canción de")) {
			pos = phrase.lastIndexOf("canción de") + 10;
		} else if (phrase.contains("cancion de")) {
			pos = phrase.lastIndexOf("cancion de") + 10;
		} else if (phrase.contains("cancion")) {
			pos = phrase.lastIndexOf("cancion") + 7;
		} else if (phrase.contains("canción")) {
			pos = phrase.lastIndexOf("canción") + 7;
		} else if (phrase.contains("letra de")) {
			pos = phrase.lastIndexOf("letra de") + 8;
		}
		if (pos != -1) {
			String s = phrase.substring(pos, phrase.length());

			LyricsUtil lu = new LyricsUtil();

			if ((s != null) && (s.length() > 0)) {
				lb = lu.getLyric(limpiar(s, true));
			}
		}
		return (lb);
	}

	/**
	 * Process for saying
	 * 
	 * @param phrase
	 * @return
	 */
	public String processForProverbio(String phrase) {

		// Removes type40 and type200 entries and the base limpiar words, then returns whatever
		// ProverbioUtil.getProverbio gives for the rest.
		for (String s : type40) {
			if (phrase.contains(s)) {
				phrase = phrase.replaceAll(s, "");
			}
		}
		for (String s : type200) {
			if (phrase.contains(s)) {
				phrase = phrase.replaceAll(s, "");
			}
		}

		phrase = limpiar(phrase, false);

		ProverbioUtil pu = new ProverbioUtil();
		return (pu.getProverbio(phrase));
	}

	/**
	 * Process for Movies
	 * 
	 * @return
	 */
	public List<CineBean> processForCartelera() {
		// Delegates entirely to CineUtil.getCartelera.
		CineUtil cu = new CineUtil();

		return (cu.getCartelera());
	}

	/**
	 * Process for estrenos
	 * 
	 * @return
	 */
	public List<CineBean> processForEstrenos() {
		CineUtil cu = new CineUtil();

		return (cu.getEstrenos());
	}

	/**
	 * Process for pelicula
	 * 
	 * @param phrase
	 * @return
	 */
	public CineBean processForArgumento(String phrase) {

		// The kind is read from the unstripped phrase: film, serie or null is passed to
		// getArgumento with the cleaned title.
		String type = null;
		if (phrase.contains("pelicula") || phrase.contains("película")) {
			type = "film";
		} else if (phrase.contains("serie")) {
			type = "serie";
		}

		for (String s : type40) {
			if (phrase.contains(s)) {
				phrase = phrase.replaceAll(s, "");
			}
		}

		for (String s : type215) {
			if (phrase.contains(s)) {
				phrase = phrase.replaceAll(s, "");
			}
		}

		for (String s : cine) {
			if (phrase.contains(s)) {
				phrase = phrase.replaceAll(s, "");
			}
		}

		phrase = limpiar(phrase, false);

		CineUtil cu = new CineUtil();

		return (cu.getArgumento(phrase, type));
	}

	/**
	 * Function for activate
	 * 
	 * @param phrase
	 * @return
	 */
	public String processForActivate(final String phrase) {
		// Turns on Bluetooth or Wi-Fi, Bluetooth tested first, and returns "bluetooth" or "wifi"
		// when the platform call reports success, else null.
		String s = null;

		if (phrase.contains("bluetooth")) {
			try {
				// getDefaultAdapter returns null on devices without Bluetooth; the resulting
				// exception is swallowed and null is returned.
				final BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				s = mBluetoothAdapter.enable() ? "bluetooth" : null;
			} catch (Exception e) {
			}
		} else if (phrase.contains("wifi")) {
			final WifiManager wifimanager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
			s = wifimanager.setWifiEnabled(true) ? "wifi" : null;
		}

		return (s);
	}

	/**
	 * Function for desactivate
	 * 
	 * @param phrase
	 * @return
	 */
	public String processForDesctivate(final String phrase) {
		String s = null;

		// Also accepts the spellings blutooth and güifi; results follow the same rules as
		// processForActivate.
		if (phrase.contains("bluetooth") || phrase.contains("blutooth")) {
			try {

				final BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

				s = mBluetoothAdapter.disable() ? "bluetooth" : null;
			} catch (Exception e) {
			}
		} else if (phrase.contains("wifi") || phrase.contains("güifi")) {
			final WifiManager wifimanager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
			s = wifimanager.setWifiEnabled(false) ? "wifi" : null;
		}

		return (s);
	}

	/**
	 * Function for reboot
	 * 
	 * @param phrase
	 * @return
	 */
	public boolean processForReboot(final String phrase) {
		boolean ok = true;

		try {
			// Runs reboot through su and waits; the result is true whenever the command starts and
			// the wait completes, whatever its exit code, and false only when an exception is
			// thrown.
			final Process proc = Runtime.getRuntime().exec(new String[] { "su", "-c", "reboot" });
			proc.waitFor();
		} catch (Exception e) {
			ok = false;
		}
		return (ok);
	}

	/**
	 * Function for halt
	 * 
	 * @param phrase
	 * @return
	 */
	public boolean processForHalt(final String phrase) {
		boolean ok = true;

		try {
			// Same contract as processForReboot, with halt as the command.
			final Process proc = Runtime.getRuntime().exec(new String[] { "su", "-c", "halt" });
			proc.waitFor();
		} catch (Exception e) {
			ok = false;
		}
		return (ok);
	}

	/**
	 * Process for Contact
	 * 
	 * @param phraseParam
	 * @return
	 */
	public ContactBean processForContact(final String phraseParam) {

		// Uses the same relation-name and contact-name resolution as processForCall, without phone
		// types; the full contact data is fetched, retried with % around the name when phones,
		// emails and addresses are all empty, and null is returned if they still are.
		String phrase = limpiar(phraseParam, true);

		if ((phrase.contains("padre") || phrase.contains("papa") || phrase.contains("papá"))) {
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.context);

			phrase = phrase.replace("padre", pref.getString("fatherName", phrase).toLowerCase());
			phrase = phrase.replace("papa", pref.getString("fatherName", phrase).toLowerCase());
			phrase = phrase.replace("papá", pref.getString("fatherName", phrase).toLowerCase());
		}

		if (((phrase.contains("madre")) || (phrase.contains("mama")) || (phrase.contains("mamá")))) {
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.context);

			phrase = phrase.replace("madre", pref.getString("motherName", phrase).toLowerCase());
			phrase = phrase.replace("mama", pref.getString("motherName", phrase).toLowerCase());
			phrase = phrase.replace("mamá", pref.getString("motherName", phrase).toLowerCase());
		}

		if ((phrase.contains("hermano"))) {
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.context);
			phrase = phrase.replace("hermano", pref.getString("brotherName", phrase).toLowerCase());
		}
		if (phrase.contains("hermana")) {
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.context);
			phrase = phrase.replace("hermana", pref.getString("sisterName", phrase).toLowerCase());
		}
		if ((phrase.contains("novio")) || (phrase.contains("novia")) || (phrase.contains("amor")) || (phrase.contains("pareja"))) {
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.context);

			phrase = phrase.replace("novio", pref.getString("parejaName", phrase).toLowerCase());
			phrase = phrase.replace("novia", pref.getString("parejaName", phrase).toLowerCase());
			phrase = phrase.replace("amor", pref.getString("parejaName", phrase).toLowerCase());
			phrase = phrase.replace("pareja", pref.getString("parejaName", phrase).toLowerCase());
		}

		ContactManager cm = new ContactManager(this.contentResolver, this.resources);

		List<String> nombres = new ArrayList<String>();

		StringTokenizer st = new StringTokenizer(phrase, " ");

		while (st.hasMoreTokens()) {

			String s1 = st.nextToken();
			if (s1.equals("movil"))
				s1 = "móvil";

			if (!Arrays.asList(types).contains(s1)) {
				if (cm.getContactByName("%" + s1 + "%").size() > 0) {
					nombres.add(s1);
				}
			}
		}

		String nombre = null;
		for (String n1 : nombres) {
			nombre = "%" + n1 + "%";
			for (String n2 : nombres) {
				if (!n1.equals(n2)) {
					nombre += n2 + "%";
				}
			}
			if (cm.getContactByName(nombre).size() > 0) {
				nombre = nombre.replaceAll("%", " ").trim();
				break;
			} else {
				nombre = "";
			}
		}

		ContactBean contactBean = null;

		if (nombre != null && nombre.length() > 0) {
			contactBean = cm.getContactData(nombre);
			if (contactBean.getTelefonos().isEmpty() && contactBean.getCorreos().isEmpty() && contactBean.getDirecciones().isEmpty()) {
				contactBean = cm.getContactData("%" + nombre + "%");
			}
		}
		if ((contactBean != null) && (contactBean.getTelefonos().isEmpty()) && (contactBean.getCorreos().isEmpty()) && (contactBean.getDirecciones().isEmpty())) {
			contactBean = null;
		}

		return contactBean;
	}
	
	/**
	 * Picks one draw from the phrase and returns that draw's latest result from LoteriasUtil, or
	 * null when no draw name is recognized.
	 */
	public LoteriaBean processForLottery(String phrase) {

		// The first type260 entry found replaces the whole phrase, so other words are discarded
		// before the draw is chosen.
		for (String s : type260) {
			if (phrase.contains(s)) {
				phrase = s;
				break;
			}
		}
		phrase = limpiar(phrase, false);

		LoteriaBean resultado = null;

		String sorteo = phrase;

		LoteriasUtil lu = new LoteriasUtil();

		// Draws are matched by substring in this order, so a phrase with both "gordo" and
		// "primitiva" gets the Gordo, and "ntuple" matches quintuple.
		if (sorteo.contains("gordo")) {
			resultado = lu.getGordo();
		} else if (sorteo.contains("primitiva")) {
			resultado = lu.getPrimitiva();
		} else if (sorteo.contains("euromill")) {
			resultado = lu.getEuromillones();
		} else if (sorteo.contains("nacional")) {
			resultado = lu.getLoteriaNacional();
		} else if (sorteo.contains("bono")) {
			resultado = lu.getBonoloto();
		} else if (sorteo.contains("quiniela")) {
			resultado = lu.getQuiniela();
		} else if (sorteo.contains("quinigol") || sorteo.contains("quini gol")) {
			resultado = lu.getQuingol();
		} else if (sorteo.contains("lototurf")) {
			resultado = lu.getLototurf();
		} else if (sorteo.contains("ntuple")) {
			resultado = lu.getQuintuplePlus();
		} else if (sorteo.contains("once")) {
			resultado = lu.getOnce();
		}
		return (resultado);
	}

}
