package com.obrato.vita;

import android.app.ListActivity;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import com.obrato.vita.beans.AdivinanzaBean;
import com.obrato.vita.beans.ContactBean;
import com.obrato.vita.beans.EmailBean;
import com.obrato.vita.beans.FacebookBean;
import com.obrato.vita.beans.HoroscopeBean;
import com.obrato.vita.beans.MatematicaBean;
import com.obrato.vita.beans.MonedaBean;
import com.obrato.vita.beans.RecordatorioBean;
import com.obrato.vita.beans.TextoBean;
import com.obrato.vita.beans.TwitterBean;
import com.obrato.vita.util.ProcessMatches;
import com.obrato.vita.util.facebook.FacebookConnector;
import com.obrato.vita.util.fechas.MyDia;
import com.obrato.vita.util.fechas.MyMes;
import com.obrato.vita.util.general.Utiles;
import com.obrato.vita.util.horamundial.HoraMundialUtil;
import com.obrato.vita.util.twitter.TwitterUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Turns a recognised phrase into a reply. Each execTypeN handler adds a TextoBean with who "vita"
 * to matches, puts the text to speak in decir and calls publicar; handlers that cannot answer fall
 * back to execType1000.
 */
public class VoiceRecognitionActivity extends ListActivity implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {
	
	private boolean messageConfirm;
	private boolean messagePreview;
	
	private boolean integrarFacebook;
	private boolean integrarTwitter;
	
	private boolean readHoroscope;
	
	/**
	 * Holds the pending follow-up step (50, 51, 52, 61, 66) set by the handlers.
	 */
	private int type;
	
	private String login;
	private String password;
	
	private ArrayList<TextoBean> matches;
	
	private AdivinanzaBean adivinanzaBean = null;
	private EmailBean emailBean = null;
	private FacebookBean facebookBean = null;
	private MonedaBean monedaBean = null;
	private TwitterBean twitterBean = null;
	
	/**
	 * The text to speak, which can differ from the text shown (clock and exchange replies).
	 */
	private String decir;
	
	private Handler handler;

	private void execType34(ProcessMatches pm, String phrase) {
		List<EmailBean> listaEmails = pm.processForEmail(phrase);
		if (login != null && password != null) {
			if (listaEmails != null && listaEmails.size() > 0) {
				// With several addresses for the name, no emailBean is set; the addresses are
				// listed and their types spoken so the user can pick one.
				if (listaEmails.size() > 1) {
					String tipos = "";
					String match = "";
					for (EmailBean emailBean : listaEmails) {
						match = match + emailBean.getEmail() + " (" + emailBean.getType() + ")<br></br>";
						tipos = tipos + emailBean.getType() + ", ";
					}
					TextoBean textoBean = new TextoBean();
					textoBean.setWho("vita");
					// Every entry ends with "<br></br>", which is 9 characters; this drops the
					// last one so the list has no trailing break.
					textoBean.setText(match.substring(0, match.length() - 9));
					matches.add(textoBean);
					decir = tipos;
				} else {
					String name = listaEmails.get(0).getName();
					String email = listaEmails.get(0).getEmail();
					String type = listaEmails.get(0).getType();
					
					String subject;
					try {
						// The subject is the text after the contact's name, with a trailing
						// address type removed. If cutting fails, subject is null and the flow
						// goes to execType30 with just name and type.
						subject = phrase.substring(phrase.indexOf(name.toLowerCase()) + name.length(), phrase.length()).trim();
						if (subject.endsWith(type.toLowerCase())) {
							subject = subject.substring(0, subject.lastIndexOf(type.toLowerCase()));
						}
					} catch (Exception e) {
						subject = null;
					}
					emailBean = new EmailBean(name, email, type, subject, null);
					if (subject != null && subject.length() > 0) {
						execType33(subject);
					} else {
						execType30(pm, name.toLowerCase() + " " + type.toLowerCase());
					}
				}
			} else {
				decir = getNoRespuesta();
				TextoBean textoBean = new TextoBean();
				textoBean.setWho("vita");
				textoBean.setText(decir);
				matches.add(textoBean);
				publicar();
			}
		} else {
			decir = getResources().getString(R.string.no_configurado_email);
			TextoBean textoBean = new TextoBean();
			textoBean.setWho("vita");
			textoBean.setText(decir);
			matches.add(textoBean);
			
			limpiar();
			publicar();
		}
	}
	
