package com.obrato.vita;

import android.app.ListActivity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.speech.tts.TextToSpeech;
import com.obrato.vita.beans.CineBean;
import com.obrato.vita.beans.EmailBean;
import com.obrato.vita.beans.LyricBean;
import com.obrato.vita.beans.PhoneBean;
import com.obrato.vita.beans.RecordatorioBean;
import com.obrato.vita.beans.SMSBean;
import com.obrato.vita.beans.TextoBean;
import com.obrato.vita.util.ProcessMatches;
import com.obrato.vita.util.calendar.CalendarUtil;
import com.obrato.vita.util.calendar.CalendarUtilICS;
import com.obrato.vita.util.email.GMailSender;
import com.obrato.vita.util.imagenes.ImagenesUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Voice assistant screen. Each execTypeN handler answers one recognised request by setting decir
 * (the spoken reply), appending a "vita" TextoBean to matches and calling publicar(). Multi-turn
 * flows store their state in the fields below between replies.
 */
public class VoiceRecognitionActivity extends ListActivity implements TextToSpeech.OnInitListener,
		TextToSpeech.OnUtteranceCompletedListener {
	private int batteryLevel;
	private String decir;
	private String login;
	private ArrayList<TextoBean> matches;
	private boolean messageConfirm;
	private boolean messagePreview;
	private String password;
	/**
	 * Next dialogue step. The handlers here set 20, 23, 24, 30, 31, 32, 33 or 36 when they ask the
	 * user a follow-up question.
	 */
	private int type;
	/**
	 * These beans carry a half-built SMS, email or reminder from one utterance to the next.
	 */
	private EmailBean emailBean = null;
	private RecordatorioBean recordatorioBean = null;
	private SMSBean smsBean = null;

	/* ********* RECORDATORIOS - INICIO ********** */
	private void execType185(ProcessMatches pm, String match) {
		recordatorioBean = pm.processForReminder(match);

        // SDK 14 and above use CalendarUtilICS. Older releases pick a calendar ID through
        // CalendarUtil and write into that calendar.
        if (Build.VERSION.SDK_INT >= 14){
            CalendarUtilICS cu = new CalendarUtilICS(this);
            cu.makeNewCalendarEntry(recordatorioBean);
        }
        else {
            CalendarUtil acu;
            acu = new CalendarUtil(this);
            int iTestCalendarID = acu.listSelectedCalendars();
            acu.makeNewCalendarEntry2(iTestCalendarID, recordatorioBean);
        }

		decir = "He añadido a tu calendario el evento " + recordatorioBean.getMensaje();
		TextoBean tb = new TextoBean();
		tb.setWho("vita");
		tb.setText("He añadido a tu calendario el evento  <i>"
				+ recordatorioBean.getMensaje() + "</i>");
		matches.add(tb);
		publicar();
		limpiar();
	}

	private void execType186(ProcessMatches pm, String match) {
		RecordatorioBean calendar = null;
		// This local shadows the field. Listing events never changes the stored reminder.
		RecordatorioBean recordatorioBean = pm.processForReminder(match);

        List<RecordatorioBean> lista = null;
        CalendarUtilICS cuics;
        if (Build.VERSION.SDK_INT >= 14){
            cuics = new CalendarUtilICS(this);
            lista = cuics.listAllCalendarEntries(recordatorioBean.getDia(), recordatorioBean.getMes());
        }
        else {
            CalendarUtil acu;
            acu = new CalendarUtil(this);
            lista = acu.listAllCalendarEntries(recordatorioBean.getDia(), recordatorioBean.getMes());
        }


		decir = "";
		if (lista != null && lista.size() > 0) {
			decir += "Aquí tienes tus eventos para el día "
					+ recordatorioBean.getDia();
			for (RecordatorioBean rb : lista) {
				if (!rb.isAllDay()) {
					decir += "A las " + rb.getHora() + ":" + rb.getMinutos()
							+ ", " + rb.getMensaje();
				} else {
					decir += "Durante todo el día, " + rb.getMensaje();
				}
			}
		} else {
			decir += "No tienes eventos para el día "
					+ recordatorioBean.getDia() + ".";
		}
		TextoBean tb = new TextoBean();
		tb.setWho("vita");
		String toSet = "";
		if (lista != null && lista.size() > 0) {
			// When there are events, the text stays empty and the formatted list travels in the
			// calendar bean instead.
			tb.setText("");
			calendar = new RecordatorioBean();
			for (RecordatorioBean rb : lista) {
				if (!rb.isAllDay()) {
					toSet += "- <u>A las " + rb.getHora() + ":" + rb.getMinutos()
							+ "</u>: " + rb.getMensaje() + "." + "<br>";
				} else {
					toSet += "- <u>Durante todo el día</u>: " + rb.getMensaje() + "<br>";
				}
			}
			calendar.setMensaje(toSet);
			calendar.setDia(recordatorioBean.getDia());
			calendar.setTextDia(recordatorioBean.getTextDia());
			calendar.setTextMes(recordatorioBean.getTextMes());
			calendar.setAnio(recordatorioBean.getAnio());
		} else {
			toSet += "No tienes eventos para el día " + recordatorioBean.getDia() + ".";
			tb.setText(toSet);
		}
		// calendar is still null when the day has no events.
		tb.setCalendar(calendar);
		matches.add(tb);
		publicar();
		limpiar();
	}
	/* ********* RECORDATORIOS - FIN ********** */

	/* ********* LYRICS - INICIO ********** */
	private void execType190(ProcessMatches pm, String match) {
		LyricBean lb = pm.processForLyrics(match);
		if (lb != null) {
			decir = "Aquí tienes la letra de la canción "+lb.getSong()+" de "+lb.getArtist()+".";
			TextoBean tb = new TextoBean();
			tb.setWho("vita");
			tb.setText("Aquí tienes la letra de la canción <i>"
					+ lb.getSong() + "</i> de <i>"+lb.getArtist()+":</i><br><br>" + lb.getLyric());
			matches.add(tb);
			publicar();
			limpiar();
		} else {
			// A null result from the lyrics lookup falls through to execType1000. The proverb,
			// tongue-twister, film and toggle handlers below do the same.
			execType1000(pm, match);
		}
	}
	/* ********* LYRICS - FIN ********** */

	/* ********* CHISTES - A ADIVINANZAS - INICIO ********** */
	private void execType195(ProcessMatches pm, String match) {
		decir = "Puedo contarte un chiste o jugar a las adivinanzas.";
		TextoBean tb = new TextoBean();
		tb.setWho("vita");
		tb.setText(decir);
		matches.add(tb);
		publicar();
		limpiar();
	}
	/* ********* CHISTES - A ADIVINANZAS - FIN ********** */

	/* ********** CALL - INICIO ********** */
	private void execType20(ProcessMatches pm, String who) {
		List<PhoneBean> listaTelefonos = pm.processForCall(who, 20);
		if (listaTelefonos != null && listaTelefonos.size() > 0 && listaTelefonos.get(0).getName() != null) {
			String phone = null;
			String name = null;
			// Several numbers: the last entry whose type label equals the localised mobile label
			// wins. If none matches, the first entry is used.
			if (listaTelefonos.size() > 1) {
				for(PhoneBean myPhone : listaTelefonos) {
					// getTypeLabel with a null label returns the default text for TYPE_MOBILE in
					// the current locale. The stored type must hold that same text.
					if (myPhone.getType().equals(Phone.getTypeLabel(this.getResources(), 
		                   Phone.TYPE_MOBILE, 
		                   null).toString())) {
						phone = myPhone.getNumber();
						name = myPhone.getName();
					}
				}
				if (phone == null) {
					phone = listaTelefonos.get(0).getNumber();
					name = listaTelefonos.get(0).getName();
				}
			}
			else {
				phone = listaTelefonos.get(0).getNumber();
				name = listaTelefonos.get(0).getName();
			}
			smsBean = new SMSBean(name, phone, null);
			decir = "Dime el contenido del mensaje";
			TextoBean tb = new TextoBean();
			tb.setWho("vita");
			tb.setText(decir);
			matches.add(tb);
		} else if (who.endsWith("sms") || who.endsWith("mensaje") || who.endsWith("texto")) {
			decir = "Dime el nombre del contacto o número de teléfono al que quieres mandar el SMS.";
			TextoBean tb = new TextoBean();
			tb.setWho("vita");
			tb.setText(decir);
			matches.add(tb);
			type = 24;
		}
		else {
			decir = getNoRespuesta();
			TextoBean tb = new TextoBean();
			tb.setWho("vita");
			tb.setText(decir);
			matches.add(tb);
		}
		// No limpiar() call in this handler, so smsBean and type stay set for the user's next
		// reply.
		publicar();
	}
	/* ********** CALL - FIN ********** */

	/* ********** PROVERBIOS - INICIO ********** */
	private void execType200(ProcessMatches pm, String match) {
		String resultado = pm.processForProverbio(match);
		if (resultado != null) {
			decir = resultado;
			TextoBean tb = new TextoBean();
			tb.setWho("vita");
			tb.setText(decir);
			matches.add(tb);
			publicar();
			limpiar();
		} else {
			execType1000(pm, match);
		}
	}
	/* ********** PROVERBIOS - FIN ********** */

	/* ********** TRABALENGUAS - INICIO ********** */
	private void execType235(ProcessMatches pm, String match) {
		String resultado = pm.processForTrabalenguas();
		if (resultado != null) {
			decir = resultado;
			TextoBean tb = new TextoBean();
			tb.setWho("vita");
			tb.setText(decir);
			matches.add(tb);
			publicar();
			limpiar();
		} else {
			execType1000(pm, match);
		}
	}
	/* ********** TRABALENGUAS - FIN ********** */

	/* ********** CARTELERA - INICIO ********** */
	private void execType205(ProcessMatches pm, String match) {
		List<CineBean> resultado = pm.processForCartelera();
		if (resultado != null && resultado.size() > 0) {
			String peliculas = "";
			for (CineBean cb : resultado) {
				// Each film is encoded as "@$title( Fecha de estreno: date)[thumbUrl]%%" followed
				// by "<br></br>". The list goes in a second bubble after the spoken introduction.
				peliculas += "@$" + cb.getTitulo() + "( Fecha de estreno: ";
				peliculas += cb.getFecha() + ")[" + cb.getUrlSmallThumb() + "]%%" + "<br></br>";
			}
			decir = "Aquí tienes las principales películas en cartelera.";
			TextoBean tb = new TextoBean();
			tb.setWho("vita");
			tb.setText(decir);
			matches.add(tb);
			TextoBean tb2 = new TextoBean();
			tb2.setWho("vita");
			tb2.setText(peliculas);
			matches.add(tb2);
			publicar();
			limpiar();
		} else {
			execType1000(pm, match);
		}
	}
	/* ********** CARTELERA - FIN ********** */

	/* ********** ESTRENOS - INICIO ********** */
	private void execType210(ProcessMatches pm, String match) {
		List<CineBean> resultado = pm.processForEstrenos();
		if (resultado != null && resultado.size() > 0) {
			String peliculas = "";
			for (CineBean cb : resultado) {
				peliculas += "@$" + cb.getTitulo() + "( Fecha de estreno: ";
				peliculas += cb.getFecha() + ")[" + cb.getUrlSmallThumb() + "]%%" + "<br></br>";
			}
			decir = "Aquí tienes los próximos estrenos de cine.";
			TextoBean tb = new TextoBean();
			tb.setWho("vita");
			tb.setText(decir);
			matches.add(tb);
			TextoBean tb2 = new TextoBean();
			tb2.setWho("vita");
			tb2.setText(peliculas);
			matches.add(tb2);
			publicar();
			limpiar();
		} else {
			execType1000(pm, match);
		}
	}
	/* ********** ESTRENOS - FIN ********** */

	/* ********** ARGUMENTO - INICIO ********** */
	private void execType215(ProcessMatches pm, String match) {
		CineBean resultado = pm.processForArgumento(match);
		if (resultado != null) {
			decir = "Aquí tienes el argumento de " + resultado.getTitulo();
			TextoBean tb = new TextoBean();
			tb.setWho("vita");
			tb.setText(resultado.getArgumento());
			ImagenesUtil iu = new ImagenesUtil();
			tb.setImage(iu.getImagen(resultado.getUrlPoster(), 512));
			matches.add(tb);
			publicar();
			limpiar();
		} else {
			execType1000(pm, match);
		}
	}
	/* ********** ARGUMENTO - FIN ********** */

	/* ********** ACTIVATE - INICIO ********** */
	private void execType220(ProcessMatches pm, String match) {
		String resultado = pm.processForActivate(match);
		if (resultado != null) {
			// Only "bluetooth" and "wifi" assign decir. Any other non-null result leaves decir at
			// its previous value.
			if (resultado.equals("bluetooth")) {
				decir = "He activado el bluetooth";
			}
			else if (resultado.equals("wifi")) {
				decir = "He activado el wifi";
			}
			TextoBean tb = new TextoBean();
			tb.setWho("vita");
			tb.setText(decir);
			matches.add(tb);
			publicar();
			limpiar();
		} else {
			execType1000(pm, match);
		}
	}
	/* ********** ACTIVATE - FIN ********** */

	/* ********** DESACTIVATE - INICIO ********** */
	private void execType225(ProcessMatches pm, String match) {
		String resultado = pm.processForDesctivate(match);
		if (resultado != null) {
			if (resultado.equals("bluetooth")) {
				decir = "He desactivado el bluetooth";
			}
			else if (resultado.equals("wifi")) {
				decir = "He desactivado el wifi";
			}
			TextoBean tb = new TextoBean();
			tb.setWho("vita");
			tb.setText(decir);
			matches.add(tb);
			publicar();
			limpiar();
		} else {
			execType1000(pm, match);
		}
	}
	/* ********** DESACTIVATE - FIN ********** */

	/* ********** REBOOT - INICIO ********** */
	private void execType226(ProcessMatches pm, String match) {
		boolean resultado = pm.processForReboot(match);
		if (resultado) {
			decir = "Voy a reiniciar el teléfono. Por favor, no toques nada hasta que la operación se complete.";
		}
		else {
			decir = "No he podido reiniciar el teléfono.";
		}
		TextoBean tb = new TextoBean();
		tb.setWho("vita");
		tb.setText(decir);
		matches.add(tb);
		publicar();
		limpiar();
	}
	/* ********** REBOOT - FIN ********** */

	/* ********** HALT - INICIO ********** */
	private void execType227(ProcessMatches pm, String match) {
		// The result is not used; the reply is the same whatever processForHalt does.
		pm.processForHalt(match);
		decir = "Lo siento, pero no tengo permisos suficientes para apagar el teléfono.";
		TextoBean tb = new TextoBean();
		tb.setWho("vita");
		tb.setText(decir);
		matches.add(tb);
		publicar();
		limpiar();
	}
	/* ********** HALT - FIN ********** */

	/* ********** BATTERY - INICIO ********** */
	private void execType230(ProcessMatches pm, String match) {

		IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		// With a null receiver nothing is registered. The call only returns the sticky
		// ACTION_BATTERY_CHANGED intent.
		Intent batteryStatus = registerReceiver(null, ifilter);
		int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
		// Float division keeps the fraction, and the cast truncates. For example, level 45 and
		// scale 50 give 90, and level 2 and scale 3 give 66.
		batteryLevel = (int) ((level / (float)scale) * 100);
		
		decir = "La batería está al " + batteryLevel + "%";
		TextoBean tb = new TextoBean();
		tb.setWho("vita");
		tb.setText(decir);
		matches.add(tb);
		publicar();
		limpiar();
	}
	/* ********** BATTERY - FIN ********** */

	/* ********** CALL2 - INICIO ********** */
	private void execType21(String message) {
		if (smsBean != null) {
				if (message != null) {
					// Upper-cases the first character. substring(0, 1) needs a non-empty message.
					message = message.substring(0, 1).toUpperCase()
							+ message.substring(1, message.length());
					smsBean.setMessage(message);
				}
				// With messageConfirm on, the user is asked first and step 23 waits for the
				// answer. Otherwise, or when message is null, the SMS goes out immediately.
				if (message != null && messageConfirm) {
					decir = "Voy a envíar a " + smsBean.getName()
							+ " el mensaje \"" + smsBean.getMessage() + "\". ¿Deseas continuar?";
					type = 23;
					TextoBean tb = new TextoBean();
					tb.setWho("vita");
					tb.setText(decir);
					matches.add(tb);
					publicar();
				}
				else {
					sendMessage();
				}
		}
	}
	/* ********** CALL2 - FIN ********** */

	/* ********** CALL22 - INICIO ********** */
	private void execType22(ProcessMatches pm, String match) {
		List<PhoneBean> listaTelefonos = pm.processForCall(match, 20);
		if (listaTelefonos != null && listaTelefonos.size() > 0 && listaTelefonos.get(0).getName() != null) {
			String phone = null;
			String name = null;
			if (listaTelefonos.size() > 1) {
				for(PhoneBean myPhone : listaTelefonos) {
					if (myPhone.getType().equals(Phone.getTypeLabel(this.getResources(), 
		                   Phone.TYPE_MOBILE, 
		                   null).toString())) {
						phone = myPhone.getNumber();
						name = myPhone.getName();
					}
				}
				if (phone == null) {
					phone = listaTelefonos.get(0).getNumber();
					name = listaTelefonos.get(0).getName();
				}
			}
			else {
				phone = listaTelefonos.get(0).getNumber();
				name = listaTelefonos.get(0).getName();
			}
			String message = "";
			try {
				// The message is whatever follows the contact name in the utterance. If the
				// substring throws, message stays "" and the flow asks for the content instead.
				message = match.substring(match.indexOf(name.toLowerCase()) + name.length(), match.length()).trim();
			} catch(Exception ex) { }
			smsBean = new SMSBean(name, phone, null);
			if (message == null || message.length() <= 0) {
				// An empty message goes back to execType20, which asks for the content. type is
				// set afterwards so that it overrides any step execType20 chose.
				execType20(pm, name.toLowerCase());
				type = 20;
			} else {
				execType21(message);
			}
		} else {
			decir = getNoRespuesta();
			TextoBean tb = new TextoBean();
			tb.setWho("vita");
			tb.setText(decir);
			matches.add(tb);
			publicar();
		}
	}
	/* ********** CALL22 - FIN ********** */

	/* ********** EMAIL - INICIO ********** */
	private void execType30(ProcessMatches pm, String who) {
		List<EmailBean> listaEmails = pm.processForEmail(who);
		// Without stored credentials nothing is looked up for sending. The user is told to
		// configure email and the state is cleared.
		if (login == null || password == null) {
			decir = getResources().getString(R.string.no_configurado_email);
			TextoBean tb = new TextoBean();
			tb.setWho("vita");
			tb.setText(decir);
			matches.add(tb);
			limpiar();
			publicar();
		} else {
			if (listaEmails != null && listaEmails.size() > 0) {
				if (listaEmails.size() > 1) {
					String tipos = "";
					String mensaje = "";
					// The loop variable shadows the emailBean field, which this loop leaves
					// unchanged.
					for (EmailBean emailBean : listaEmails) {
						String email = emailBean.getEmail();
						tipos += emailBean.getType() + ", ";
						mensaje += email + " (" + emailBean.getType()
								+ ")<br></br>";
					}
					TextoBean tb = new TextoBean();
					tb.setWho("vita");
					// Drops the trailing "<br></br>", which is 9 characters. mensaje is never
					// empty here because there are at least two addresses.
					tb.setText(mensaje.substring(0, mensaje.length() - 9));
					matches.add(tb);
					// Several addresses: the reply lists their types, ending in ", ", and type 30
					// waits for the user to pick one.
					decir = tipos;
					type = 30;
				}
				else {
					String name = listaEmails.get(0).getName();
					String email = listaEmails.get(0).getEmail();
					// This local type shadows the field, so the step below must be written as
					// this.type.
					String type = listaEmails.get(0).getType();
					emailBean = new EmailBean(name, email, type, null, null);
					decir = "Dime el asunto del email";
					TextoBean tb = new TextoBean();
					tb.setWho("vita");
					tb.setText(decir);
					matches.add(tb);
					this.type = 31;
				}
			} else if (who.endsWith("mail") || who.endsWith("mensaje") || who.endsWith("meil") || who.endsWith("correo") || who.endsWith("nico")) {
				decir = "Dime el nombre del contacto al que quieres mandar el Email.";
				TextoBean tb = new TextoBean();
				tb.setWho("vita");
				tb.setText(decir);
				matches.add(tb);
				type = 36;
			}
			else {
				decir = getNoRespuesta();
				TextoBean tb = new TextoBean();
				tb.setWho("vita");
				tb.setText(decir);
				matches.add(tb);
			}
		}
		publicar();
	}
	/* ********** EMAIL - FIN ********** */

	/* ********** EMAIL2 - INICIO ********** */
	private void execType32(String message) {
			// A subject is only taken when a recipient was chosen earlier. Step 32 then waits for
			// the body. The message must be non-empty for the capitalisation.
			if (emailBean != null) {
				message = message.substring(0, 1).toUpperCase()
						+ message.substring(1, message.length());
				emailBean.setSubject(message);
				decir = "Dime el contenido del email";
				type = 32;
			} else {
				decir = "No he podido realizar la acción. Inténtalo de nuevo pasados unos minutos.";
			}
		TextoBean tb = new TextoBean();
		tb.setWho("vita");
		tb.setText(decir);
		matches.add(tb);
		publicar();
	}
	/* ********** EMAIL2 - FIN ********** */

	/* ********** EMAIL22 - INICIO ********** */
	private void execType33(String message) {
			// Relies on emailBean having been set by an earlier step; it is dereferenced without a
			// null check.
			if (message != null) {
				message = message.substring(0, 1).toUpperCase()
						+ message.substring(1, message.length());
				emailBean.setMessage(message);
			}
			// Credentials are checked again because this step runs on a later reply than
			// execType30.
			if (login == null || password == null) {
				decir = getResources().getString(R.string.no_configurado_email);
				limpiar();
			} else {
				if (message != null && messageConfirm) {
					decir = "Voy a envíar a " + emailBean.getName()
							+ " el email con asunto \"" + emailBean.getSubject() + "\"" + ". ¿Deseas continuar?";
					type = 33;
				}
				else {
					try {
						// The mail is sent from login to the contact's address. Any exception is
						// reported as a failed send.
						GMailSender sender = new GMailSender(login, password);
						boolean enviado = sender.sendMail(emailBean.getSubject(),
								emailBean.getMessage(), login, emailBean.getEmail());
						if (enviado) {
							// messagePreview decides whether the confirmation repeats the
							// recipient and subject.
							if (messagePreview) {
								decir = "He enviado a " + emailBean.getName()
										+ " el email con asunto \"" + emailBean.getSubject() + "\"";
							}
							else {
								decir = "He enviado el email.";
							}
						} else {
							decir = "No he podido enviar el email.";
						}
					} catch (Exception e) {
						decir = "No he podido enviar el email";
					}
					// State is cleared only after a send attempt. The confirmation branch keeps it
					// for step 33.
					limpiar();
				}
			}

		TextoBean tb = new TextoBean();
		tb.setWho("vita");
		tb.setText(decir);
		matches.add(tb);
		publicar();
	}
	/* ********** EMAIL22 - FIN ********** */

}
