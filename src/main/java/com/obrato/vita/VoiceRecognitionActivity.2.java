package com.obrato.vita;

import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import com.obrato.vita.beans.ContactBean;
import com.obrato.vita.beans.GeoBean;
import com.obrato.vita.beans.LauncherBean;
import com.obrato.vita.beans.PhoneBean;
import com.obrato.vita.beans.PlaceBean;
import com.obrato.vita.beans.TextoBean;
import com.obrato.vita.beans.WikipediaBean;
import com.obrato.vita.listeners.ShakeEventListener;
import com.obrato.vita.util.ProcessMatches;
import com.obrato.vita.util.general.Utiles;
import com.obrato.vita.util.translator.UtilTranslator;
import com.google.ads.AdView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class VoiceRecognitionActivity extends ListActivity implements
		TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {

	private static String[] salir_response;
	private TextToSpeech mTts;
	private AdView adView;
	private boolean ads_free;
	private String weather_units;
	private ArrayList<TextoBean> matches = null;
	private ExecuteAsyncTask executeAsyncTask;
	private int type;
	private String decir;
	private boolean integrarFacebook;
	private boolean integrarTwitter;
	private boolean ocultarHistorico;
	private String login;
	private String password;
	private String yourName;
	private PhoneBean phoneBean = null;
	private WikipediaBean wikipediaBean = null;
	private boolean activarAltavoz;
	private boolean activarShake;
	private boolean messageNotAdvise;
	private boolean messageRead;
	private boolean messagePreview;
	private boolean messageConfirm;
	private boolean phoneConfirm;
	private boolean readHoroscope;
	private boolean readNewsTitles;
	private boolean readNews;
	private boolean showPhone;
	private String voiceRecognition;
	private String voiceRecognition2;
	private boolean isConinuos;
	private String textRecognitionService;
	private Location location;
	private LocationListener locationListener;
	private LocationManager lm;
	private int numberResults;
	private ShakeEventListener mSensorListener;
	private SensorManager mSensorManager;
	private Button speakButton;
	private AnimationDrawable anim;
	private String theme;
	private boolean endAudioButton;
	private HashMap<String, Integer> hmRespuesta;
	private boolean activeRecognitionService;
	private boolean levantarVoice;

	public void onUtteranceCompleted(String uttId) {
		// The utterance id is a one-character code followed by the spoken text, so this checks the
		// last character of the text, not the code. The mic-off sound plays only when that
		// character is neither "0" nor "1" and endAudioButton is on.
		if (!uttId.endsWith("0") && !uttId.endsWith("1") && endAudioButton) {
			Utiles.playSound(this, R.raw.mic_off);
		}

		// VOICE RECOGNITION 1 o 2
		if (uttId.startsWith("1")
				&& (!voiceRecognition.equals("Desactivado") || (!voiceRecognition2
						.equals("Desactivado") && isConinuos))) {
			// Each tier checks voiceRecognition before voiceRecognition2, so the shorter of the
			// two delays wins. For example, "3 seg." and "1 seg." give 1000 ms. A value that
			// matches no tier gives 0.
			int time = 0;
			if (voiceRecognition.equals("1 seg.")
					|| voiceRecognition2.equals("1 seg.")) {
				time = 1000;
			} else if (voiceRecognition.equals("2 seg.")
					|| voiceRecognition2.equals("2 seg.")) {
				time = 2000;
			} else if (voiceRecognition.equals("3 seg.")
					|| voiceRecognition2.equals("3 seg.")) {
				time = 3000;
			} else if (voiceRecognition.equals("4 seg.")
					|| voiceRecognition2.equals("4 seg.")) {
				time = 4000;
			} else if (voiceRecognition.equals("5 seg.")
					|| voiceRecognition2.equals("5 seg.")) {
				time = 5000;
			}
			// This blocks the thread that delivers the utterance callback for the whole delay.
			SystemClock.sleep(time);
			if (levantarVoice) {
				startVoiceRecognition();
			}
		}

		if (uttId.startsWith("2")) {
			startVoiceRecognition();
		} else if (activeRecognitionService) {
			startVoiceRecognition();
		}
	}

	@Override
	public void finish() {
		// lm must have been set before finish runs, because it is dereferenced here.
		lm.removeUpdates(locationListener);
		super.finish();
	}

	private void say(String text) {
		// Speech is skipped only when a task exists and has been cancelled.
		if (executeAsyncTask == null
				|| (executeAsyncTask != null && !executeAsyncTask.isCancelled())) {
			// Code "0" stays for null or empty text and for exit phrases, so finishing that
			// utterance never re-listens through the delayed branch. salir_response must be filled
			// before any non-null text reaches the loop.
			String code = "0";
			if (mTts == null) {
				mTts = new TextToSpeech(this, this);
			}

			boolean isSalida = false;
			if (text != null) {
				for (String s : salir_response) {
					if (text.equals(s)) {
						isSalida = true;
						break;
					}
				}
			}
			if (text != null && text.length() > 0 && !isSalida) {
				mTts.setOnUtteranceCompletedListener(this);
				code = "1";
				levantarVoice = true;
			}
			// A "#*#" prefix overrides code "1" with code "2", and the three marker characters are
			// stripped before speaking. Code "2" makes onUtteranceCompleted restart recognition
			// without any delay.
			if (text != null && text.startsWith("#*#")) {
				code = "2";
				text = text.substring(3, text.length());
			}

			// Traducción si es necesario
			if (text != null
					&& text.length() > 0
					&& !Locale.getDefault().getLanguage().toLowerCase()
							.equals("es")) {
				UtilTranslator utilTranslator = new UtilTranslator();
				try {
					text = utilTranslator.getTraduccion(text, "es", Locale
							.getDefault().getLanguage().toLowerCase());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			HashMap<String, String> myHashAlarm = new HashMap<String, String>();
			myHashAlarm.put("utteranceId", code + text);

			mTts.speak(text, TextToSpeech.QUEUE_FLUSH, myHashAlarm);
		}
	}

	public void setSpeakButton(int drawable) {
		this.speakButton.setBackgroundResource(drawable);
	}

	public void startAnimSpeakButton() {
		if (theme != null) {
			if (theme.equals("Default")) {
				this.speakButton
						.setBackgroundResource(R.drawable.button_anim_default);
			} else if (theme.equals("Classic")) {
				this.speakButton
						.setBackgroundResource(R.drawable.button_anim_classic);
			} else if (theme.equals("Light")) {
				this.speakButton
						.setBackgroundResource(R.drawable.button_anim_light);
			} else if (theme.equals("ICS")) {
				this.speakButton
						.setBackgroundResource(R.drawable.button_anim_default);
			} else if (theme.equals("S-Voice")) {
				this.speakButton
						.setBackgroundResource(R.drawable.button_anim_default);
			} else if (theme.equals("WhatsApp")) {
				this.speakButton
						.setBackgroundResource(R.drawable.button_anim_whatsapp);
			} else if (theme.equals("Google Now")) {
				this.speakButton
						.setBackgroundResource(R.drawable.button_anim_gn);
			}
		}
		// The background must already be an AnimationDrawable. When theme is null or not listed,
		// the existing background is reused and the cast depends on it.
		anim = (AnimationDrawable) this.speakButton.getBackground();
		anim.start();
	}

	@Override
	protected void onResume() {
		super.onResume();

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		ads_free = prefs.getBoolean("no_ads", false);
		weather_units = prefs.getString("weather_units", "c");
		integrarFacebook = prefs.getBoolean("integrarFacebook", false);
		integrarTwitter = prefs.getBoolean("integrarTwitter", false);
		ocultarHistorico = prefs.getBoolean("ocultarHistorico", true);
		login = prefs.getString("emailLogin", null);
		password = prefs.getString("emailPassword", null);
		yourName = prefs.getString("yourName", null);
		activarAltavoz = prefs.getBoolean("activarAltavoz", false);
		activarShake = prefs.getBoolean("activarShake", false);
		messageNotAdvise = prefs.getBoolean("messageNotAdvise", false);
		messageRead = prefs.getBoolean("messageRead", false);
		messagePreview = prefs.getBoolean("messagePreview", false);
		messageConfirm = prefs.getBoolean("messageConfirm", false);
		phoneConfirm = prefs.getBoolean("phoneConfirm", false);
		readHoroscope = prefs.getBoolean("readHoroscope", false);
		readNewsTitles = prefs.getBoolean("readNewsTitles", false);
		readNews = prefs.getBoolean("readNews", false);
		showPhone = prefs.getBoolean("showPhone", false);
		voiceRecognition = prefs.getString("voiceRecognition", "Desactivado");
		voiceRecognition2 = prefs.getString("voiceRecognition2", "Desactivado");
		activeRecognitionService = false;
		textRecognitionService = prefs.getString(
				"textRecognitionService",
				getResources().getString(R.string.settings_recognition_text_desc))
				.toLowerCase();
		// A value that passes isNumber can still overflow int, for example "99999999999", so the
		// parse also falls back to 5.
		if (Utiles.isNumber(prefs.getString("numberResults", "5"))) {
			try {
				numberResults = Integer.parseInt(prefs.getString(
						"numberResults", "5"));
			} catch (Exception e) {
				numberResults = 5;
			}
		} else {
			numberResults = 5;
		}
		endAudioButton = prefs.getBoolean("endAudioButton", false);
		location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (activeRecognitionService) {
			startVoiceRecognitionService(true);
		}
		mSensorManager.registerListener(mSensorListener, mSensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_UI);
		if (ads_free) {
			adView.setVisibility(View.GONE);
		} else {
			adView.setVisibility(View.VISIBLE);
		}
	}

	private void execType10(ProcessMatches processMatches, String response) {
		// Si la frase que menciona es sí o no
		if (response == null && phoneBean != null) {
			callPhone();
		} else {
			// Primero comprobamos si es un contacto
			List<PhoneBean> listaTelefonos = processMatches.processForCall(
					response, 10);
			if (listaTelefonos != null && listaTelefonos.size() > 0
					&& listaTelefonos.get(0).getName() != null) {
				String match = "";
				String tipos = "";
				if (listaTelefonos.size() > 1) {
					for (PhoneBean myPhone : listaTelefonos) {
						match += myPhone.getNumber() + " ("
								+ myPhone.getType() + ")<br></br>";
						tipos += myPhone.getType() + ", ";
					}
					TextoBean textoBean = new TextoBean();
					textoBean.setWho("vita");
					// This trims the trailing "<br></br>", which is 9 characters. The spoken type
					// list keeps its trailing ", ".
					textoBean.setText(match.substring(0, match.length() - 9));
					matches.add(textoBean);
					decir = tipos;
				} else {
					if (!activarAltavoz) {
						activarAltavoz = processMatches
								.activarAltavoz(response);
					}
					phoneBean = listaTelefonos.get(0);
					if (response != null && phoneConfirm) {
						decir = "Voy a llamar a \"" + phoneBean.getName()
								+ "\". ¿Deseas continuar?";
						// Type 12 marks a call waiting for confirmation, and type 11 below marks a
						// request waiting for a contact name or number.
						type = 12;
						TextoBean textoBean = new TextoBean();
						textoBean.setWho("vita");
						textoBean.setText("Voy a llamar a \""
								+ phoneBean.getName() + " ("
								+ phoneBean.getNumber() + ")\". ¿Deseas continuar?");
						matches.add(textoBean);
						publicar();
					} else {
						callPhone();
					}
				}

				publicar();
			} else {
				if (response.endsWith("llamar")
						|| response.endsWith("teléfono")
						|| response.endsWith("contacto")) {
					decir = "Dime el nombre del contacto o número de teléfono al que quieres llamar.";
					TextoBean textoBean = new TextoBean();
					textoBean.setWho("vita");
					textoBean.setText(decir);
					matches.add(textoBean);
					type = 11;
					publicar();
				} else {
					execType1000(processMatches, response);
				}
			}
		}
	}

	/**
	 * Lookup chain for this type: Wikipedia, then contacts, then a general answer.
	 */
	private void execType100(ProcessMatches processMatches, String response) {
		wikipediaBean = processMatches.processForWikipedia(response);
		if (wikipediaBean != null && wikipediaBean.getDescription() != null
				&& wikipediaBean.getDescription().length() > 0) {
			decir = wikipediaBean.getDescription();
			TextoBean textoBean = new TextoBean();
			textoBean.setWho("vita");
			textoBean.setText(decir);
			textoBean.setImage(wikipediaBean.getImage());
			matches.add(textoBean);
			publicar();
			limpiar();
		} else {
			execType105(processMatches, response);
		}
	}

	private void execType105(ProcessMatches processMatches, String response) {
		ContactBean contactBean = processMatches.processForContact(response);
		if (contactBean != null) {
			decir = "Aquí tienes los datos de " + contactBean.getNombre();
			TextoBean textoBean = new TextoBean();
			textoBean.setWho("vita");
			textoBean.setContacto(contactBean);
			matches.add(textoBean);
			publicar();
			limpiar();
		} else {
			execType1000(processMatches, response);
		}
	}

	private void execType1000(ProcessMatches processMatches, String response) {
		// Si es cualquier otra cosa responde con datos
		String respuesta = processMatches.processForQuestion(response);
		if (respuesta != null && respuesta.length() > 0) {
			if (respuesta.contains("TYPE")) {
				if (hmRespuesta == null) {
					hmRespuesta = new HashMap<String, Integer>();
				}
				// Only the latest "TYPE" redirect is remembered. The same redirect is followed
				// three times in a row (count 1, 2, 3), and the fourth time it gets the no-answer
				// reply. This stops a redirect from looping forever.
				if (!hmRespuesta.containsKey(respuesta)) {
					hmRespuesta.clear();
					hmRespuesta.put(respuesta, 1);
					// The key keeps the "TYPE" marker, and the marker is removed only from the
					// copy passed to procesar.
					respuesta = respuesta.replaceAll("TYPE", "");
					procesar(processMatches, respuesta);
				} else {
					if (hmRespuesta.get(respuesta) > 2) {
						decir = getNoRespuesta();
						TextoBean textoBean = new TextoBean();
						textoBean.setWho("vita");
						textoBean.setText(decir);
						matches.add(textoBean);
						publicar();
						limpiar();
					} else {
						hmRespuesta.put(respuesta, hmRespuesta.get(respuesta) + 1);
						respuesta = respuesta.replaceAll("TYPE", "");
						procesar(processMatches, respuesta);
					}
				}
			} else {
				String yourNameTitle = PreferenceManager
						.getDefaultSharedPreferences(this).getString(
								"yourName", null);
				// "{0}" becomes a space plus the user's name, or is removed when no name is set.
				// The replacements below then collapse a doubled space and ", ," left behind.
				if (respuesta.contains("{0}") && yourNameTitle != null) {
					respuesta = respuesta.replace("{0}", " " + yourNameTitle);
				} else {
					respuesta = respuesta.replace("{0}", "");
				}
				respuesta = respuesta.replaceAll("  ", " ").replaceAll(", ,",
						", ");
				decir = respuesta;
				TextoBean textoBean = new TextoBean();
				textoBean.setWho("vita");
				textoBean.setText(decir);
				matches.add(textoBean);
				publicar();
				limpiar();
			}
		} else {
			decir = getNoRespuesta();
			TextoBean textoBean = new TextoBean();
			textoBean.setWho("vita");
			textoBean.setText(decir);
			matches.add(textoBean);
			publicar();
			limpiar();
		}
	}

	private void execType110(ProcessMatches processMatches, String response) {
		LauncherBean respuesta = processMatches.processForLaunch(
				getPackageManager(), response);
		// A match on this system provider package is treated as no match and goes to the general
		// answer.
		if (respuesta == null
				|| respuesta.getPaquete().equals(
						"com.android.providers.applications")) {
			execType1000(processMatches, response);
		} else {
			Intent setorientation;
			setorientation = getPackageManager().getLaunchIntentForPackage(
					respuesta.getPaquete());
			if (setorientation == null) {
				decir = "No puedo abrir la aplicación "
						+ respuesta.getAppname();
			} else {
				try {
					setorientation.addCategory(Intent.CATEGORY_LAUNCHER);
					// A new task flag is set so the launched app opens in its own task. Launch
					// failures are reported in the reply instead of being thrown.
					setorientation.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(setorientation);
					decir = "Abriendo " + respuesta.getAppname();
				} catch (Exception e) {
					decir = "No puedo abrir la aplicación "
							+ respuesta.getAppname();
				}
			}
			TextoBean textoBean = new TextoBean();
			textoBean.setWho("vita");
			textoBean.setText(decir);
			matches.add(textoBean);
			publicar();
			limpiar();
		}
	}

	private void execType120(ProcessMatches processMatches, String response) {
		GeoBean respuesta = processMatches.processForGeo(true);
		if (respuesta != null) {
			decir = "Cerca de " + respuesta.getDescripcion();
			TextoBean textoBean = new TextoBean();
			textoBean.setWho("vita");
			textoBean.setText(decir);
			String tipo = PreferenceManager.getDefaultSharedPreferences(this)
					.getString("tipoMapas", "ocultar");
			// "estatico" attaches the static image only when one exists, "dinamico" attaches
			// coordinates for a map, and any other value, such as the default "ocultar", attaches
			// neither.
			if (respuesta.getImagen() != null && tipo.equals("estatico")) {
				textoBean.setImage(respuesta.getImagen());
			} else if (tipo.equals("dinamico")) {
				textoBean.setMap(true);
				textoBean.setLatitude(respuesta.getLatitude());
				textoBean.setLongitude(respuesta.getLongitude());
			}
			matches.add(textoBean);
			publicar();
			limpiar();
		} else if (PreferenceManager.getDefaultSharedPreferences(this)
				.getBoolean("localizacionAuto", false)) {
			decir = "Con la localización manual activada, no puedo aproximar tu ubicación.";
			TextoBean textoBean = new TextoBean();
			textoBean.setWho("vita");
			textoBean.setText(decir);
			matches.add(textoBean);
			publicar();
			limpiar();
		} else {
			execType1000(processMatches, response);
		}
	}

	private void execType121(ProcessMatches processMatches, String response) {
		// The list is cleared first so it holds only this place's reply. If no place is found,
		// nothing is added or published.
		matches.clear();
		PlaceBean placeBean = processMatches.processForPlace(response);
		if (placeBean != null) {
			decir = "Aquí tienes la dirección de " + placeBean.getName();
			say(decir);
			// Luego pondremos los datos
			TextoBean textoBean = new TextoBean();
			textoBean.setWho("vita");
			textoBean.setText(decir);
			matches.add(textoBean);

			textoBean = new TextoBean();
			textoBean.setWho("vita");
			// Layout of the place entry: "@$" name (phone)(address)[icon]%reference% followed by a
			// line break.
			textoBean.setText("@$" + placeBean.getName() + " ("
					+ placeBean.getPhone() + ")" + "("
					+ placeBean.getAddress() + ")" + "["
					+ placeBean.getIcon() + "]" + "%"
					+ placeBean.getReference() + "%<br></br>");
			String tipo = PreferenceManager.getDefaultSharedPreferences(this)
					.getString("tipoMapas", "ocultar");
			if (placeBean.getImagen() != null && tipo.equals("estatico")) {
				textoBean.setImage(placeBean.getImagen());
			} else if (tipo.equals("dinamico")) {
				textoBean.setMap(true);
				textoBean.setLatitude(placeBean.getLat());
				textoBean.setLongitude(placeBean.getLng());
			}
			matches.add(textoBean);
			publicar();
			limpiar();
		}
	}
}