	private void execType41(ProcessMatches pm, String phrase) {
		String respuesta = pm.processForJoke();
		if (respuesta != null && respuesta.length() > 0) {
			decir = respuesta;
			TextoBean textoBean = new TextoBean();
			textoBean.setWho("vita");
			textoBean.setText(decir);
			matches.add(textoBean);
			publicar();
			limpiar();
		} else {
			execType1000(pm, phrase);
		}
	}
	
    private void execType42(ProcessMatches pm, String phrase) {
		HoroscopeBean respuesta = pm.processForHoroscope(phrase);
		// A description of "NS" means no sign is set in the preferences.
		if (respuesta != null && !respuesta.getDescription().equals("NS")) {
			// Keeps the text after the first colon, but goes back to the whole trimmed description
			// when that part is under 200 characters. With no colon, indexOf gives -1 and the cut
			// starts at 0.
			String r2 = respuesta.getDescription().substring(respuesta.getDescription().indexOf(":") + 1, respuesta.getDescription().length());
			if (r2.length() < 200) {
				r2 = respuesta.getDescription().trim();
			}
			r2 = Utiles.limpiarHtml(r2);
			respuesta.setDescription(r2);
			// When readHoroscope is off, only a short intro is spoken and the full text is shown
			// on the card. When it is on, the description itself is spoken.
			if (!readHoroscope) {
				String r1 = "Aquí tienes el horóscopo de " + respuesta.getSigno();
				r1 = Utiles.limpiarHtml(r1);
				decir = r1;
				
				TextoBean textoBean = new TextoBean();
				textoBean.setWho("vita");
				textoBean.setHoroscopo(respuesta);
				matches.add(textoBean);
			} else {
				decir = r2;
				TextoBean textoBean = new TextoBean();
				textoBean.setWho("vita");
				textoBean.setHoroscopo(respuesta);
				matches.add(textoBean);
			}
		} else if (respuesta != null) {
			decir = "No has configurado tu sígno del horóscopo en las preferencias.";
			TextoBean textoBean = new TextoBean();
			textoBean.setWho("vita");
			textoBean.setText(decir);
			matches.add(textoBean);
		} else {
			decir = getNoRespuesta();
			TextoBean textoBean = new TextoBean();
			textoBean.setWho("vita");
			textoBean.setText(decir);
			matches.add(textoBean);
		}
		publicar();
		limpiar();
	}
    
    private void execType45(ProcessMatches pm, String phrase) {
		MatematicaBean respuesta = pm.processForMath(phrase);
		if (respuesta != null) {
			decir = respuesta.getResultado();
			TextoBean textoBean = new TextoBean();
			textoBean.setWho("vita");
			textoBean.setText(decir);
			matches.add(textoBean);
			publicar();
			limpiar();
		} else {
			execType1000(pm, phrase);
		}
	}

	private void execType46(ProcessMatches pm, String phrase) {
		ContactBean listaTelefonos = pm.processForContact(phrase);
		if (listaTelefonos != null && listaTelefonos.getNombre() != null) {
		    // Emails and addresses are cleared so the contact card shows only phone numbers.
		    listaTelefonos.setCorreos(null);
		    listaTelefonos.setDirecciones(null);
			if (listaTelefonos.getTelefonos().size() > 1) {
				decir = "Aquí tienes los números de teléfono de " + listaTelefonos.getNombre();
				TextoBean textoBean = new TextoBean();
				textoBean.setWho("vita");
				textoBean.setContacto(listaTelefonos);
				matches.add(textoBean);
			} else {
				decir = "Aquí tienes el número de teléfono de " + listaTelefonos.getNombre();
				TextoBean textoBean = new TextoBean();
				textoBean.setWho("vita");
				textoBean.setContacto(listaTelefonos);
				matches.add(textoBean);
			}
			publicar();
			limpiar();
		} else {
			execType1000(pm, phrase);
		}
	}
	
