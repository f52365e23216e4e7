package com.obrato.vita;
import android.app.Activity;
import android.app.ListActivity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.speech.tts.TextToSpeech;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.obrato.vita.beans.PhoneBean;
import com.obrato.vita.beans.SMSBean;
import com.obrato.vita.beans.TextoBean;
import com.obrato.vita.listeners.ShakeEventListener;
import com.obrato.vita.services.SpeechActivationService;
import com.obrato.vita.util.ProcessMatches;
import java.util.ArrayList;

/**
 * List screen that keeps the conversation in matches and speaks replies through TextToSpeech; it
 * also receives the engine's init and utterance-completed callbacks.
 */
public class VoiceRecognitionActivity extends ListActivity implements
		TextToSpeech.OnInitListener,
		TextToSpeech.OnUtteranceCompletedListener {

	private int MY_DATA_CHECK_CODE = 5;

	private TextToSpeech mTts;
	private String theme;
	private String decir;
	private boolean levantarVoice;
	// Grupo de datos local
	private PhoneBean phoneBean = null;
	private SMSBean smsBean = null;
	private boolean messagePreview;
	private boolean activarAltavoz;

	private AnimationDrawable anim;
	ProcessMatches processMatches;

	private Button speakButton;
	private ArrayList<TextoBean> matches;

	private ShakeEventListener mSensorListener;
	private SensorManager mSensorManager;
	private BroadcastReceiver smsRecpReceiver;
	private BroadcastReceiver smsSendReceiver;

	private void stopVoiceRecognitionService() {
		Intent i = SpeechActivationService.makeServiceStopIntent(this);
		startService(i);
	}

	private void callPhone() {

		// Speakerphone is set before the call starts so that the call opens on the speaker.
		if (activarAltavoz) {
			// Activar el speaker del dispositivo
			AudioManager amAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			amAudioManager.setMode(AudioManager.MODE_IN_CALL);
			amAudioManager.setSpeakerphoneOn(true);
		}

		// The number is trimmed and given the tel: scheme. ACTION_CALL dials straight away,
		// without a confirmation screen.
		String number = "tel:" + phoneBean.getNumber().trim();
		Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(number));
		// Request code 10 is not handled in onActivityResult, which only reacts to
		// MY_DATA_CHECK_CODE.
		startActivityForResult(callIntent, 10);

		decir = null;
		limpiar();
	}

	private void sendMessage() {

		String SENT = "SMS_SENT";
		String DELIVERED = "SMS_DELIVERED";

		// Both PendingIntents use request code 0 and flags 0. They stay separate only because
		// their Intent actions differ, so keep SENT and DELIVERED distinct.
		PendingIntent sentPI = PendingIntent.getBroadcast(this, 0, new Intent(
				SENT), 0);
		PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0,
				new Intent(DELIVERED), 0);

		// Receptor de envio de mensaje
		smsSendReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context arg0, Intent arg1) {
				try {
					// The result code is the one SmsManager set for this broadcast. A code not
					// listed here leaves decir as it was, which may be null after sendMessage has
					// returned.
					switch (getResultCode()) {
					case Activity.RESULT_OK:
						// The message text is read back only when message preview is on.
						if (smsBean != null && messagePreview) {
							decir = "He enviado a " + smsBean.getName()
									+ " el mensaje \"" + smsBean.getMessage()
									+ "\"";
						} else {
							decir = "He enviado el mensaje.";
						}
						// Only a successful send is copied into the sent box, and only while
						// smsBean is still set.
						if (smsBean != null) {

							// Grabar en la bandeja de salida

							// create SMS values
							ContentValues values = new ContentValues();
							values.put("address", smsBean.getPhone());
							values.put("body", smsBean.getMessage());

							// insert SMS Message in Sent Message Box
							getContentResolver().insert(
									Uri.parse("content://sms/sent"), values);

							Log.d("DEBUG",
									"Mensaje insertado correctamente");

						} else {
							Log.d("DEBUG",
									"Mensaje null");
						}

						break;
					case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
						decir = "Fallo genérico";
						break;
					case SmsManager.RESULT_ERROR_NO_SERVICE:
						decir = "No hay servicio";
						break;
					case SmsManager.RESULT_ERROR_NULL_PDU:
						decir = "PDU nulo";
						break;
					case SmsManager.RESULT_ERROR_RADIO_OFF:
						decir = "Radio apagada";
						break;
					}
				} catch (Exception e) {
					decir = getNoRespuesta();
				}

				TextoBean textoBean = new TextoBean();
				textoBean.setWho("vita");
				textoBean.setText(decir); // Agregar en pantalla Vita

				if (smsBean != null) {
					// A copy is attached because smsBean is cleared a few lines below.
					textoBean.setSms(new SMSBean(smsBean.getName(), smsBean
							.getPhone(), smsBean.getMessage()));
				}

				matches.add(textoBean);

				say(decir);
				// Publicar datos en la interface
				publicar();

				// Both receivers clear smsBean, so whichever fires second finds it null.
				smsBean = null;
			}
		};
		registerReceiver(smsSendReceiver, new IntentFilter(SENT));

		// Receptor de entrega de mensaje

		smsRecpReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context arg0, Intent arg1) {
				try {
					switch (getResultCode()) {
					case Activity.RESULT_OK:
						decir = "El mensaje se ha entregado";
						break;
					case Activity.RESULT_CANCELED:
						decir = "El mensaje no se ha podido entregar";
						break;
					}

				} catch (Exception e) {
					decir = getNoRespuesta();

				}

				TextoBean textoBean = new TextoBean();
				textoBean.setWho("vita");
				textoBean.setText(decir); // Agregar en pantalla Vita
				matches.add(textoBean);

				say(decir);
				// Publicar datos en la interface
				publicar();

				smsBean = null;
			}
		};
		registerReceiver(smsRecpReceiver, new IntentFilter(DELIVERED));

		// Disparar el meensaje de envio
		SmsManager sms = SmsManager.getDefault();
		// A null smsBean or phone number also lands in this catch, since it takes any exception,
		// and the user hears the failure message.
		try {
			sms.sendTextMessage(smsBean.getPhone().trim(), null,
					smsBean.getMessage(), sentPI, deliveredPI);
		} catch (Exception e) {
			decir = "No he podido envíar el mensaje.";
			TextoBean textoBean = new TextoBean();
			textoBean.setWho("vita");
			textoBean.setText(decir); // Agregar en pantalla Vita
			matches.add(textoBean);

			say(decir);
			// Publicar datos en la interface
			publicar();

			smsBean = null;
		}

		// This runs as soon as the message is handed to SmsManager, before either receiver fires.
		// The receivers set decir again when they run.
		decir = null;
		limpiar();
	}

	/**
	 * The shake listener is unregistered when the activity leaves the foreground, so the sensor
	 * does not keep running in the background.
	 */
	protected void onPause() {
		mSensorManager.unregisterListener(mSensorListener);

		super.onPause();
	}

	@Override
	protected void onStop() {
		mSensorManager.unregisterListener(mSensorListener);

		super.onStop();
	}

	/**
	 * ICS and S-Voice reuse the default off drawable. A null or unknown theme leaves the button
	 * background as it is.
	 */
	public void stopAnimSpeakButton() {
		anim.stop();

		if (theme != null) {
			if (theme.equals("Default")) {
				speakButton.setBackgroundResource(R.drawable.button_default_off);
			} else if (theme.equals("Classic")) {
				speakButton.setBackgroundResource(R.drawable.button_classic_off);
			} else if (theme.equals("Light")) {
				speakButton.setBackgroundResource(R.drawable.button_light_off);
			} else if (theme.equals("ICS")) {
				speakButton.setBackgroundResource(R.drawable.button_default_off);
			} else if (theme.equals("S-Voice")) {
				speakButton.setBackgroundResource(R.drawable.button_default_off);
			} else if (theme.equals("WhatsApp")) {
				speakButton
						.setBackgroundResource(R.drawable.button_whatsapp_off);
			} else if (theme.equals("Google Now")) {
				speakButton.setBackgroundResource(R.drawable.button_gn_off);
			}
		}
	}

	/**
	 * Stopping and then starting the service gives a fresh start with levantarVoice cleared.
	 */
	public void startVoiceRecognition() {
		levantarVoice = false;
		say("");
		stopVoiceRecognitionService();
		startVoiceRecognitionService(false);

	}

	/**
	 * Left empty, so no language or voice is set once the engine is ready.
	 */
	@Override
	public void onInit(int code) {
	}


	/**
	 * Handle the result of the TTS data check.
	 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the TTS data check is handled here. Any other request code is ignored.
        if (requestCode == MY_DATA_CHECK_CODE) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                    // success, create the TTS instance
                    mTts = new TextToSpeech(this, this);
            } else {
                // missing data, install it
                Intent installIntent = new Intent();
                installIntent.setAction(
                        TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                        // If no installed app can handle the install action, the user is told to
                        // install the TTS data by hand.
                        try {
                            startActivity(installIntent);
                        } catch (Exception e){
                         		Toast.makeText(this, "Instale manualmente las librerías TTS.", Toast.LENGTH_LONG).show();
                        }
            }
        }
    }

	private class ListViewAdapter extends ArrayAdapter<TextoBean> {

		private ArrayList<TextoBean> items;

		private RelativeLayout rlWeather,rlMessage, rlContact,rlRoute,  rlLottery, rlTraductor, rlHoroscopo, rlDefinicion, rlBiblia, 
		rlCalendar, rlCalendar2,rlAnalogClock, rlWallMessages,rlocationoneda;
		private TextView tvActualWeather, tvWeatherCity, tvWeatherDay1, tvWeatherDay2, tvWeatherDay3, tvWeatherDay4,tvMaxWeather, tvMinWeather, tvHumWeather, tvCalendarNumDia, tvCalendarTextDia,
		tvCalendarTextFecha, tvCalendarNumDia2, tvCalendarTextDia2, tvCalendarTextFecha2, tvContactName, tvContactTypeCorreo1, tvContactCorreo1, tvContactTypeCorreo2,
		tvContactCorreo2, tvContactTypeCorreo3, tvContactCorreo3, tvContactTypeCorreo4, tvContactCorreo4, tvContactTypeCorreo5, tvContactCorreo5,tvContactTypeDireccion1,
		tvContactDireccion1, tvContactTypeDireccion2, tvContactDireccion2, tvContactTypeDireccion3, tvContactDireccion3,tvContactTypeDireccion4, tvContactDireccion4,
		tvContactTypeDireccion5, tvContactDireccion5, tvContactTypeNum1, tvContactNum1, tvContactTypeNum2, tvContactNum2, tvContactTypeNum3, tvContactNum3, 
		tvContactTypeNum4, tvContactNum4, tvContactTypeNum5, tvContactNum5, tvContactTelefonoTitle, tvContactCorreoTitle, tvContactDireccionTitle, tvBola1,tvMinWeatherDay1,
		tvBola2, tvBola3, tvBola4, tvBola5, tvBola6, tvSerie, tvBola7, tvBola8, tvSerie2, tvTitleLottery, tvTraductorOrigen, tvTraductorDestino, tvTraductorOrigenText, 
		tvTraductorDestinoText, tvHoroscopoTitulo, tvDefinicionTitulo,tvDefinicionTitulo2, tvDefinicionValue, tvHoroscopoDate, tvHoroscopoDesc, tvHoroscopoPeriod, tvDefinicionValue1,
		tvDefinicionValue2, tvDefinicionValue3, tvDefinicionValue4, tvDefinicionValue5,tvMaxWeatherDay1,tvMinWeatherDay2, tvMaxWeatherDay2,tvMinWeatherDay3, tvMaxWeatherDay3,
		tvMinWeatherDay4, tvMaxWeatherDay4, tvJokerResultado, tvRouteTitulo,tvRouteTitulo2, tvRoute, tvBibliaTitulo, tvBibliaValue1, tvBibliaValue2, tvBibliaValue3, tvBibliaValue4, tvBibliaValue5,
		tvMessageTo,tvMessageContent, tvNum1, tvRes1, tvPre1, tvPar1, tvCat1, tvAce1, tvNum2, tvRes2, tvPre2, tvPar2,tvCat2, tvAce2, tvPre3, tvNum3, tvRes3, tvPar3, tvCat3, 
		tvAce3, tvNum4, tvRes4, tvPre4, tvPar4, tvCat4, tvAce4, tvNum5, tvRes5, tvPre5, tvPar5, tvCat5, tvAce5, tvNum6, tvRes6, tvPre6, tvPar6, tvCat6, tvAce6,tvNum7,tvRes7,tvPre7,tvPar7,tvCat7, tvAce7,tvNum8,tvRes8,tvPre8,tvPar8,tvCat8,
		tvAce8,tvNum9,tvRes9,tvPre9,tvPar9,tvCat9,	tvAce9,tvNum10,tvRes10,tvPre10,tvPar10,tvCat10,	tvAce10,tvNum11,tvRes11,tvPre11,tvPar11,tvCat11,	tvAce11,tvNum12,tvRes12,tvPre12, 
		tvPar12,tvCat12, tvAce12, tvNum13,tvRes13,tvPre13, tvPar13, tvNum14, tvRes14,tvPre14, tvPar14, tvNum15, tvRes15,tvPre15, tvPar15, tvPremios, tvFraccion,
		tvCalendarDesc, tvCalendarDesc2, tvCalendarDesc3, tvCalendarDesc4, tvCalendarDesc5, tvCalendarDesc6, tvCalendarDesc7, tvCalendarDesc8,tvCalendarDesc9,tvCalendarDesc10;

		private Button btRouteNavegar, btRouteIndicaciones;
		private LinearLayout tbMoneda; 
		private TextView tvMonedaTitulo, tvNumero, tvMonedaOrigenValue, tvMonedaDestinoValue, tvMonedaRangoValue, tvMonedaAperturaValue, tvMonedaCierreValue;
		private ImageView imgMinute, imgHour, poweredByGoogle, imWeatherDay1, imWeatherDay2, imWeatherDay3, imWeatherDay4,
		imContact, imHoroscopo, imMonedaChart, imWeather, wallThumb1, wallThumb2, wallThumb3, wallThumb4, wallThumb5, wallThumb6, wallThumb7, 
		wallThumb8, wallThumb9, wallThumb10, wallImage, ivRoute;
		private LinearLayout music_player;
		private View lineSeparatorCorreo, lineSeparatorDireccion, lineSeparatorTelefono, title_message_line2, title_message_line3, title_message_line4, title_message_line5;
		private WebView  webView, wvRoute;
		private RelativeLayout layoutMessageVita;
		private TextView myMessage, subMessage, myMessage2, subMessage2, myMessage3, subMessage3, myMessage4, subMessage4, myMessage5, subMessage5, myMessage6, subMessage6,
		myMessage7, subMessage7, myMessage8, subMessage8, myMessage9, subMessage9, myMessage10,	subMessage10;

		public ListViewAdapter(Context context, int textViewResourceId,
				ArrayList<TextoBean> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}

		@Override
		public int getCount() {
			// A null list counts as empty.
			return items != null ? items.size() : 0;
		}

		@Override

		public TextoBean getItem(int position) {
			// With a null list this returns null for any position.
			return items != null ? items.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			// The row id is just its position, so ids shift when items are inserted before it.
			return position;
		}

	}

	/**
	 * procesar runs on a worker thread. The speak button animation starts and stops on the UI
	 * thread around it.
	 */
	private class ExecuteAsyncTask extends
			AsyncTask<String , Void, Void> {

		@Override
		protected Void doInBackground(String... params) {
			procesar(params[0]);
			return null;
		}

		protected void onPreExecute() {
			startAnimSpeakButton();
		}

		protected void onPostExecute(Void v) {
			stopAnimSpeakButton();
		}
	}

	private class ExecuteTypeAsyncTask extends
			AsyncTask<String, Void, Void> {

		/**
		 * This task has no pre or post step, so the speak button is not animated while it runs.
		 */
		protected Void doInBackground(String... params) {
			execType121(processMatches, params[0]);
			return null;
		}

	}

}