	private void execType47(ProcessMatches pm, String phrase) {
		ContactBean listaEmails = pm.processForContact(phrase);
		if (listaEmails != null && listaEmails.getNombre() != null) {
			// Phones and addresses are cleared so the contact card shows only emails.
			listaEmails.setTelefonos(null);
			listaEmails.setDirecciones(null);
			if (listaEmails.getCorreos().size() > 1) {
				decir = "Aquí tienes los emails de " + listaEmails.getNombre();
				TextoBean textoBean = new TextoBean();
				textoBean.setWho("vita");
				textoBean.setContacto(listaEmails);
				matches.add(textoBean);
			} else {
				decir = "Aquí tienes el email de " + listaEmails.getNombre();
				TextoBean textoBean = new TextoBean();
				textoBean.setWho("vita");
				textoBean.setContacto(listaEmails);
				matches.add(textoBean);
			}
			publicar();
			limpiar();
		} else {
			execType1000(pm, phrase);
		}
	}
	
	private void execType48(ProcessMatches pm, String phrase) {
		adivinanzaBean = pm.processForAdivinanza();
		if (adivinanzaBean != null) {
			decir = adivinanzaBean.getAdivinanza();
			TextoBean textoBean = new TextoBean();
			textoBean.setWho("vita");
			textoBean.setText(decir);
			matches.add(textoBean);
			publicar();
		} else {
			execType1000(pm, phrase);
		}
	}
	
	private void execType49(ProcessMatches pm, String phrase) {
		if (adivinanzaBean != null) {
			String r1 = Utiles.eliminarTildes(phrase);
			String r2 = Utiles.eliminarTildes(adivinanzaBean.getRespuesta().toLowerCase());
			
			String[] adivinanzas_no_respuesta = getResources().getStringArray(R.array.adivinanzas_no_respuesta);
			
			boolean salir = false;
			
			for (String s : adivinanzas_no_respuesta) {
				// The reply and each give-up phrase are matched by containment both ways. An empty
				// reply is contained in every phrase and so counts as giving up.
				if (r1.contains(s) || s.contains(r1)) {
					salir = true;
					break;
				}
			}
			
			if (salir) {
				decir = " La respuesta es " + adivinanzaBean.getRespuesta() + ". ¿Quieres seguir jugando?";
				// type 52 marks that the next reply is a yes/no on whether to keep playing.
				type = 52;
			} else {
				if (r1.contains(r2) || r2.contains(r1)) {
					decir = "Correcto. ¿Quieres seguir jugando?";
					type = 52;
				} else {
					adivinanzaBean.setNumReintentos(adivinanzaBean.getNumReintentos() + 1);
					String str = "No es correcto. ";
					// Three wrong answers are allowed. After the first the reply says 2 more
					// chances remain, after the second 1, and on the third the answer is revealed.
					if (adivinanzaBean.getNumReintentos() < 3) {
						str = str + "Tienes " + (3 - adivinanzaBean.getNumReintentos()) + " oportunidades más.";
					} else {
						str = str + " La respuesta es " + adivinanzaBean.getRespuesta() + ". ¿Quieres seguir jugando?";
						type = 52;
					}
					decir = str;
				}
			}
			
			TextoBean textoBean = new TextoBean();
			textoBean.setWho("vita");
			// "(Sí/No)" is added only to the shown text, never to what is spoken.
			if (decir.contains("Quieres")) {
				textoBean.setText(decir + " (Sí/No)");
			} else {
				textoBean.setText(decir);
			}
			matches.add(textoBean);
			publicar();
		} else {
			execType1000(pm, phrase);
		}
	}
	
	private void execType50(ProcessMatches pm, String phrase) {
		// If a contact is found, the next turn asks for SMS or Email (type 50). Otherwise it asks
		// for the contact name (type 51).
		if (pm.processForCall(phrase, 20) != null) {
			decir = "¿Debo mandar un SMS o un Email?";
			TextoBean textoBean = new TextoBean();
			textoBean.setWho("vita");
			textoBean.setText(decir);
			matches.add(textoBean);
			type = 50;
		} else {
			decir = "Dime el nombre del contacto al que quieres mandar el mensaje.";
			TextoBean textoBean = new TextoBean();
			textoBean.setWho("vita");
			textoBean.setText(decir);
			matches.add(textoBean);
			type = 51;
		}
		publicar();
	}
	
	private void execType60(String phrase) {
		decir = "Dime el contenido del mensaje.";
		TextoBean textoBean = new TextoBean();
		textoBean.setWho("vita");
		textoBean.setText(decir);
		matches.add(textoBean);
		publicar();
	}
	
	private void execType61(String phrase) {
		if (phrase != null) {
			facebookBean = new FacebookBean();
			// Capitalises the first letter; phrase must have at least one character here.
			facebookBean.setMessage(phrase.substring(0, 1).toUpperCase() + phrase.substring(1, phrase.length()));
		}
		
		if (!integrarFacebook) {
			decir = getResources().getString(R.string.no_integracion_facebook);
			
			limpiar();
		} else if (phrase == null || !messageConfirm) {
			String facebookAppId = "YOUR_FACEBOOK_APP_ID";
			FacebookConnector facebookConnector = new FacebookConnector(facebookAppId, this, getApplicationContext(), new String[]{ "publish_stream" }, handler);
			boolean publicado = facebookConnector.postMessage(facebookBean.getMessage());
			if (publicado) {
				if (messagePreview) {
					decir = "He actualizado tu estado de facebook a \"" + facebookBean.getMessage() + "\"";
				} else {
					decir = "He actualizado tu estado de facebook";
				}
			} else {
				decir = "No he podido actualizar tu facebook.";
			}
			
			limpiar();
		} else {
			decir = "Voy a actualizar tu estado de facebook a \"" + facebookBean.getMessage() + "\". ¿Deseas continuar?";
			type = 61;
		}
		
		TextoBean textoBean = new TextoBean();
		textoBean.setWho("vita");
		textoBean.setText(decir);
		matches.add(textoBean);
		publicar();
	}
	
	private void execType66(String phrase) {
		if (phrase != null) {
			twitterBean = new TwitterBean();
			twitterBean.setMessage(phrase.substring(0, 1).toUpperCase() + phrase.substring(1, phrase.length()));
		}
		
		if (!integrarTwitter) {
			decir = getResources().getString(R.string.no_integracion_twitter);
			
			limpiar();
		} else if (phrase == null || !messageConfirm) {
			TwitterUtil twitterUtil = new TwitterUtil();
			boolean publicado = twitterUtil.publish(twitterBean.getMessage(), PreferenceManager.getDefaultSharedPreferences(this));
			if (publicado) {
				if (messagePreview) {
					decir = "He actualizado tu estado de twitter a \"" + twitterBean.getMessage() + "\"";
				} else {
					decir = "He actualizado tu estado de twitter";
				}
			} else {
				decir = "No he podido actualizar tu twitter.";
			}
			
			limpiar();
		} else {
			decir = "Voy a actualizar tu estado de twitter a \"" + twitterBean.getMessage() + "\". ¿Deseas continuar?";
			type = 66;
		}
		
		TextoBean textoBean = new TextoBean();
		textoBean.setWho("vita");
		textoBean.setText(decir);
		matches.add(textoBean);
		publicar();
	}
    
    private void execType70(ProcessMatches pm, String phrase) {
    	// The previous turn asked for the source currency, so this phrase is taken as the origin
    	// and the full question is rebuilt, e.g. "cuanto es 1 euros en dólares".
    	if (monedaBean != null && monedaBean.getDestino() != null) {
    		monedaBean.setOrigen(phrase);
    		phrase = "cuanto es " + monedaBean.getCantidad_origen() + " " + monedaBean.getOrigen() + " en " + monedaBean.getDestino();
    		phrase = phrase.toLowerCase();
    	}
    	
    	monedaBean = pm.processForChange(phrase);
    	if (monedaBean.getCantidad_destino() != null && monedaBean.getCantidad_destino().length() > 0) {
    		// The decimal comma is spoken as a word, so "0,85" becomes "0 coma 85".
    		String md = monedaBean.getCantidad_destino().replace(",", " coma ");
    		decir = monedaBean.getCantidad_origen() + " " + monedaBean.getOrigen() + " son " + md + " " + monedaBean.getDestino();
    		
    		TextoBean textoBean = new TextoBean();
    		textoBean.setWho("vita");
    		textoBean.setText(decir);
    		textoBean.setMoneda(monedaBean);
    		matches.add(textoBean);
    		publicar();
    		limpiar();
    	} else {
    		// When the destination is known but the origin is not, the amount defaults to "1" and
    		// the user is asked for the origin. monedaBean keeps the partial request for the next
    		// turn.
    		if (monedaBean.getDestino() != null && (monedaBean.getOrigen() == null || monedaBean.getOrigen().length() == 0)) {
        		if (monedaBean.getCantidad_origen() == null || monedaBean.getCantidad_origen().length() == 0) {
        			monedaBean.setCantidad_origen("1");
        		}
        		
        		decir = "¿Cuál es la moneda de origen?";
        		TextoBean textoBean = new TextoBean();
        		textoBean.setWho("vita");
        		textoBean.setText(decir);
        		matches.add(textoBean);
        		publicar();
        	} else {
        		execType1000(pm, phrase);
        	}
    	}
	}
    
    private void execType80(ProcessMatches pm, String phrase) {
    	// Takes what follows the first "hora" and strips leading filler words in this fixed order,
    	// each at most once. For example "que hora es en madrid" gives "es en madrid", then "en
    	// madrid", then "madrid". "de " is checked twice so it can also be removed after an
    	// article.
    	String ciudad = phrase.substring(phrase.indexOf("hora") + 4, phrase.length()).trim();
    	if (ciudad != null) {
	    	if (ciudad.startsWith("es ")) {
	    		ciudad = ciudad.substring(3, ciudad.length()).trim();
	    	}
	    	if (ciudad.startsWith("son ")) {
	    		ciudad = ciudad.substring(4, ciudad.length()).trim();
	    	}
	    	if (ciudad.startsWith("en ")) {
	    		ciudad = ciudad.substring(3, ciudad.length()).trim();
	    	}
	    	if (ciudad.startsWith("de ")) {
	    		ciudad = ciudad.substring(3, ciudad.length()).trim();
	    	}
	    	if (ciudad.startsWith("el ")) {
	    		ciudad = ciudad.substring(3, ciudad.length()).trim();
	    	}
	    	if (ciudad.startsWith("la ")) {
	    		ciudad = ciudad.substring(3, ciudad.length()).trim();
	    	}
	    	if (ciudad.startsWith("los ")) {
	    		ciudad = ciudad.substring(4, ciudad.length()).trim();
	    	}
	    	if (ciudad.startsWith("las ")) {
	    		ciudad = ciudad.substring(4, ciudad.length()).trim();
	    	}
	    	if (ciudad.startsWith("de ")) {
	    		ciudad = ciudad.substring(3, ciudad.length()).trim();
	    	}
	    	if (ciudad.startsWith("actual en ")) {
	    		ciudad = ciudad.substring(10, ciudad.length()).trim();
	    	}
	    	if (ciudad.startsWith("actual de ")) {
	    		ciudad = ciudad.substring(10, ciudad.length()).trim();
	    	}
	    	// Anything shorter than 4 characters counts as no city, so "que hora es" (left empty)
	    	// answers with the local time below.
	    	if (ciudad.length() < 4) {
	    		ciudad = null;
	    	}
    	}
    	
    	HoraMundialUtil hmu = new HoraMundialUtil();
    	String hora = null;
    	if (ciudad != null) {
    		hora = hmu.getHora(ciudad);
    	}
    	if (hora != null && hora.length() > 0) {
    		// hora is read as "HH:mm", with characters 0-1 as hours and 3-4 as minutes. "09:30" is
    		// spoken "las 09 y 30" and shown "09:30".
    		decir = "La hora actual en " + ciudad + " es las " + hora.substring(0, 2) + " y " + hora.substring(3, 5);
    		
    		TextoBean textoBean = new TextoBean();
    		textoBean.setWho("vita");
    		textoBean.setText("La hora actual en " + ciudad + " es las " + hora.substring(0, 2) + ":" + hora.substring(3, 5));
    		textoBean.setClock(true);
    		matches.add(textoBean);
    		publicar();
    		limpiar();
    	} else if (ciudad == null) {
    		// With no city, the device's current time is used.
    		Date date = Calendar.getInstance().getTime();
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
			String fecha = sdf.format(date);
			
    		decir = "Son las " + fecha.substring(0, 2) + " y " + fecha.substring(3, 5);
    		
    		TextoBean textoBean = new TextoBean();
    		textoBean.setWho("vita");
    		textoBean.setText("Son las " + fecha);
    		textoBean.setClock(true);
    		matches.add(textoBean);
    		publicar();
    		limpiar();
    	} else {
    		execType1000(pm, phrase);
    	}
    }
    
    private void execType81(ProcessMatches pm, String phrase) {
    	Calendar c = new GregorianCalendar();
		Date date = Calendar.getInstance().getTime();
		c.setTime(date); 
		if (phrase.contains("pasado mañana")) {
			c.add(Calendar.DATE, 2);
		} else if (phrase.contains("mañana")) {
			c.add(Calendar.DATE, 1);
		} else if (phrase.contains("antes de ayer") || phrase.contains("anteayer")) {
			c.add(Calendar.DATE, -2);
		} else if (phrase.contains("ayer")) {
			c.add(Calendar.DATE, -1);
		}
		date = c.getTime();
		
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		String fecha = sdf.format(date);
		
		String dia = fecha.substring(0, 2);
		// Drops the leading zero, so "05" becomes "5".
		if (dia.startsWith("0")) {
			dia = dia.substring(1, 2);
		}
		String mes = fecha.substring(3, 5);
		MyMes myMes = new MyMes();
		// "MM" is parsed to 1-12 before the month name is looked up.
		mes = myMes.getMes(Integer.parseInt(mes));
		String anio = fecha.substring(6, 10);
		
		MyDia myDia = new MyDia();
		
		if (phrase.contains("pasado mañana")) {
			// Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday).
			decir = "Pasado mañana será " + myDia.getDia(c.get(Calendar.DAY_OF_WEEK)) + ", " + dia + " de " + mes + " de " + anio;
		} else if (phrase.contains("mañana")) {
			decir = "Mañana será " + myDia.getDia(c.get(Calendar.DAY_OF_WEEK)) + ", " + dia + " de " + mes + " de " + anio;
		} else if (phrase.contains("antes de ayer") || phrase.contains("anteayer")) {
			decir = "Antes de ayer fue " + myDia.getDia(c.get(Calendar.DAY_OF_WEEK)) + ", " + dia + " de " + mes + " de " + anio;
		} else if (phrase.contains("ayer")) {
			decir = "Ayer fue " + myDia.getDia(c.get(Calendar.DAY_OF_WEEK)) + ", " + dia + " de " + mes + " de " + anio;
		} else {
			decir = "Hoy es " + myDia.getDia(c.get(Calendar.DAY_OF_WEEK)) + ", " + dia + " de " + mes + " de " + anio;
		}
		
		RecordatorioBean calendar2 = new RecordatorioBean();
		calendar2.setDia(dia);
		calendar2.setTextMes(mes);
		calendar2.setAnio(anio);
		calendar2.setTextDia(myDia.getDia(c.get(Calendar.DAY_OF_WEEK)));
		
		TextoBean textoBean = new TextoBean();
		textoBean.setWho("vita");
		textoBean.setCalendar2(calendar2);
		matches.add(textoBean);
		publicar();
		limpiar();
    }

}
