/*
 * Runs a Spanish-language voice assistant screen. Phrases come mainly as broadcasts from the app's
 * speech service. A phrase is translated to Spanish when the device language is not Spanish,
 * classified by ProcessMatches into a numeric type, and dispatched by the procesar methods to one
 * of the execType handlers. Each handler appends TextoBean rows to the shared matches list and
 * puts the reply to speak in decir. It may also leave type and a pending bean set, so the next
 * phrase continues the same dialogue, for example a call, SMS, email, alarm, riddle or currency
 * question; limpiar ends the dialogue. publicar rebuilds the list on the UI thread, where
 * ListViewAdapter draws each row as a text bubble or a card, and say speaks decir through
 * TextToSpeech, whose utterance id lets onUtteranceCompleted decide whether listening restarts.
 */
package com.obrato.vita;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.telephony.SmsMessage;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;
import com.obrato.vita.adapters.NewsListAdapter;
import com.obrato.vita.beans.AdivinanzaBean;
import com.obrato.vita.beans.AlarmaBean;
import com.obrato.vita.beans.EmailBean;
import com.obrato.vita.beans.FacebookBean;
import com.obrato.vita.beans.MonedaBean;
import com.obrato.vita.beans.NoticiaBean;
import com.obrato.vita.beans.PhoneBean;
import com.obrato.vita.beans.RecordatorioBean;
import com.obrato.vita.beans.SMSBean;
import com.obrato.vita.beans.TextoBean;
import com.obrato.vita.beans.TwitterBean;
import com.obrato.vita.beans.WikipediaBean;
import com.obrato.vita.listeners.ShakeEventListener;
import com.obrato.vita.musicplayer.MusicIntentReceiver;
import com.obrato.vita.musicplayer.MusicList;
import com.obrato.vita.preferences.HelpActivity;
import com.obrato.vita.preferences.InfoActivity;
import com.obrato.vita.preferences.PreferencesActivity;
import com.obrato.vita.preferences.ShoppingActivity;
import com.obrato.vita.services.SpeechActivationService;
import com.obrato.vita.util.ProcessMatches;
import com.obrato.vita.util.alarma.AlarmReceiver;
import com.obrato.vita.util.noticias.NoticiasUtil;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import android.hardware.Sensor;
import android.os.SystemClock;
import com.obrato.vita.beans.ContactBean;
import com.obrato.vita.beans.GeoBean;
import com.obrato.vita.beans.LauncherBean;
import com.obrato.vita.beans.PlaceBean;
import com.obrato.vita.util.general.Utiles;
import com.obrato.vita.util.translator.UtilTranslator;
import java.util.Locale;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.SearchManager;
import android.net.Uri;
import com.obrato.vita.beans.BiblieBean;
import com.obrato.vita.beans.DefinicionBean;
import com.obrato.vita.beans.DirecctionStepsBean;
import com.obrato.vita.beans.FamiliarBean;
import com.obrato.vita.beans.ImagenBean;
import com.obrato.vita.beans.NombreBean;
import com.obrato.vita.beans.RecetaBean;
import com.obrato.vita.beans.RouteBean;
import com.obrato.vita.beans.TraductorBean;
import com.obrato.vita.beans.loterias.LoteriaBean;
import com.obrato.vita.util.places.PlacesUtil;
import java.util.Calendar;
import java.util.Set;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import com.obrato.vita.beans.CineBean;
import com.obrato.vita.beans.LyricBean;
import com.obrato.vita.util.calendar.CalendarUtil;
import com.obrato.vita.util.calendar.CalendarUtilICS;
import com.obrato.vita.util.email.GMailSender;
import com.obrato.vita.util.imagenes.ImagenesUtil;
import com.obrato.vita.beans.HoroscopeBean;
import com.obrato.vita.beans.MatematicaBean;
import com.obrato.vita.util.facebook.FacebookConnector;
import com.obrato.vita.util.horamundial.HoraMundialUtil;
import com.obrato.vita.util.twitter.TwitterUtil;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.obrato.vita.adapters.GViewAdapter;
import com.obrato.vita.beans.WeatherBean;
import com.obrato.vita.task.InsertQuestion;
import com.obrato.vita.task.LoadImage;
import java.util.Random;
import android.app.Activity;
import android.content.ContentValues;
import android.media.AudioManager;
import android.telephony.SmsManager;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.graphics.Bitmap;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebViewClient;
import com.obrato.vita.util.mapas.MapasUtil;
import java.util.Iterator;
import java.util.StringTokenizer;

public class VoiceRecognitionActivity extends ListActivity implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {



	/**
	 * Runs one recognized phrase through procesar on a background thread, so the network, contact
	 * and calendar lookups in the handlers stay off the UI thread; only the first argument is
	 * used. The speak button animates meanwhile: onPreExecute starts it and onPostExecute stops
	 * it, both on the UI thread. The latest instance is kept in executeAsyncTask. Once the speak
	 * button cancels it, say and publicar skip their work until a new task replaces the field.
	 */
	private class ExecuteAsyncTask extends AsyncTask<String, Void, Void> {
		@Override
		protected Void doInBackground(String... voz) {
			// Every handler reached from here runs on this worker thread. Changes to the
			// conversation list reach the screen through publicar, which posts them with
			// runOnUiThread.
			procesar(voz[0]);
			return null;
		}

		@Override
		protected void onPreExecute() {
			// Called on the UI thread before doInBackground starts, so the button animates for the
			// whole time the phrase is being processed.
			startAnimSpeakButton();
		}

		@Override
		protected void onPostExecute(Void nothing) {
			stopAnimSpeakButton();
		}
	}

	// //////////////////////////////// STATICS ////////////////////
	
	private static String[] no_response;	
	/**
	 * Reply pools loaded from resources in onCreate, together with no_response above.
	 * getNoRespuesta and getSalirRespuesta pick a random entry from them. say compares each text
	 * against salir_response, so an exit reply does not arm listening again. Both fields are
	 * static and hold the arrays of the last created instance. They must be loaded before the
	 * first say or getNoRespuesta call, which onCreate does before registering any receiver.
	 */
	private static String[] salir_response;
	// Private Members
	private static String lastPhraseSaid = null;
	
	/**
	 * Whether audio goes to the speakerphone before a call. onResume reads it from the
	 * activarAltavoz preference. execType10 may also switch it on from the spoken phrase, and that
	 * lasts until the next onResume reads the preference again.
	 */
	private boolean activarAltavoz;
	/**
	 * Preference read in onResume. While it is false, shakes reported by mSensorListener are
	 * ignored instead of starting recognition.
	 */
	private boolean activarShake;
	private BroadcastReceiver activationReceiver;
	/**
	 * When true, hearing the configured activation phrase greets the user and starts recognition,
	 * and onUtteranceCompleted starts listening again after each spoken reply. onResume sets it to
	 * false each time the activity resumes.
	 */
	private boolean activeRecognitionService;
	private AdView adView;
	private boolean ads_free;
	private AnimationDrawable anim;
	private BroadcastReceiver animReceiver;
	/**
	 * Battery percentage last computed by execType230; it is only used to build that handler's
	 * reply.
	 */
	private int batteryLevel;


	/**
	 * Text the current reply will speak. procesar(String) sets it to null before dispatching and
	 * speaks it afterwards only if a handler filled it, so a handler that leaves it null stays
	 * silent. callPhone and sendMessage set it to null on purpose. The SMS receivers also write it
	 * and call say themselves, because they fire after procesar has finished.
	 */
	private String decir;
	/**
	 * Preference. When true, onUtteranceCompleted plays the mic_off sound after each utterance
	 * whose id does not end in the digit 0 or 1.
	 */
	private boolean endAudioButton;
	/**
	 * Task running the current phrase. Its cancelled state works as a mute switch for say and
	 * publicar, and a new task per phrase lifts it again.
	 */
	private ExecuteAsyncTask executeAsyncTask;
	/**
	 * Main-thread handler created in onCreate and passed to MusicList and FacebookConnector.
	 */
	private Handler handler;
	/**
	 * Counts how many times in a row execType1000 has followed the same TYPE redirect answer. It
	 * holds one key at a time, because a different redirect answer clears the map first. limpiar
	 * does not reset it, so the count carries over between separate phrases until another redirect
	 * answer appears.
	 */
	private HashMap<String, Integer> hmRespuesta;
	private boolean integrarFacebook;
	private boolean integrarTwitter;
	/**
	 * Lets the voiceRecognition2 delay in onUtteranceCompleted restart listening. limpiar sets it
	 * back to false.
	 */
	private boolean isConinuos;
	/**
	 * say sets it when it speaks an ordinary reply and startVoiceRecognition clears it. A delayed
	 * restart in onUtteranceCompleted therefore does nothing if listening was already started
	 * during the delay.
	 */
	private boolean levantarVoice;
	/**
	 * A new adapter is assigned on every publicar call.
	 */
	private ListViewAdapter listViewAdapter;
	/**
	 * Location manager. It is null when neither the network provider nor the GPS provider accepted
	 * an update request in onCreate.
	 */
	private LocationManager lm;
	/**
	 * Last known network location, refreshed in each onResume. It is handed to ProcessMatches only
	 * when that object is first built, so a later reassignment of this field does not change the
	 * object ProcessMatches received.
	 */
	private Location location;
	/**
	 * Its callbacks are empty; it exists so that location updates are requested and
	 * getLastKnownLocation has recent data. finish and onDestroy remove it.
	 */
	private LocationListener locationListener;
	/**
	 * Email account from the emailLogin and emailPassword preferences, read in onResume.
	 * execType30, 33 and 34 stop with the not-configured reply while either value is null, and
	 * GMailSender sends with both.
	 */
	private String login;
	private ShakeEventListener mSensorListener;
	private SensorManager mSensorManager;
	private TextToSpeech mTts;
	/**
	 * Conversation rows shown in the list, oldest first. The user's rows have who "yo" and the
	 * assistant's rows "vita". Handlers append to it, publicar binds this same list object to a
	 * new adapter, limpiar trims it to ten rows, and ocultarHistorico clears it when a new
	 * dialogue starts. Its last row also decides which panel below the list publicar shows: music
	 * player, image gallery or news.
	 */
	private ArrayList<TextoBean> matches;
	/**
	 * Handles media-button presses; onCreate registers it with the highest filter priority.
	 */
	private BroadcastReceiver mediaReceiver;
	/**
	 * Preference: read an SMS, email, Facebook or Twitter message back and wait for a yes before
	 * sending. With it on, those flows set a confirmation type instead of sending at once.
	 */
	private boolean messageConfirm;	
	/**
	 * Preference. When it is true at creation time, the incoming SMS receiver is not registered at
	 * all; changing it later only updates this field in onResume.
	 */
	private boolean messageNotAdvise;
	/**
	 * Preference: the sent confirmation names the recipient and repeats the text instead of a
	 * short reply.
	 */
	private boolean messagePreview;
	/**
	 * Preference: when an SMS arrives, its body is read aloud after the sender's name.
	 */
	private boolean messageRead;
	private BroadcastReceiver micReceiver;
	/**
	 * Player created by execType245 and driven by publicar. It is resumed while a music row is the
	 * last row, and stopped when any other row becomes last.
	 */
	public MusicList musicList;
	/**
	 * Next page of news. loadMoreListItems fills it on a worker thread and returnRes appends it to
	 * newsAdapter on the UI thread.
	 */
	private ArrayList<NoticiaBean> myNewsListItems;
	private NewsListAdapter newsAdapter;
	private ListView news_list;
	/**
	 * Footer view currently attached to news_list. publicar removes it before inflating the next
	 * one, so the list holds one footer at a time.
	 */
	private View footerView;
	/**
	 * Media-button guard. Only the first press after the last phrase starts recognition, because
	 * procesar sets this back to zero when the next phrase arrives.
	 */
	private int numLLamadas;
	/**
	 * Maximum number of places requested from processForPlaces. It is 5 unless the numberResults
	 * preference holds a valid integer.
	 */
	private int numberResults;
	/**
	 * Preference, true by default. When a phrase starts a new dialogue (prevType 0), matches is
	 * cleared first, so only the current exchange is shown.
	 */
	private boolean ocultarHistorico;
	private String password;
	/**
	 * Preference: read the contact back before calling and wait for a yes; execType10 then sets
	 * type 12.
	 */
	private boolean phoneConfirm;

	// Reconocimiento de Voz
	// Process the text

	private ArrayList<String> phrases;
	/**
	 * Type in force when the current phrase arrived. It decides whether the phrase is classified
	 * by ProcessMatches or taken as free text for a pending dialogue.
	 */
	private int prevType;
	/**
	 * Built lazily by procesar or by the SMS receiver, whichever needs it first, and reused for
	 * the life of the activity.
	 */
	ProcessMatches processMatches;
	/**
	 * Preference: read the whole horoscope text instead of a short introduction.
	 */
	private boolean readHoroscope;
	private boolean readNews;
	/**
	 * Preferences used by execType134 to choose what is spoken for news: titles, content, both, or
	 * only an introduction.
	 */
	private boolean readNewsTitles;
	/**
	 * Preference passed to processForPlaces.
	 */
	private boolean showPhone;
	/**
	 * Announces incoming SMS. It exists only when messageNotAdvise was false in onCreate.
	 */
	private BroadcastReceiver smsReceivedReceiver;
	/**
	 * Delivery and sent receivers for the last SMS. sendMessage creates them, the next send
	 * replaces them, and onDestroy unregisters them.
	 */
	private BroadcastReceiver smsRecpReceiver;
	private BroadcastReceiver smsSendReceiver;
	private Button speakButton;
	/**
	 * Set and cleared by serviceConncetion when the activation service binds or disconnects.
	 */
	private SpeechActivationService speechActivationService;	
	/**
	 * Lower-cased activation phrase from preferences. Each keyword the service broadcasts is
	 * compared with it.
	 */
	private String textRecognitionService;	
	public String textTranslate;
	
	/**
	 * Theme name read in onCreate. It picks the activity style and the speak button drawables, and
	 * in ListViewAdapter it decides how the user's rows are quoted and whether media rows keep
	 * their bubble.
	 */
	private String theme;
	
	/**
	 * Next dialogue step. The handlers set 11, 12, 20, 23, 24, 30 to 33, 36, 50 to 52, 61, 66, 181
	 * or 182 when they ask the user a follow-up question.
	 */
	
	private int type;	
	/**
	 * Auto-listen delays from preferences: "Desactivado" or one of "1 seg." to "5 seg.".
	 * onUtteranceCompleted reads them to decide whether, and how long after a reply, listening
	 * starts again.
	 */
	private String voiceRecognition;	
	private String voiceRecognition2;

	/**
	 * Weather unit preference: "c" shows the Celsius fields, any other value the Fahrenheit
	 * fields.
	 */
	private String weather_units;	
	/**
	 * User name from preferences, used by getSaludo. getNoRespuesta, getSalirRespuesta and
	 * execType1000 read the preference again instead of using this field.
	 */
	private String yourName;

	/**
	 * Riddle in play, kept across turns. execType48 sets it and execType49 checks answers against
	 * it until limpiar clears it.
	 */
	private AdivinanzaBean adivinanzaBean = null;

	/**
	 * Alarm parsed by execType180 and kept until the confirming phrase reaches execType182.
	 */
	private AlarmaBean alarmaBean = null;

	
	/**
	 * Email being composed across turns: recipient from execType30 or 34, subject from execType32,
	 * body from execType33.
	 */
	private EmailBean emailBean = null;
	
	/**
	 * Status text kept between execType61 calls while a confirmation is pending.
	 */
	private FacebookBean facebookBean = null;
	    
    /**
     * True while loadMoreListItems is fetching, so scrolling does not start a second fetch.
     */
    private boolean loadingMore = false;
      
    /**
     * Conversion kept when the origin currency was missing, so execType70 can rebuild the full
     * question from the next phrase.
     */
    private MonedaBean monedaBean = null;
    /**
     * True once a fetch has started with the list at its end, so staying at the bottom does not
     * start another fetch; scrolling away from the end clears it.
     */
    private boolean mostrando = false; 
    
	/**
	 * Request code for the TTS data check; onActivityResult matches on it.
	 */
	private int MY_DATA_CHECK_CODE = 5;
	// Grupo de datos local

    
    private PhoneBean phoneBean = null;           
    
    /**
     * Reminder parsed by execType185 for the calendar entry.
     */
    private RecordatorioBean recordatorioBean = null;

    private WikipediaBean wikipediaBean = null;

    /**
     * Keeps a reference to the running SpeechActivationService once startVoiceRecognitionService
     * has bound to it.
     */
    private ServiceConnection serviceConncetion = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			speechActivationService = ((SpeechActivationService.MyBinder) service).getService();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			speechActivationService = null;
		}
	};

    /**
     * Recipient and text of the SMS in progress. sendMessage keeps it through limpiar so the sent
     * and delivery receivers can still read it; the receivers clear it.
     */
    private SMSBean smsBean = null;

    /**
     * Tweet kept between execType66 calls while a confirmation is pending.
     */
    private TwitterBean twitterBean = null;

    /** Called when the activity is first created. */
	 @Override
    public void onCreate(Bundle savedInstanceState) {  
					
		// The theme must be applied before super.onCreate and setContentView, so the layout
		// inflates with its attributes. A theme name not in the list keeps the manifest theme.
		SharedPreferences settings = 
				PreferenceManager.getDefaultSharedPreferences(this);			
		theme = settings.getString("theme", "Default");
			
		if (theme != null) {
			if (theme.equals("Default")) {
				setTheme(R.style.DefaultTheme);
			} else if (theme.equals("Classic")) {
				setTheme(R.style.ClassicTheme);
			} else if (theme.equals("Light")) {
				setTheme(R.style.LightTheme);
			} else if (theme.equals("ICS")) {
				setTheme(R.style.ICSTheme);
			}else if (theme.equals("S-Voice")) {
				setTheme(R.style.SVoiceTheme);
			}else if (theme.equals("WhatsApp")) {
				setTheme(R.style.WhatsApp);
			}else if (theme.equals("Google Now")) {
				setTheme(R.style.GoogleNow);
			}
		}		
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_voice);
		
		// A banner is requested on every creation; onResume only switches its visibility according
		// to the no_ads preference.
		adView = (AdView)findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
						
		speakButton = (Button) findViewById(R.id.btn_speak);
		
		// Loaded before any receiver is registered, because the receivers can call say and
		// getNoRespuesta as soon as they exist, and both read these arrays.
		no_response = getResources().getStringArray(R.array.no_response);
		salir_response = getResources().getStringArray(R.array.salir_response);
				    	
		// Check to see if a recognition activity is present
		PackageManager pm = getPackageManager();
		// Counts the activities that answer the speech recognition intent. With none installed,
		// the speak button is made unclickable, even though recognition itself is started through
		// SpeechActivationService.
		List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
		if (activities.size() != 0) {			
			speakButton.setOnClickListener(new View.OnClickListener() {				

				@Override
				public void onClick(View v) {
					// say("") flushes whatever is being spoken. It runs before the task is
					// cancelled, because after cancel say and publicar do nothing; for the same
					// reason the say("") inside startVoiceRecognition has no effect here.
					say("");
					if (executeAsyncTask != null && !executeAsyncTask.isCancelled()) {
						executeAsyncTask.cancel(true);
					}
					if (v.getId() == R.id.btn_speak) {					
				    	startVoiceRecognition();
					}
				}
			});
		} else {
			speakButton.setClickable(false);
		}
		
		// The phrase, mic and animation broadcasts come from the app's own SpeechActivationService:
		// only a sender holding the app's signature permission reaches these receivers.
		IntentFilter filterSTTServiceResult = new IntentFilter("com.obrato.vita.services.ACTIVATION");		
    	// Receives each phrase the speech service recognizes. While activeRecognitionService is
    	// on, the activation phrase is answered with a greeting; any other phrase is processed as
    	// a user request on a new ExecuteAsyncTask.
    	activationReceiver = new BroadcastReceiver() {		
    		
			@Override
			public void onReceive(Context context, Intent intent) {
				
				String keyWord = intent.getStringExtra("ACTIVATION_RESULT_INTENT_KEY");					

				if (keyWord != null && keyWord.length() != 0) {	
					
					if (activeRecognitionService && keyWord.equals(textRecognitionService)) {
						String saludo = getSaludo();
						// The #*# prefix makes say use utterance code 2, so onUtteranceCompleted
						// starts listening again when the greeting ends. The greeting then
						// replaces the whole history.
						say("#*#"+saludo);
						matches.clear();
						TextoBean tb = new TextoBean();
    					tb.setWho("vita");
    					tb.setText(saludo);
    					matches.add(tb);
    					startVoiceRecognition();
    					publicar();
    					// Resets any pending dialogue, so the first phrase after the greeting is
    					// classified from scratch.
    					limpiar();
					} else {						
						System.gc();
						Runtime.getRuntime().gc();
						// A keyword equal to lastPhraseSaid is skipped; limpiar sets that field
						// back to null.
						if (lastPhraseSaid == null || !lastPhraseSaid.equals(keyWord)) {
							// A new task per phrase. Replacing the field also lifts the cancelled
							// state that say and publicar check.
							executeAsyncTask = new ExecuteAsyncTask();
							executeAsyncTask.execute(keyWord);
						}
					}
				}
			}    		    		
    	};		
    	registerReceiver(activationReceiver, filterSTTServiceResult, "com.obrato.vita.permission.SPEECH", null);
    	
    	IntentFilter filterMicButton = new IntentFilter("com.obrato.vita.services.MIC");		
    	micReceiver = new BroadcastReceiver() {		
    		
			@Override
			public void onReceive(Context context, Intent intent) {
				
				// -1 (extra missing) restores the drawable from the theme's buttonBackground
				// attribute; any other value is used as a drawable resource id.
				int micButton = intent.getIntExtra("ACTIVATION_MIC_INTENT_KEY", -1);	
									
				if (micButton == -1) {
					setSpeakButton(obtainStyledAttributes(new int[] { R.attr.buttonBackground }).getResourceId(0, 0));
				} else {
					setSpeakButton(micButton);			
				}    							        
			}    		    		
    	};		
    	registerReceiver(micReceiver, filterMicButton, "com.obrato.vita.permission.SPEECH", null);
    	
    	IntentFilter filterAnimation = new IntentFilter("com.obrato.vita.ANIMATION");		
    	animReceiver = new BroadcastReceiver() {		
    		
			@Override
			public void onReceive(Context context, Intent intent) {
				
				// -1 restores the theme background, 0 starts the button animation and 1 stops it;
				// other values are ignored. A stop needs an earlier start, because
				// stopAnimSpeakButton uses the anim field that startAnimSpeakButton fills.
				int animation = intent.getIntExtra("ANIMATION_KEY", -1);	
									
				if (animation == -1) {
					setSpeakButton(obtainStyledAttributes(new int[] { R.attr.buttonBackground }).getResourceId(0, 0));
				} else if (animation == 0) {
					startAnimSpeakButton();
				} else if (animation == 1) {
					stopAnimSpeakButton();
				}							        						    	
			}    		    		
    	};		
    	registerReceiver(animReceiver, filterAnimation, "com.obrato.vita.permission.SPEECH", null);
    					
		if (matches == null) {
			matches = new ArrayList<TextoBean>();
        }					
				
		// Read once here. The SMS receiver is registered only if announcements are on when the
		// activity is created.
		messageNotAdvise = settings.getBoolean("messageNotAdvise", false);
		if (!messageNotAdvise) {
			// Mensajes recibidos
			IntentFilter smsFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
	    	smsReceivedReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					// Announcement used when the broadcast carries no PDUs or none has a sender
					// address.
					decir = "Has recibido un nuevo mensaje";		
					
					if (processMatches == null) {
						processMatches = new ProcessMatches(VoiceRecognitionActivity.this, getContentResolver(), getResources(), location);
					}
					
					Bundle extras = intent.getExtras();
					if (extras != null) { 
						// Each PDU is parsed on its own and overwrites decir. When a broadcast
						// carries several PDUs, only the last one's sender and body are announced,
						// in a single say after the loop.
						Object[] smsExtra = (Object[]) extras.get("pdus");                      
						for (int i = 0; i < smsExtra.length; ++i) { 
							SmsMessage sms = SmsMessage.createFromPdu((byte[])smsExtra[i]);
							String address = sms.getOriginatingAddress();
							String contenido = sms.getMessageBody();												
							
							if (address != null) {
								String copy = address;
								// Turns the sender number into a contact name. It tries the full
								// number first, then drops one leading character at a time while
								// more than four remain. Example: for "+34" followed by nine
								// digits, the lookups use 12, then 11, then 10 characters, and so
								// on. The first match whose name is not "Desconocido" replaces the
								// address. If nothing matches, the raw number is announced.
								while (copy.length() > 4) {				
									List<PhoneBean> items = processMatches.processForCall(copy, 10);
									if (items != null && items.size() > 0) {
										PhoneBean item = items.get(0);
										if (!item.getName().equals("Desconocido")) {
											address = item.getName();
											break;
										} else {
											copy = copy.substring(1, copy.length());
										}
									} else {
										copy = copy.substring(1, copy.length());
									}
								}
								decir = "Has recibido un nuevo mensaje de " + address + ".";
								
								if (messageRead) {
									decir += " Contenido: " + contenido;							
								}
							}
						} 
					} 
        			
					say(decir);					
										
				}
	    	};
	    	registerReceiver(smsReceivedReceiver, smsFilter);
		}
    	
    	IntentFilter filterMediaButton = new IntentFilter(Intent.ACTION_MEDIA_BUTTON);
    	// Highest priority, so this receiver sees media-button broadcasts before receivers with
    	// lower priority.
    	filterMediaButton.setPriority(Integer.MAX_VALUE);
    	mediaReceiver = new BroadcastReceiver() {
    		
			@Override
			public void onReceive(Context context, Intent intent) {
				// Only the first press after the last phrase starts recognition; procesar resets
				// the counter.
				if (numLLamadas == 0) {
					numLLamadas = numLLamadas + 1;
					startVoiceRecognition();
				}	
			}
    	};
		registerReceiver(mediaReceiver, filterMediaButton);
		
		// The screen stays on while this activity's window is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
        handler = new Handler();
        
    	locationListener = new LocationListener() {
    	      public void onLocationChanged(Location newlocation) {}

    	      public void onStatusChanged(String provider, int status, Bundle extras) {}

    	      public void onProviderEnabled(String provider) {}

    	      public void onProviderDisabled(String provider) {}
    	};
    	
    	lm = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    	
    	// Network provider first, GPS as fallback; if both throw, lm is left null.
    	try {
    		lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);        	
    	} catch (Exception e) {
    		try {
    			lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
     		} catch (Exception ex) {
     			lm = null;
     		}
    	}
    			
		if (matches == null) {
			matches = new ArrayList<TextoBean>();
        }		
				
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		
	    // The listener is registered in onResume and unregistered in onPause and onStop, so shakes
	    // are only detected while the activity is in the foreground.
	    mSensorListener = new ShakeEventListener();     
	
	    mSensorListener.setOnShakeListener(new ShakeEventListener.OnShakeListener() {
	
	      public void onShake() {	    
	    	  if (activarShake) {
	    		  startVoiceRecognition();
	    	  }
	      }	  
	    });

		// Asks the TTS engine whether its voice data is installed. The answer arrives in
		// onActivityResult under MY_DATA_CHECK_CODE, which either creates mTts or offers the
		// installer; no activity to ask gives the toast.
		Intent checkIntent = new Intent();
        checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        try {
        	startActivityForResult(checkIntent,  MY_DATA_CHECK_CODE);
        } catch (Exception ex) {
        	Toast.makeText(this, "Compruebe que tiene instaladas las librerías TTS", Toast.LENGTH_LONG).show();
        }
        
        // Opening greeting row; it is shown but not spoken.
        TextoBean tb = new TextoBean();
		tb.setWho("vita");
		tb.setText(getSaludo());
		matches.add(tb);
		publicar();
    }
	
	@Override
	public void onBackPressed() {
		// Back asks for confirmation. Yes stops the activation service, finishes the activity and
		// moves the task to the back; No just closes the dialog.
		new AlertDialog.Builder(this)
		.setMessage(R.string.alert_back_body)
		.setCancelable(false)
		.setPositiveButton(R.string.yes_button, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {		
				stopVoiceRecognitionService();
				finish();
				moveTaskToBack(true);
			}
		})
		.setNegativeButton(R.string.no_button, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}}).create().show();
    }
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }
	
	/**
	 * Unregisters each receiver that was created; the SMS sent and delivery receivers exist only
	 * after the first sendMessage. Location updates are removed when lm exists.
	 */
	@Override
	public void onDestroy() {
		
		super.onDestroy();
		if (mTts != null) {
	    	mTts.stop();
	    	mTts.shutdown();
		}
		
		adView.destroy();
		if (smsSendReceiver != null) {
			unregisterReceiver(smsSendReceiver);
		}
		if (smsRecpReceiver != null) {
			unregisterReceiver(smsRecpReceiver);
		}
		if (activationReceiver != null) {
			unregisterReceiver(activationReceiver);
		}
		if (micReceiver != null) {
			unregisterReceiver(micReceiver);
		}
		if (animReceiver != null) {
			unregisterReceiver(animReceiver);
		}
		if (smsReceivedReceiver != null) {
			unregisterReceiver(smsReceivedReceiver);
		}
		if (mediaReceiver != null) {
			unregisterReceiver(mediaReceiver);
		}
		if (lm != null) {
			lm.removeUpdates(locationListener);
		}
		
		// Disables the AlarmReceiver and MusicIntentReceiver components if they are enabled;
		// DONT_KILL_APP keeps the process alive during the change. While disabled, a component
		// receives no broadcasts.
		ComponentName alarmReceiver = new ComponentName(this, AlarmReceiver.class);
		int alarmState = getPackageManager().getComponentEnabledSetting(alarmReceiver);	
		if (alarmState == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
			getPackageManager().setComponentEnabledSetting(alarmReceiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
		}						
		
		ComponentName musicReceiver = new ComponentName(this, MusicIntentReceiver.class);
		int musicState = getPackageManager().getComponentEnabledSetting(musicReceiver);
		if (musicState == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
			getPackageManager().setComponentEnabledSetting(musicReceiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
		}		
		
		System.gc();
	}
	
	/**
	 * Builds the greeting. With a name set, it is the saludo string, a space, the name, a comma
	 * and the saludo_pregunta string, for example "<saludo> N, <saludo_pregunta>"; without a name
	 * it is saludo_pregunta alone. yourName is read in onResume, so the greeting built at the end
	 * of onCreate, before the first onResume, has no name.
	 */
	private String getSaludo() {
		String decir;
		if (yourName != null) {
			decir = getResources().getString(R.string.saludo) + " " + yourName + ", " + getResources().getString(R.string.saludo_pregunta);
		} else {
			decir = getResources().getString(R.string.saludo_pregunta);
		}
		return decir;
	}

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean respuesta;
        
        // Each known item opens its own activity and consumes the event; any other item goes to
        // the default handling.
        if (item.getItemId() == R.id.menu_preferences) {
            Intent myIntent = new Intent(this, PreferencesActivity.class);
            startActivity(myIntent);
            respuesta = true;
        } else if (item.getItemId() == R.id.menu_info) {
            Intent myIntent = new Intent(this, InfoActivity.class);
            startActivity(myIntent);
            respuesta = true;
        } else if (item.getItemId() == R.id.menu_help) {
            Intent myIntent = new Intent(this, HelpActivity.class);
            startActivity(myIntent);
            respuesta = true;
        } else if (item.getItemId() == R.id.menu_shopping) {
            Intent myIntent = new Intent(this, ShoppingActivity.class);
            startActivity(myIntent);
            respuesta = true;
        } else {
        	respuesta = super.onOptionsItemSelected(item);
        }
                
        return respuesta;        
    }
	
	/**
	 * Fetches the next page of news on a worker thread. The search term is the first news item's
	 * term in the last row of matches, and the number of items already in newsAdapter is passed as
	 * the second argument; with 10 items shown, getNoticias receives 10. The result replaces
	 * myNewsListItems, and returnRes applies it on the UI thread.
	 */
	private Runnable loadMoreListItems = new Runnable() {
		@Override
		public void run() {	
			
			loadingMore = true;
			myNewsListItems = new ArrayList<NoticiaBean>();

			NoticiasUtil nu = new NoticiasUtil();
			List<NoticiaBean> news = nu.getNoticias(matches.get(matches.size()-1).getNoticias().get(0).getTermino(), newsAdapter.getCount());
			
			myNewsListItems.addAll(news);
				   
			runOnUiThread(returnRes);
		}
	};    
	
	  /**
	   * Runs on the UI thread, the only place the adapter may be changed. Clearing loadingMore
	   * afterwards lets the next scroll to the end fetch again.
	   */
	  private Runnable returnRes = new Runnable() {

	        @Override
	        public void run() {
	            
	            newsAdapter.addAll(myNewsListItems);
				newsAdapter.notifyDataSetChanged();
	            
	            loadingMore = false;
	            
	        }
	    };

	/**
	 * Called when an utterance ends. say builds the id as one code digit followed by the spoken
	 * text: 0 for empty and exit texts, 1 for ordinary replies, 2 for the greeting. The callback
	 * is installed only once say has spoken an ordinary reply.
	 */
	public void onUtteranceCompleted(String uttId) {
		// The test looks at the last character of the id, which is the last character of the
		// spoken text when there is one. "1Hola" plays the sound; an empty utterance ("0") and any
		// text ending in the digit 0 or 1 do not.
		if (!uttId.endsWith("0") && !uttId.endsWith("1") && endAudioButton) {
			Utiles.playSound(this, R.raw.mic_off);
		}

		// VOICE RECOGNITION 1 o 2
		if (uttId.startsWith("1")
				&& (!voiceRecognition.equals("Desactivado") || (!voiceRecognition2
						.equals("Desactivado") && isConinuos))) {
			// Auto-listen after an ordinary reply when the first delay preference is on, or the
			// second one is on and continuous mode is set. The delay is the first option, checked
			// from 1 to 5 seconds, that either preference holds. Example: voiceRecognition "3
			// seg." and voiceRecognition2 "1 seg." give 1000 ms. An unrecognized value gives 0.
			// The sleep blocks the thread that delivers this callback.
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
			SystemClock.sleep(time);
			// levantarVoice is cleared if listening was started during the delay, which keeps it
			// from starting twice.
			if (levantarVoice) {
				startVoiceRecognition();
			}
		}

		// After the greeting (code 2) listening always restarts. Otherwise it restarts here when
		// the activation service mode is on.
		if (uttId.startsWith("2")) {
			startVoiceRecognition();
		} else if (activeRecognitionService) {
			startVoiceRecognition();
		}
	}

	/**
	 * Stops location updates before finishing; onDestroy removes them again.
	 */
	@Override
	public void finish() {
		lm.removeUpdates(locationListener);
		super.finish();
	}

	/**
	 * Speaks text unless the current task was cancelled. The utterance code comes from the Spanish
	 * text. "" gives code 0 and just flushes the queue. An exit reply found in salir_response also
	 * gives 0. Any other text gives 1 and arms levantarVoice. A #*# prefix then changes it to 2
	 * and is stripped. Example: say("#*#Hola") speaks "Hola" with the id "2Hola".
	 */
	private void say(String text) {
		if (executeAsyncTask == null
				|| (executeAsyncTask != null && !executeAsyncTask.isCancelled())) {
			String code = "0";
			// Created here if the TTS data check has not created it yet.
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
			// The prefix test comes after the code 1 test so that it overrides it.
			if (text != null && text.startsWith("#*#")) {
				code = "2";
				text = text.substring(3, text.length());
			}

			// Traducción si es necesario
			if (text != null
					&& text.length() > 0
					&& !Locale.getDefault().getLanguage().toLowerCase()
							.equals("es")) {
				// On a device whose language is not Spanish, the reply is translated from Spanish
				// into that language before speaking. If the translation throws, the Spanish text
				// is spoken; the utterance id carries whichever text is spoken.
				UtilTranslator utilTranslator = new UtilTranslator();
				try {
					text = utilTranslator.getTraduccion(text, "es", Locale
							.getDefault().getLanguage().toLowerCase());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			HashMap<String, String> params = new HashMap<String, String>();
			params.put("utteranceId", code + text);

			// QUEUE_FLUSH drops anything still queued, so a new reply cuts off the previous one.
			mTts.speak(text, TextToSpeech.QUEUE_FLUSH, params);
		}
	}

	/**
	 * Used by the mic and animation receivers to show a state drawable chosen by the service.
	 */
	public void setSpeakButton(int drawable) {
		this.speakButton.setBackgroundResource(drawable);
	}

	/**
	 * Switches the button to the theme's animated drawable and starts it; with a null or unknown
	 * theme the current background is animated instead. The background must be an
	 * AnimationDrawable or the cast throws. The started drawable is kept in anim for
	 * stopAnimSpeakButton.
	 */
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
		anim = (AnimationDrawable) this.speakButton.getBackground();
		anim.start();
	}

	@Override
	protected void onResume() {
		// Preferences are read again on every resume, so changes made in PreferencesActivity take
		// effect when the user comes back.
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
		// Lower-cased to match the service's keywords; the default is the settings description
		// string.
		textRecognitionService = prefs.getString(
				"textRecognitionService",
				getResources().getString(R.string.settings_recognition_text_desc))
				.toLowerCase();
		// The preference is used only if Utiles.isNumber accepts it and parseInt succeeds.
		// Example: "8" gives 8, while "abc" or a failing parse gives 5.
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
		// The network provider's last fix; getLastKnownLocation returns null when there is none.
		location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (activeRecognitionService) {
			startVoiceRecognitionService(true);
		}
		// Registered here and unregistered in onPause and onStop, so the accelerometer is read
		// only while the activity is in the foreground.
		mSensorManager.registerListener(mSensorListener, mSensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_UI);
		// The ad view stays in the layout; only its visibility follows the no_ads preference.
		if (ads_free) {
			adView.setVisibility(View.GONE);
		} else {
			adView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Places a call. With response null, which is the confirmation through case 12, it dials the
	 * pending phoneBean. Otherwise processForCall(response, 10) looks the phrase up. Several
	 * numbers are listed and their types spoken for the user to choose. One number is called at
	 * once or after confirmation. No match either asks for a contact or falls back to
	 * execType1000.
	 */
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
				// Several numbers: each is listed as number (type) with <br></br> between them,
				// and the final substring drops the trailing 9-character <br></br>. decir speaks
				// the types, and type keeps the 10 set by the dispatcher, so the next phrase is
				// classified with prevType 10.
				if (listaTelefonos.size() > 1) {
					for (PhoneBean myPhone : listaTelefonos) {
						match += myPhone.getNumber() + " ("
								+ myPhone.getType() + ")<br></br>";
						tipos += myPhone.getType() + ", ";
					}
					TextoBean textoBean = new TextoBean();
					textoBean.setWho("vita");
					textoBean.setText(match.substring(0, match.length() - 9));
					matches.add(textoBean);
					decir = tipos;
				} else {
					// A speaker setting that is already on is kept; otherwise
					// processMatches.activarAltavoz decides from the phrase. The change lasts
					// until onResume reads the preference again.
					if (!activarAltavoz) {
						activarAltavoz = processMatches
								.activarAltavoz(response);
					}
					phoneBean = listaTelefonos.get(0);
					// Confirmation: type 12 sends the next phrase through process with prevType
					// 12, and case 12 calls this method with null to dial the stored phoneBean.
					// The second publicar after this block only rebuilds the list again.
					if (response != null && phoneConfirm) {
						decir = "Voy a llamar a \"" + phoneBean.getName()
								+ "\". ¿Deseas continuar?";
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
				// A bare request ending in "llamar", "telefono" or "contacto" asks for the contact
				// and sets type 11. Case 11 then joins the previous phrase and the answer, for
				// example "llamar" and "taller" into "llamar taller", and calls this method again.
				if (response.endsWith("llamar")
						|| response.endsWith("telefono")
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
	 * Wikipedia answer with its image. A missing or empty description falls through to a contact
	 * lookup, then to the generic answer.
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

	/**
	 * Shows the matched contact's card; no contact falls back to execType1000.
	 */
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

	/**
	 * Generic answer from processForQuestion. An answer containing TYPE is a redirect: the marker
	 * is removed and the rest is processed again through procesar as if it were a new phrase.
	 * hmRespuesta limits repeats of the same redirect. The count goes 1, 2, 3 as it is followed,
	 * and the fourth time in a row the stored 3 exceeds 2, so a no-answer reply is given instead.
	 * A null or empty answer also gives the no-answer reply.
	 */
	private void execType1000(ProcessMatches processMatches, String response) {
		// Si es cualquier otra cosa responde con datos
		String respuesta = processMatches.processForQuestion(response);
		if (respuesta != null && respuesta.length() > 0) {
			if (respuesta.contains("TYPE")) {
				if (hmRespuesta == null) {
					hmRespuesta = new HashMap<String, Integer>();
				}
				if (!hmRespuesta.containsKey(respuesta)) {
					hmRespuesta.clear();
					hmRespuesta.put(respuesta, 1);
					respuesta = respuesta.replaceAll("TYPE", "");
					// Recursive dispatch with the current prevType; the inner handler sets type
					// and decir.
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
				// {0} marks where the user's name goes: "Hola{0}, ..." becomes "Hola N, ..." with
				// a name and "Hola, ..." without one. Double spaces and ", ," left by the
				// substitution are then collapsed in a single pass.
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

	/**
	 * Opens an installed app. A null match, or the package com.android.providers.applications,
	 * falls back to execType1000. A package without a launch intent, or a start that throws, gives
	 * the cannot-open reply.
	 */
	private void execType110(ProcessMatches processMatches, String response) {
		LauncherBean respuesta = processMatches.processForLaunch(
				getPackageManager(), response);
		if (respuesta == null
				|| respuesta.getPaquete().equals(
						"com.android.providers.applications")) {
			execType1000(processMatches, response);
		} else {
			Intent launchIntent;
			launchIntent = getPackageManager().getLaunchIntentForPackage(
					respuesta.getPaquete());
			if (launchIntent == null) {
				decir = "No puedo abrir la aplicación "
						+ respuesta.getAppname();
			} else {
				try {
					launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
					// setFlags replaces the launch intent's flags with NEW_TASK alone.
					launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(launchIntent);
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

	/**
	 * Tells the user where they are; the phrase is not passed to processForGeo. Without a
	 * position, the fixed reply is given when the localizacionAuto preference is true, and
	 * execType1000 answers otherwise.
	 */
	private void execType120(ProcessMatches processMatches, String response) {
		GeoBean respuesta = processMatches.processForGeo(true);
		if (respuesta != null) {
			decir = "Cerca de " + respuesta.getDescripcion();
			TextoBean textoBean = new TextoBean();
			textoBean.setWho("vita");
			textoBean.setText(decir);
			String tipo = PreferenceManager.getDefaultSharedPreferences(this)
					.getString("tipoMapas", "ocultar");
			// The tipoMapas preference picks the extra. "estatico" attaches the static image when
			// one exists, "dinamico" marks the row as an interactive map at the returned
			// coordinates, and the default "ocultar" adds nothing.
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

	/**
	 * Shows one place chosen by tapping a thumbnail; ExecuteTypeAsyncTask passes the place
	 * reference. It clears the history and calls say itself, because it is not reached through
	 * procesar(String). The row uses the @$ format ListViewAdapter parses: name
	 * (phone)(address)[icon]%reference%. A null place adds nothing and says nothing.
	 */
	private void execType121(ProcessMatches processMatches, String response) {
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
		

	
	
	/**
	 * Lists places near the user or in a named city. The header row says how many results there
	 * are and where: the city when PlacesUtil.containsCity finds the first result's city in the
	 * phrase, otherwise the search radius from the metros preference (default 1000). The second
	 * row packs every place into one @$ string for the thumbnail list.
	 */
	private void execType130(ProcessMatches pm, String voiceResult) {
        List<PlaceBean> respuesta = pm.processForPlaces(voiceResult, showPhone, numberResults);
        if (respuesta != null && respuesta.size() > 0) {

            PlacesUtil pu= new PlacesUtil();
            TextoBean textoBean = null;
            // One result gets the address wording instead of a count.
            if(respuesta.size()>1) {
	            if(respuesta.get(0).getCiudad()!=null && pu.containsCity(voiceResult,respuesta.get(0).getCiudad()) ) {
	                decir = "He encontrado "+respuesta.size()+" resultados de "+respuesta.get(0).getTypes()+" en "+respuesta.get(0).getCiudad();
	                textoBean = new TextoBean();
	                textoBean.setWho("vita");
	                textoBean.setText("He encontrado "+respuesta.size()+" resultados de <i>"+respuesta.get(0).getTypes()+"</i> en "+respuesta.get(0).getCiudad());
	                matches.add(textoBean);
            	} else {
	                decir = "He encontrado "+respuesta.size()+" resultados de "+respuesta.get(0).getTypes()+" en un radio de "+PreferenceManager.getDefaultSharedPreferences(this).getString("metros", "1000")+" metros desde tu posición.";
	                textoBean = new TextoBean();
	                textoBean.setWho("vita");
	                textoBean.setText("He encontrado "+respuesta.size()+" resultados de <i>"+respuesta.get(0).getTypes()+"</i> en un radio de "+PreferenceManager.getDefaultSharedPreferences(this).getString("metros", "1000")+" metros desde tu posición.");
	                matches.add(textoBean);
    			}
            } else {
            	decir = "Aquí tienes la dirección de "+respuesta.get(0).getTypes()+" en "+respuesta.get(0).getCiudad();
                textoBean = new TextoBean();
                textoBean.setWho("vita");
                textoBean.setText("Aquí tienes la dirección de <i>"+respuesta.get(0).getTypes()+"</i> en "+respuesta.get(0).getCiudad());
                matches.add(textoBean);           	            	
            }
            
            String lugares="";
            for (PlaceBean placeBean : respuesta) {
                // With several results every icon is replaced by the generic map icon string.
                if(respuesta.size()>1) {
                	placeBean.setIcon(getResources().getString(R.string.icon_map));
                }
            	// Each entry is @$name (phone)(address)[icon]%reference%<br></br>, or has no "
            	// (phone)" part when the phone is null. ListViewAdapter takes the text before the
            	// last "(" as the title and the text between the last "(" and the last ")" as the
            	// subtitle, so the address becomes the subtitle and the phone stays in the title.
            	// Addresses must not contain parentheses, and no field may contain "@" or "$",
            	// which StringTokenizer treats as separate delimiter characters.
            	if(placeBean.getPhone()==null) {
            		lugares=lugares+"@$"+placeBean.getName()+"("+placeBean.getAddress()+")["+placeBean.getIcon()+"]%"+placeBean.getReference()+"%"+"<br></br>";
            	} else {
            		lugares=lugares+"@$"+placeBean.getName()+" ("+placeBean.getPhone()+")"+"("+placeBean.getAddress()+")["+placeBean.getIcon()+"]%"+placeBean.getReference()+"%"+"<br></br>";            		
            	}
            }
            textoBean = new TextoBean();
            textoBean.setWho("vita");
            textoBean.setText(lugares);
            // A map or static image is attached only for a single result.
            if(respuesta.size()==1) {
	            String tipo = PreferenceManager.getDefaultSharedPreferences(this).getString("tipoMapas", "ocultar");
	            //Mapa estático
	            if(respuesta.get(0).getImagen()!=null && tipo.equals("estatico")) {   
	                textoBean.setImage(respuesta.get(0).getImagen());
	            } else if(tipo.equals("dinamico")) { 
	                textoBean.setMap(true);
	                textoBean.setLatitude(respuesta.get(0).getLat());          	//latitud para el mapa dinámico
	                textoBean.setLongitude(respuesta.get(0).getLng());        	//longitud para el mapa dinámico
	            }
            }
            matches.add(textoBean);
            publicar();
            limpiar();
        } else {
        	// Nothing found: the same fixed reply as execType120 when localizacionAuto is set,
        	// otherwise the generic answer.
        	if(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("localizacionAuto", false)) {
                decir = "Con la localización manual activada, no puedo aproximar tu ubicación.";
                TextoBean textoBean = new TextoBean();
                textoBean.setWho("vita");
                textoBean.setText(decir);
                matches.add(textoBean);
                publicar();
                limpiar();        		
        	} else {
        		execType1000(pm,voiceResult);
        	}
        }                                    		
	}    	

	
	/**
	 * Shows a route as one HTML paragraph per step. ListViewAdapter draws the route card from the
	 * RouteBean attached to the row.
	 */
	private void execType240(ProcessMatches pm, String voiceResult) {
        RouteBean respuesta = pm.processForRoute(voiceResult);
        if (respuesta != null) {
            decir = "Aquí tienes la ruta solicitada.";
            TextoBean textoBean = new TextoBean();
            textoBean.setWho("vita");
            String texto = "";
            for(DirecctionStepsBean dir: respuesta.getDirecciones().getPasos()) {
                texto=texto+"<p>"+dir.getInstrucciones()+"</p>";
            }
            textoBean.setText(texto);   
            // "estatico" copies the geo bean's static image into the route, and "dinamico" flags
            // it for the interactive map. ListViewAdapter picks the display from those two
            // settings, falling back to the text steps.
            String tipo = PreferenceManager.getDefaultSharedPreferences(this).getString("tipoMapas", "ocultar");
            //Mapa estático
            if(respuesta.getGeoBean()!=null && respuesta.getGeoBean().getImagen()!=null && tipo.equals("estatico")) {   
                respuesta.setImagen(respuesta.getGeoBean().getImagen());
            } else if(tipo.equals("dinamico")) {
                respuesta.setMap(true);
            } else {
                textoBean.setRoute(respuesta);
            }
            textoBean.setRoute(respuesta);
            matches.add(textoBean);   
            publicar();
            limpiar();
        } else {
    		execType1000(pm,voiceResult);
        }                                    		
	}
	
	
	

	/**
	 * Starts music. If the first element the set's iterator returns is "TODAS", MusicList gets
	 * null instead of the set; any other non-empty set is passed as the track list. The row has
	 * empty text and the music flag, which makes publicar show the player panel and resume it.
	 */
	private void execType245(ProcessMatches pm, String voiceResult) {
		Set<String> pistas = pm.processForMusic(voiceResult);
		if (pistas != null && !pistas.isEmpty() && pistas.iterator().next().equals("TODAS")) {
            decir = "Cargando música..";
            TextoBean textoBean = new TextoBean();
            textoBean.setWho("vita");
            textoBean.setText("");
            textoBean.setMusic(true);
            musicList = new MusicList(this, null, handler);
            matches.add(textoBean);
            publicar();
            limpiar();
		} else if (pistas != null && pistas.size()>0) {
            decir = "Cargando música..";
            TextoBean textoBean = new TextoBean();
            textoBean.setWho("vita");
            textoBean.setText("");
            textoBean.setMusic(true);
            musicList = new MusicList(this, pistas, handler);
            matches.add(textoBean);
            publicar();
            limpiar();    			
		} else {
    		execType1000(pm,voiceResult);
		}
	}

	
	/**
	 * Hands the query that processForSearchWeb extracts to the web-search activity and replies
	 * that the search is opening.
	 */
	private void execType131(ProcessMatches pm, String voiceResult) {  
        String search = pm.processForSearchWeb(voiceResult);                                  
        Intent searchIntent = new Intent(Intent.ACTION_WEB_SEARCH);
        searchIntent.putExtra(SearchManager.QUERY, search);
        startActivity(searchIntent);   
        decir = "Abriendo Google"; 
        TextoBean textoBean = new TextoBean();
        textoBean.setWho("vita");
        textoBean.setText(decir);
        matches.add(textoBean);
        publicar();
        limpiar();
		
	}
	
	
	
	
	/**
	 * Opens the address that processForOpenWeb builds from the phrase with ACTION_VIEW.
	 */
	private void execType250(ProcessMatches pm, String voiceResult) {
	    String search = pm.processForOpenWeb(voiceResult);                                  
	    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(search));
	    startActivity(intent);
        decir = "Abriendo Web";
        TextoBean textoBean = new TextoBean();
        textoBean.setWho("vita");
        textoBean.setText(decir);
        matches.add(textoBean);
        publicar();
        limpiar();
	}
	
	/**
	 * Bible card: the row text is the short intro, and the verses come from the bean.
	 */
	private void execType255(ProcessMatches pm, String voiceResult) {
        BiblieBean respuesta = pm.processForBiblie(voiceResult);
        if (respuesta != null) {
            decir = "Aquí tienes "+respuesta.getTermino();
            TextoBean textoBean = new TextoBean();
            textoBean.setWho("vita");
            textoBean.setText(decir);
            textoBean.setBiblia(respuesta);     
            matches.add(textoBean);
            publicar();
            limpiar();
        } else {
    		execType1000(pm,voiceResult);
        }                                    		
	}

	
    /**
     * Lottery card. The row text is empty, and ListViewAdapter draws the card from the
     * LoteriaBean.
     */
    private void execType260(ProcessMatches pm, String voiceResult) {
        LoteriaBean respuesta = pm.processForLottery(voiceResult);
        if (respuesta != null) {
            decir = "Aquí tienes el resultado de "+respuesta.getTitle();
            TextoBean textoBean = new TextoBean();
            textoBean.setWho("vita");
            textoBean.setText("");
            textoBean.setLoteria(respuesta);
            matches.add(textoBean);
            publicar();
            limpiar();
        } else {
    		execType1000(pm,voiceResult);
        }                                    		
	}
	
	
	
	
	/**
	 * Searches inside the YouTube app by package name. Any exception, including an app that is not
	 * installed, falls back to execType1000. That fallback gets the already processed query, or
	 * the original phrase if processForSearchYoutube itself threw.
	 */
	private void execType132(ProcessMatches pm, String voiceResult) {
		try {
	        voiceResult = pm.processForSearchYoutube(voiceResult);
	        Intent search = new Intent("android.intent.action.MEDIA_SEARCH");   
	        search.setPackage("com.google.android.youtube");
	        search.putExtra(SearchManager.QUERY, voiceResult);
	        search.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        startActivity(search);
	        decir = "Abriendo Youtube";
	        TextoBean textoBean = new TextoBean();
	        textoBean.setWho("vita");
	        textoBean.setText(decir);
	        matches.add(textoBean);
	        publicar();
	        limpiar();
		} catch(Exception e) {
    		execType1000(pm,voiceResult);
		}
	}


	/**
	 * Images for the gallery panel. With a search term the reply names it; otherwise the reply
	 * says the images come from the device. The row text stays empty, and publicar shows the
	 * gallery for the last row.
	 */
	private void execType133(ProcessMatches pm, String voiceResult) {
		List<ImagenBean> resultado = pm.processForSearchImagen(voiceResult);
		if(resultado!=null && resultado.size()>0) {
		    TextoBean textoBean = new TextoBean();
		    if(resultado.get(0).getTermino()!=null && resultado.get(0).getTermino().length()!=0) {
		    	decir = "Aquí tienes las principales imágenes sobre "+resultado.get(0).getTermino();
			    textoBean.setText("");
			} else {
		    	decir = "Aquí tienes las imágenes de tu terminal";
			    textoBean.setText("");
			}
		    textoBean.setWho("vita");
		    textoBean.setImagenes(resultado);
		    
		    matches.add(textoBean);
		    publicar();
		    limpiar();
		} else {
    		execType1000(pm,voiceResult);
		}		
	}

	/**
	 * News for the panel below the list. Two preferences choose what is spoken. Titles and content
	 * give "title. content. " per item. Titles alone give "title. " per item, and content alone
	 * "content. " per item. Neither gives a one-line introduction. Example: two items with titles
	 * only speak "T1. T2. ".
	 */
	private void execType134(ProcessMatches pm, String voiceResult) {
		List<NoticiaBean> resultado = pm.processForSearchNews(voiceResult);
		if(resultado!=null && resultado.size()>0) {
			decir="";
			
			if(readNewsTitles) {
				for(NoticiaBean nb: resultado) {
					decir = decir+nb.getTitleNoFormatting()+". ";
					if(readNews)
						decir = decir+nb.getContent()+". ";
				}
			} else if(readNews) {
				for(NoticiaBean nb: resultado) {
					decir = decir+nb.getContent()+". ";
				}
			} else {
		    	decir = "Aquí tienes las principales noticias sobre "+resultado.get(0).getTermino();
			}
			
			TextoBean textoBean = new TextoBean();
		    textoBean.setWho("vita");
		    textoBean.setText("");
		    textoBean.setNoticias(resultado);
		    matches.add(textoBean);
		    publicar();
		    limpiar();
		} else {
    		execType1000(pm,voiceResult);
		}		
	}
	
	
	/**
	 * Translation card. The spoken reply is the translation with its first letter upper-cased, so
	 * "buenos días" becomes "Buenos días".
	 */
	private void execType140(ProcessMatches pm, String voiceResult) {
		TraductorBean respuesta = pm.processForTranslate(voiceResult);
		if(respuesta!=null && respuesta.getTextoDestino()!=null && respuesta.getTextoDestino().length()>0) {
			decir = respuesta.getTextoDestino().substring(0,1).toUpperCase()+respuesta.getTextoDestino().substring(1, respuesta.getTextoDestino().length());
			TextoBean textoBean = new TextoBean();
			textoBean.setWho("vita");
			textoBean.setText(decir);
			textoBean.setTraductor(respuesta);
			matches.add(textoBean);
			publicar();
			limpiar();
		} else {
    		execType1000(pm,voiceResult);			
		}
	}

	
	
	
	/**
	 * Answers with the user's name. null gives the not-configured reply, with no fallback.
	 */
	private void execType150(ProcessMatches pm, String voiceResult) {
	    String respuesta = pm.processForName(voiceResult);
	    if (respuesta != null) {
	        decir = respuesta;
	        TextoBean textoBean = new TextoBean();
	        textoBean.setWho("vita");
	        textoBean.setText(decir);
	        matches.add(textoBean);
	        publicar();
	        limpiar();
	    } else {
    		decir = "No has introducido tu nombre en las preferencias.";
	        TextoBean textoBean = new TextoBean();
	        textoBean.setWho("vita");
	        textoBean.setText(decir);
	        matches.add(textoBean);
	        publicar();
	        limpiar();
	    }                                    		
	}
	
	/**
	 * Family member's name. A name gives the answer, a relation without a name says it is not
	 * configured, and no relation falls back to execType1000.
	 */
	private void execType155(ProcessMatches pm, String voiceResult) {
	    FamiliarBean respuesta = pm.processForFamilyName(voiceResult);
	    if (respuesta != null && respuesta.getNombre() != null) {
	        decir = "Tu "+respuesta.getFamiliar()+" se llama "+respuesta.getNombre();
	        TextoBean textoBean = new TextoBean();
	        textoBean.setWho("vita");
	        textoBean.setText(decir);
	        matches.add(textoBean);
	        publicar();
	        limpiar();
	    } else if (respuesta != null && respuesta.getFamiliar() != null) {
    		decir = "No has introducido el nombre de tu "+respuesta.getFamiliar()+" en las preferencias.";
	        TextoBean textoBean = new TextoBean();
	        textoBean.setWho("vita");
	        textoBean.setText(decir);
	        matches.add(textoBean);
	        publicar();
	        limpiar();
	    } else {
	    	execType1000(pm,voiceResult);
	    }                                    		
	}
	
	

	/**
	 * Confirms a name the user dictated; null falls back to execType1000.
	 */
	private void execType151(ProcessMatches pm, String voiceResult) {
	    String respuesta = pm.processForMyName(voiceResult);
	    if (respuesta != null) {
	        decir = "Está bien, "+respuesta+", lo recordaré.";
	        TextoBean textoBean = new TextoBean();
	        textoBean.setWho("vita");
	        textoBean.setText(decir);
	        matches.add(textoBean);
	        publicar();
	        limpiar();
	    } else {
	    	execType1000(pm,voiceResult);
	    }                                    		
	}
	

	/**
	 * Confirms a family member's name the user dictated; null falls back to execType1000.
	 */
	private void execType156(ProcessMatches pm, String voiceResult) {
	    String respuesta = pm.processForMyFamilyName(voiceResult);
	    if (respuesta != null) {
	        decir = "Está bien, "+respuesta+", lo recordaré.";
	        TextoBean textoBean = new TextoBean();
	        textoBean.setWho("vita");
	        textoBean.setText(decir);
	        matches.add(textoBean);
	        publicar();
	        limpiar();
	    } else {
	    	execType1000(pm,voiceResult);
	    }                                    		
	}
	
	

	/**
	 * Recipe card built as HTML: the title, an underlined Ingredientes heading with one "<br> - "
	 * line per ingredient, then Elaboración and the description, plus the recipe image.
	 * getIngredientes must not be null. A missing name falls back to execType1000.
	 */
	private void execType160(ProcessMatches pm, String voiceResult) {
	    RecetaBean respuesta = pm.processForRecipes(voiceResult);
	    if (respuesta != null && respuesta.getNombre()!=null && respuesta.getNombre().length()>0) {
	        decir = "Aquí tienes la receta de "+respuesta.getNombre();
	        String receta = "Aquí tienes la receta de <i>"+respuesta.getNombre()+":</i>";
	        String ingredientes = "<br><br><u>Ingredientes</u>:<br>";
	        for(String i: respuesta.getIngredientes()) {
	        	ingredientes = ingredientes+"<br> - "+i;
	        }
	        String elaboracion = "<br><br><u>Elaboración</u>:<br><br>"+respuesta.getDescripcion();
	        TextoBean textoBean = new TextoBean();
	        textoBean.setWho("vita");
	        textoBean.setText(receta+ingredientes+elaboracion);
	        textoBean.setImage(respuesta.getImagen());
	        matches.add(textoBean);
	        publicar();
	        limpiar();
	    } else {
    		execType1000(pm,voiceResult);
	    }                                    		
	}	
	

	/**
	 * Dictionary definition card for the word found in the phrase.
	 */
	private void execType170(ProcessMatches pm, String voiceResult) {
	    DefinicionBean respuesta = pm.processForRAE(voiceResult);
	    if (respuesta != null) {
	        decir = "Aquí tienes el significado de la palabra "+respuesta.getPalabra();
	        TextoBean textoBean = new TextoBean();
	        textoBean.setWho("vita");
	        textoBean.setDefinicion(respuesta);
	        matches.add(textoBean);
	        publicar();
	        limpiar();
	    } else {
    		execType1000(pm,voiceResult);
	    }                                    		
	}

	/**
	 * Spoken and shown description for a person's first name.
	 */
	private void execType171(ProcessMatches pm, String voiceResult) {
	    NombreBean respuesta = pm.processForPersonName(voiceResult);
	    if (respuesta != null) {
	        decir = respuesta.getDescripcion();
	        TextoBean textoBean = new TextoBean();
	        textoBean.setWho("vita");
	        textoBean.setText(decir);
	        matches.add(textoBean);
	        publicar();
	        limpiar();
	    } else {
    		execType1000(pm,voiceResult);
	    }                                    		
	}
	
	
	/**
	 * Alarm dialogue. A phrase containing any entry of the cancel_alarm array cancels the alarm.
	 * Otherwise processForAlarm decides. A complete alarm is read back and type 182 waits for the
	 * confirmation. An alarm without an hour asks for it, and type 181 makes the next phrase be
	 * joined to this one and parsed again. Neither path calls limpiar, so alarmaBean and type last
	 * until the next phrase.
	 */
	private void execType180(ProcessMatches pm, String voiceResult) {
		
	    boolean cancel=false;
	        
	    String[] cancel_alarma = getResources().getStringArray(R.array.cancel_alarm);
	    for(String s: cancel_alarma)
	    	if(voiceResult.contains(s)) {
	    		cancel = true;
	    		break;
	    	}
	
	    if(!cancel) {
		    alarmaBean = pm.processForAlarm(voiceResult);
		    if (alarmaBean != null && alarmaBean.isActivada()) {
		        decir = "Voy a fijar una nueva alarma el día "+alarmaBean.getDia()+" a las "+alarmaBean.getHora()+":"+alarmaBean.getMinutos()+". ¿Es correcto?";
		        TextoBean textoBean = new TextoBean();
		        textoBean.setWho("vita");
		        textoBean.setText(decir);
		        matches.add(textoBean);
		        type=182;
		        publicar();
		        
		    } else if (alarmaBean != null && !alarmaBean.isActivada() && alarmaBean.getHora()==null) {
		    	decir = "¿A qué hora quieres que fije la alarma?";
		        TextoBean textoBean = new TextoBean();
		        textoBean.setWho("vita");
		        textoBean.setText(decir);
		        matches.add(textoBean);
		        type=181;
		        publicar();
		        
		    } else {
		        execType1000(pm,voiceResult);
		    }
	    } else {
            // This PendingIntent matches the one set in execType182: same request code 1 and an
            // intent for AlarmReceiver. Extras do not count in PendingIntent matching, so cancel
            // removes that pending alarm.
            Intent alarmintent = new Intent(this, AlarmReceiver.class);
            PendingIntent sender = PendingIntent.getBroadcast(this, 1, alarmintent, PendingIntent.FLAG_UPDATE_CURRENT | Intent.FILL_IN_DATA);
            AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
            am.cancel(sender);
            decir = "He eliminado las alarmas fijadas.";
	        TextoBean textoBean = new TextoBean();
	        textoBean.setWho("vita");
	        textoBean.setText(decir);
	        matches.add(textoBean);
	        publicar();
	        limpiar();
	    }
	}

	
	/**
	 * Schedules the confirmed alarm from the strings in alarmaBean. Calendar months start at 0,
	 * hence the minus one: mes "3" sets index 2, March. Every alarm shares request code 1, so
	 * AlarmManager.set replaces any earlier alarm set here. RTC_WAKEUP wakes the device at that
	 * wall-clock time.
	 */
	private void execType182(ProcessMatches pm, String voiceResult) {
        Calendar cal = Calendar.getInstance();
        // Seconds and milliseconds keep the current clock values. Integer.parseInt throws if a
        // field is null or not numeric.
        cal.set(Integer.parseInt(alarmaBean.getAnio()), Integer.parseInt(alarmaBean.getMes()) - 1, Integer.parseInt(alarmaBean.getDia()));
        cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(alarmaBean.getHora()));
        cal.set(Calendar.MINUTE, Integer.parseInt(alarmaBean.getMinutos()));
        
        
        
        Intent alarmintent = new Intent(this, AlarmReceiver.class);
        alarmintent.putExtra("title", alarmaBean.getTitulo());
        alarmintent.putExtra("note", alarmaBean.getMensaje());
        PendingIntent sender = PendingIntent.getBroadcast(this, 1, alarmintent, PendingIntent.FLAG_UPDATE_CURRENT | Intent.FILL_IN_DATA);
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), sender);
        // Spoken as "a las 7 y 30" and shown as "7:30.".
        decir = "He fijado una nueva alarma a las "+alarmaBean.getHora()+" y "+alarmaBean.getMinutos();
        TextoBean textoBean = new TextoBean();
        textoBean.setWho("vita");
        textoBean.setText("He fijado una nueva alarma a las "+alarmaBean.getHora()+":"+alarmaBean.getMinutos()+".");
        matches.add(textoBean);
        publicar();
        limpiar();
	}

	/* ********* RECORDATORIOS - INICIO ********** */
	private void execType185(ProcessMatches pm, String match) {
		// Adds a calendar entry. Ice Cream Sandwich and later use CalendarUtilICS; older versions
		// use CalendarUtil with the calendar id from listSelectedCalendars.
		recordatorioBean = pm.processForReminder(match);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
            CalendarUtilICS cu = new CalendarUtilICS(this);
            cu.makeNewCalendarEntry(recordatorioBean);
        }
        else {
            CalendarUtil acu;
            acu = new CalendarUtil(this);
            int calendarId = acu.listSelectedCalendars();
            acu.makeNewCalendarEntry2(calendarId, recordatorioBean);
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

	/**
	 * Lists the events on a day. The spoken reply joins the intro and each event with no separator
	 * between them.
	 */
	private void execType186(ProcessMatches pm, String match) {
		RecordatorioBean calendar = null;
		RecordatorioBean recordatorioBean = pm.processForReminder(match);

        List<RecordatorioBean> lista = null;
        CalendarUtilICS cuics;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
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
		// The card gets a RecordatorioBean whose message has one line per event, each starting
		// with "- ", for example "- <u>A las 9:30</u>: Dentista.<br>". ListViewAdapter splits that
		// message on "-", so event texts must not contain a hyphen. No events gives a plain text
		// row and a null calendar.
		if (lista != null && lista.size() > 0) {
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
		tb.setCalendar(calendar);
		matches.add(tb);
		publicar();
		limpiar();
	}
	/* ********* RECORDATORIOS - FIN ********** */

	/* ********* LYRICS - INICIO ********** */
	private void execType190(ProcessMatches pm, String match) {
		// Lyrics shown as HTML, with song and artist in italics above the text.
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
			execType1000(pm, match);
		}
	}
	/* ********* LYRICS - FIN ********** */

	/* ********* CHISTES - A ADIVINANZAS - INICIO ********** */
	private void execType195(ProcessMatches pm, String match) {
		// Offers jokes or riddles and keeps type 195, so the next phrase is classified with
		// prevType 195.
		decir = "Puedo contarte un chiste o jugar a las adivinanzas.";
		TextoBean tb = new TextoBean();
		tb.setWho("vita");
		tb.setText(decir);
		matches.add(tb);
		publicar();
	}
	/* ********* CHISTES - A ADIVINANZAS - FIN ********** */

	/* ********** CALL - INICIO ********** */
	private void execType20(ProcessMatches pm, String who) {
		// SMS recipient lookup. With several numbers, the one whose type label equals the
		// localized mobile label is preferred (the last such number if there are several),
		// otherwise the first. The bean starts without text. type stays 20, so the next phrase
		// goes to execType21 as the message body.
		List<PhoneBean> listaTelefonos = pm.processForCall(who, 20);
		if (listaTelefonos != null && listaTelefonos.size() > 0 && listaTelefonos.get(0).getName() != null) {
			String phone = null;
			String name = null;
			if (listaTelefonos.size() > 1) {
				for(PhoneBean myPhone : listaTelefonos) {
					// Phone.getTypeLabel gives the label in the device language, so the comparison
					// only works if processForCall returns types in that same wording.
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
			// No contact, but the phrase ends like a bare SMS request: ask for the contact and set
			// type 24, so the next phrase is joined to this one and passed to execType22.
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
		publicar();
	}
	/* ********** CALL - FIN ********** */

	/* ********** PROVERBIOS - INICIO ********** */
	private void execType200(ProcessMatches pm, String match) {
		// Proverb reply; null falls back to execType1000.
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
		// Tongue twister; the phrase is not passed to the lookup.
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
		// Movies on show, packed as @$title( Fecha de estreno: date)[thumb]%%<br></br> entries.
		// ListViewAdapter shows the title, " Fecha de estreno: date" as the subtitle, and the
		// thumbnail. The empty %% reference leaves the thumbnail without a click action.
		List<CineBean> resultado = pm.processForCartelera();
		if (resultado != null && resultado.size() > 0) {
			String peliculas = "";
			for (CineBean cb : resultado) {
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
		// Upcoming releases, packed the same way as in execType205.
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
		// Movie plot. The row text is the plot, and the poster is fetched through
		// ImagenesUtil.getImagen, passing 512, on this worker thread before the row is added.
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
			// Only "bluetooth" and "wifi" assign decir. Any other non-null result leaves it null.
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
		// The reply depends only on the boolean processForReboot returns.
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
		// The halt result is ignored; the reply is always the no-permission message.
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

		// registerReceiver with a null receiver just returns the last sticky
		// ACTION_BATTERY_CHANGED intent, without registering anything.
		IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		Intent batteryStatus = registerReceiver(null, ifilter);
		int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
		// Percentage = level / scale * 100, truncated. Level 45 with scale 50 gives 90, and level
		// 2 with scale 3 gives 66. If both extras are missing, -1 / -1 gives 100.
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
		// Takes the SMS body. A body gets its first letter upper-cased and must not be empty,
		// because substring(0, 1) is taken. A null message comes from case 23, the confirmation,
		// and goes straight to sending the stored text. With messageConfirm on, a new body is read
		// back and type 23 waits for the yes.
		if (smsBean != null) {
				if (message != null) {
					message = message.substring(0, 1).toUpperCase()
							+ message.substring(1, message.length());
					smsBean.setMessage(message);
				}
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
		// SMS in one phrase. The recipient is chosen as in execType20, and the text after the name
		// becomes the message. Example: for a contact named "Taller", "mensaje a taller llego
		// tarde" gives "llego tarde".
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
				// The message is whatever follows the contact name in the utterance. If the name
				// is not in it or the substring throws, message stays "" and the flow asks for the
				// content instead.
				int inicio = match.indexOf(name.toLowerCase());
				message = inicio < 0 ? "" : match.substring(inicio + name.length(), match.length()).trim();
			} catch(Exception ex) { }
			smsBean = new SMSBean(name, phone, null);
			if (message == null || message.length() <= 0) {
				// No text after the name: execType20 asks for the body using the lower-cased name,
				// then type is forced to 20 so the next phrase is taken as the body.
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
		// Email recipient; the account must be configured first. Several addresses are listed and
		// their types spoken, with type 30 for the choice. One address creates emailBean and asks
		// for the subject with type 31. A bare request ending in mail, mensaje, meil, correo or
		// nico asks for the contact with type 36.
		List<EmailBean> listaEmails = pm.processForEmail(who);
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
				// The list drops its final 9-character <br></br>, as in execType10.
				if (listaEmails.size() > 1) {
					String tipos = "";
					String mensaje = "";
					for (EmailBean emailBean : listaEmails) {
						String email = emailBean.getEmail();
						tipos += emailBean.getType() + ", ";
						mensaje += email + " (" + emailBean.getType()
								+ ")<br></br>";
					}
					TextoBean tb = new TextoBean();
					tb.setWho("vita");
					tb.setText(mensaje.substring(0, mensaje.length() - 9));
					matches.add(tb);
					decir = tipos;
					type = 30;
				}
				else {
					String name = listaEmails.get(0).getName();
					String email = listaEmails.get(0).getEmail();
					// This local variable named type hides the field, which is why the field is
					// set through this.type below.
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
			// Stores the capitalized subject and sets type 32, so the next phrase becomes the
			// body. Without an emailBean, the retry reply is shown and type is left at 31, so the
			// next phrase comes back here.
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
			// Stores the capitalized body. With null, which is the confirmation through case 33,
			// it sends what is stored.
			if (message != null) {
				message = message.substring(0, 1).toUpperCase()
						+ message.substring(1, message.length());
				emailBean.setMessage(message);
			}
			// With messageConfirm on, a new body is read back and type 33 waits for the yes.
			// Otherwise GMailSender sends from the configured account, and limpiar ends the
			// dialogue whatever the outcome.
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
						// Sender and reply address are both the configured login; an exception
						// gives the failure reply without the final period.
						GMailSender sender = new GMailSender(login, password);
						boolean enviado = sender.sendMail(emailBean.getSubject(),
								emailBean.getMessage(), login, emailBean.getEmail());
						if (enviado) {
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
					limpiar();
				}
			}

		TextoBean tb = new TextoBean();
		tb.setWho("vita");
		tb.setText(decir);
		matches.add(tb);
		publicar();
	}

	/**
	 * Email in one phrase. processForEmail finds the recipient, and the text after the contact's
	 * name goes to execType33. That text becomes the body and is also the subject stored in the
	 * bean. Example: contact "Taller" with type "Trabajo" and the phrase "email a taller nos vemos
	 * trabajo" gives "nos vemos " once the trailing type is cut. Without such text, the flow
	 * restarts at execType30 with name and type.
	 */
	private void execType34(ProcessMatches pm, String phrase) {
		List<EmailBean> listaEmails = pm.processForEmail(phrase);
		if (login != null && password != null) {
			if (listaEmails != null && listaEmails.size() > 0) {
				if (listaEmails.size() > 1) {
					String tipos = "";
					String match = "";
					for (EmailBean emailBean : listaEmails) {
						match = match + emailBean.getEmail() + " (" + emailBean.getType() + ")<br></br>";
						tipos = tipos + emailBean.getType() + ", ";
					}
					TextoBean textoBean = new TextoBean();
					textoBean.setWho("vita");
					textoBean.setText(match.substring(0, match.length() - 9));
					matches.add(textoBean);
					decir = tipos;
					publicar();
				} else {
					String name = listaEmails.get(0).getName();
					String email = listaEmails.get(0).getEmail();
					String type = listaEmails.get(0).getType();
					
					String subject;
					try {
						// The subject is the text after the contact's name, with a trailing
						// address type removed. If the name is not in the phrase, subject is ""; if
						// cutting fails, it is null. Either way the flow goes to execType30 with
						// just name and type.
						int inicio = phrase.indexOf(name.toLowerCase());
						subject = inicio < 0 ? "" : phrase.substring(inicio + name.length(), phrase.length()).trim();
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
	
	/**
	 * Joke reply; a null or empty result falls back to execType1000.
	 */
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
	
    /**
     * Horoscope card. A description of "NS" means no sign is configured.
     */
    private void execType42(ProcessMatches pm, String phrase) {
		HoroscopeBean respuesta = pm.processForHoroscope(phrase);
		// The text after the first colon is used, unless it is shorter than 200 characters; then
		// the whole trimmed description is kept. Example: "Aries: " followed by 150 characters
		// keeps the full text. readHoroscope chooses between speaking the description and a short
		// introduction.
		if (respuesta != null && !respuesta.getDescription().equals("NS")) {
			String descripcion = respuesta.getDescription().substring(respuesta.getDescription().indexOf(":") + 1, respuesta.getDescription().length());
			if (descripcion.length() < 200) {
				descripcion = respuesta.getDescription().trim();
			}
			descripcion = Utiles.limpiarHtml(descripcion);
			respuesta.setDescription(descripcion);
			if (!readHoroscope) {
				String intro = "Aquí tienes el horóscopo de " + respuesta.getSigno();
				intro = Utiles.limpiarHtml(intro);
				decir = intro;
				
				TextoBean textoBean = new TextoBean();
				textoBean.setWho("vita");
				textoBean.setHoroscopo(respuesta);
				matches.add(textoBean);
			} else {
				decir = descripcion;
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
    
    /**
     * Math result, spoken and shown as returned.
     */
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

	/**
	 * Phone numbers card. Emails and addresses are cleared so the contact card shows phones only.
	 * getTelefonos must not be null, and the wording is singular or plural by the number count.
	 */
	private void execType46(ProcessMatches pm, String phrase) {
		ContactBean contactBean = pm.processForContact(phrase);
		if (contactBean != null && contactBean.getNombre() != null) {
		    contactBean.setCorreos(null);
		    contactBean.setDirecciones(null);
			// The card itself is the same in both branches; only the spoken sentence differs.
			if (contactBean.getTelefonos().size() > 1) {
				decir = "Aquí tienes los números de teléfono de " + contactBean.getNombre();
				TextoBean textoBean = new TextoBean();
				textoBean.setWho("vita");
				textoBean.setContacto(contactBean);
				matches.add(textoBean);
			} else {
				decir = "Aquí tienes el número de teléfono de " + contactBean.getNombre();
				TextoBean textoBean = new TextoBean();
				textoBean.setWho("vita");
				textoBean.setContacto(contactBean);
				matches.add(textoBean);
			}
			publicar();
			limpiar();
		} else {
			execType1000(pm, phrase);
		}
	}
	
	/**
	 * Emails card, the mirror of execType46: phones and addresses are cleared, and getCorreos must
	 * not be null.
	 */
	private void execType47(ProcessMatches pm, String phrase) {
		ContactBean contactBean = pm.processForContact(phrase);
		if (contactBean != null && contactBean.getNombre() != null) {
			contactBean.setTelefonos(null);
			contactBean.setDirecciones(null);
			if (contactBean.getCorreos().size() > 1) {
				decir = "Aquí tienes los emails de " + contactBean.getNombre();
				TextoBean textoBean = new TextoBean();
				textoBean.setWho("vita");
				textoBean.setContacto(contactBean);
				matches.add(textoBean);
			} else {
				decir = "Aquí tienes el email de " + contactBean.getNombre();
				TextoBean textoBean = new TextoBean();
				textoBean.setWho("vita");
				textoBean.setContacto(contactBean);
				matches.add(textoBean);
			}
			publicar();
			limpiar();
		} else {
			execType1000(pm, phrase);
		}
	}
	
	/**
	 * Starts a riddle and keeps adivinanzaBean (no limpiar), so the answers reach execType49.
	 */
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
	
	/**
	 * Checks a riddle answer. Both sides go through Utiles.eliminarTildes, and they match when
	 * either contains the other: solution "sombra" and attempt "la sombra" match. A give-up phrase
	 * from adivinanzas_no_respuesta is matched the same way and reveals the answer. An empty
	 * attempt counts as giving up, since every string contains the empty string.
	 */
	private void execType49(ProcessMatches pm, String phrase) {
		if (adivinanzaBean != null) {
			String intento = Utiles.eliminarTildes(phrase);
			String solucion = Utiles.eliminarTildes(adivinanzaBean.getRespuesta().toLowerCase());
			
			String[] adivinanzas_no_respuesta = getResources().getStringArray(R.array.adivinanzas_no_respuesta);
			
			boolean salir = false;
			
			for (String s : adivinanzas_no_respuesta) {
				if (intento.contains(s) || s.contains(intento)) {
					salir = true;
					break;
				}
			}
			
			// Type 52 waits for a yes or no to play again; the bean is kept for that turn.
			if (salir) {
				decir = " La respuesta es " + adivinanzaBean.getRespuesta() + ". ¿Quieres seguir jugando?";
				type = 52;
			} else {
				if (intento.contains(solucion) || solucion.contains(intento)) {
					decir = "Correcto. ¿Quieres seguir jugando?";
					type = 52;
				} else {
					adivinanzaBean.setNumReintentos(adivinanzaBean.getNumReintentos() + 1);
					String respuesta = "No es correcto. ";
					// Retries left = 3 minus wrong attempts. After one wrong answer 2 remain;
					// after the third the answer is given and type becomes 52.
					if (adivinanzaBean.getNumReintentos() < 3) {
						respuesta = respuesta + "Tienes " + (3 - adivinanzaBean.getNumReintentos()) + " oportunidades más.";
					} else {
						respuesta = respuesta + " La respuesta es " + adivinanzaBean.getRespuesta() + ". ¿Quieres seguir jugando?";
						type = 52;
					}
					decir = respuesta;
				}
			}
			
			TextoBean textoBean = new TextoBean();
			textoBean.setWho("vita");
			// Questions get a (Sí/No) hint on screen only; the spoken text is decir without it.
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
	
	/**
	 * Generic message request. A non-null contact lookup, even an empty list, asks whether to send
	 * an SMS or an email (type 50). Otherwise it asks for the contact, and type 51 joins the next
	 * phrase to this one and runs this method again.
	 */
	private void execType50(ProcessMatches pm, String phrase) {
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
	
	/**
	 * Asks for the status text. type stays 60 or 65, so the next phrase goes to execType61 or
	 * execType66 as free text.
	 */
	private void execType60(String phrase) {
		decir = "Dime el contenido del mensaje.";
		TextoBean textoBean = new TextoBean();
		textoBean.setWho("vita");
		textoBean.setText(decir);
		matches.add(textoBean);
		publicar();
	}
	
	/**
	 * Posts a Facebook status. A phrase gives a new capitalized status; null is the confirmation
	 * through case 61.
	 */
	private void execType61(String phrase) {
		if (phrase != null) {
			facebookBean = new FacebookBean();
			facebookBean.setMessage(phrase.substring(0, 1).toUpperCase() + phrase.substring(1, phrase.length()));
		}
		
		// Posting happens when the user has just confirmed or confirmation is off. Otherwise the
		// text is read back, and type 61 waits with facebookBean kept.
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
	
	/**
	 * Twitter version of execType61. Type 66 is the confirmation, and TwitterUtil publishes with
	 * the stored preferences.
	 */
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
    
    /**
     * Currency conversion. When the previous turn asked for the origin currency, the phrase is
     * taken as that currency and the full question is rebuilt. Example: amount 20, origin
     * "dolares" and destination "euros" give "cuanto es 20 dolares en euros".
     */
    private void execType70(ProcessMatches pm, String phrase) {
    	if (monedaBean != null && monedaBean.getDestino() != null) {
    		monedaBean.setOrigen(phrase);
    		phrase = "cuanto es " + monedaBean.getCantidad_origen() + " " + monedaBean.getOrigen() + " en " + monedaBean.getDestino();
    		phrase = phrase.toLowerCase();
    	}
    	
    	monedaBean = pm.processForChange(phrase);
    	// A destination amount was found. Commas are spoken as "coma", so "18,45" becomes "18 coma
    	// 45".
    	if (monedaBean.getCantidad_destino() != null && monedaBean.getCantidad_destino().length() > 0) {
    		String cantidadDestino = monedaBean.getCantidad_destino().replace(",", " coma ");
    		decir = monedaBean.getCantidad_origen() + " " + monedaBean.getOrigen() + " son " + cantidadDestino + " " + monedaBean.getDestino();
    		
    		TextoBean textoBean = new TextoBean();
    		textoBean.setWho("vita");
    		textoBean.setText(decir);
    		textoBean.setMoneda(monedaBean);
    		matches.add(textoBean);
    		publicar();
    		limpiar();
    	} else {
    		// A destination but no origin: the amount defaults to 1 and the origin is asked for.
    		// type stays 70 and monedaBean is kept, so the next phrase comes back here with it.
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
    
    /**
     * Takes the city from the text after the first "hora" and strips leading filler words in a
     * fixed order. Example: "que hora es en nueva york" leaves "es en nueva york", then "en nueva
     * york", then "nueva york". A phrase without "hora" is cut from index 3, since indexOf returns
     * -1.
     */
    private void execType80(ProcessMatches pm, String phrase) {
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
	    	// "que hora es" leaves "es", which is shorter than 4 characters, so ciudad becomes
	    	// null and the local time is given.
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
    		// The world time is expected as HH:mm at the start. "14:05" is spoken as "14 y 05" and
    		// shown as "14:05" on the clock card, which reads the digits around the colon.
    		decir = "La hora actual en " + ciudad + " es las " + hora.substring(0, 2) + " y " + hora.substring(3, 5);
    		
    		TextoBean textoBean = new TextoBean();
    		textoBean.setWho("vita");
    		textoBean.setText("La hora actual en " + ciudad + " es las " + hora.substring(0, 2) + ":" + hora.substring(3, 5));
    		textoBean.setClock(true);
    		matches.add(textoBean);
    		publicar();
    		limpiar();
    	} else if (ciudad == null) {
    		// No city: the device's local time formatted HH:mm.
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
    
    /**
     * Today or a relative day, with the date given as weekday, day, month name and year.
     */
    private void execType81(ProcessMatches pm, String phrase) {
    	Calendar c = new GregorianCalendar();
		Date date = Calendar.getInstance().getTime();
		c.setTime(date); 
		// "pasado mañana" is tested before "mañana", and "antes de ayer"/"anteayer" before "ayer",
		// because the shorter words are contained in the longer ones.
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
		
		// The date is formatted dd/MM/yyyy and cut up. A leading zero is removed from the day, so
		// "05" becomes "5"; Utiles.getMonth names the month, and Utiles.getDay names
		// Calendar.DAY_OF_WEEK.
		String dia = fecha.substring(0, 2);
		if (dia.startsWith("0")) {
			dia = dia.substring(1, 2);
		}
		String mes = fecha.substring(3, 5);
		Utiles myMes = new Utiles();
		mes = myMes.getMonth(Integer.parseInt(mes));
		String anio = fecha.substring(6, 10);
		
		Utiles myDia = new Utiles();
		
		if (phrase.contains("pasado mañana")) {
			decir = "Pasado mañana será " + myDia.getDay(c.get(Calendar.DAY_OF_WEEK)) + ", " + dia + " de " + mes + " de " + anio;
		} else if (phrase.contains("mañana")) {
			decir = "Mañana será " + myDia.getDay(c.get(Calendar.DAY_OF_WEEK)) + ", " + dia + " de " + mes + " de " + anio;
		} else if (phrase.contains("antes de ayer") || phrase.contains("anteayer")) {
			decir = "Antes de ayer fue " + myDia.getDay(c.get(Calendar.DAY_OF_WEEK)) + ", " + dia + " de " + mes + " de " + anio;
		} else if (phrase.contains("ayer")) {
			decir = "Ayer fue " + myDia.getDay(c.get(Calendar.DAY_OF_WEEK)) + ", " + dia + " de " + mes + " de " + anio;
		} else {
			decir = "Hoy es " + myDia.getDay(c.get(Calendar.DAY_OF_WEEK)) + ", " + dia + " de " + mes + " de " + anio;
		}
		
		// The row is a date card with no text; the spoken sentence is in decir.
		RecordatorioBean calendar2 = new RecordatorioBean();
		calendar2.setDia(dia);
		calendar2.setTextMes(mes);
		calendar2.setAnio(anio);
		calendar2.setTextDia(myDia.getDay(c.get(Calendar.DAY_OF_WEEK)));
		
		TextoBean textoBean = new TextoBean();
		textoBean.setWho("vita");
		textoBean.setCalendar2(calendar2);
		matches.add(textoBean);
		publicar();
		limpiar();
    }

	/**
	 * Weather from the first entry's description. The forecast card is attached only when a
	 * temperature is present. ListViewAdapter then reads entries 0 and 1 unconditionally, so such
	 * a list needs at least two entries.
	 */
	private void execType90(ProcessMatches processMatches, String phrase) {
		List<WeatherBean> respuesta = processMatches.processForWeather(phrase);
		if (respuesta != null && respuesta.size() > 0
				&& respuesta.get(0).getDescripcion() != null
				&& respuesta.get(0).getDescripcion().length() > 0) {
			decir = respuesta.get(0).getDescripcion();

			TextoBean textoBean = new TextoBean();
			textoBean.setWho("vita");
			textoBean.setText(decir);
			if (respuesta.get(0).getTemperaturaC() != null
					|| respuesta.get(0).getTemperaturaF() != null) {
				textoBean.setWeather(respuesta);
			}
			matches.add(textoBean);

			publicar();
			limpiar();
		} else {
			execType1000(processMatches, phrase);
		}

	}

	/**
	 * Random no-answer reply. {0} becomes a space and the user's name when one is set, and is
	 * removed otherwise.
	 */
	private String getNoRespuesta() {
		Random r = new Random();
		int i = r.nextInt(no_response.length);
		/**
		 * Get saved pref
		 */
		String respon = no_response[i];
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		String name = preferences.getString("yourName", null);

		if (respon.contains("{0}") && name != null) {
			respon = respon.replace("{0}", " " + name);
		} else
			respon = respon.replace("{0}", "");
		return respon;

	}

	/**
	 * Random exit reply, with {0} filled as in getNoRespuesta and double spaces collapsed.
	 */
	private String getSalirRespuesta() {
		Random r = new Random();
		int i = r.nextInt(salir_response.length);
		String respon = salir_response[i];

		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		String name = settings.getString("yourName", null);

		if (respon.contains("{0}") && name != null) {

			respon = respon.replace("{0}", " " + name);
		} else
			respon = respon.replace("{0}", "");

		return respon.replaceAll("  ", " ");
	}

	/**
	 * Ends the current dialogue. type goes back to 0 and every pending bean is cleared, so the
	 * next phrase is classified from scratch.
	 */
	private void limpiar() {
		type = 0;

		phoneBean = null;
		smsBean = null;
		emailBean = null;
		facebookBean = null;
		twitterBean = null;
		monedaBean = null;
		alarmaBean = null;
		recordatorioBean = null;
		adivinanzaBean = null;
		wikipediaBean = null;
		isConinuos = false;
		System.gc();
		Runtime.getRuntime().gc();
		if (matches != null) {
			// Trims the history to ten rows by removing index 9 over and over, which keeps the
			// nine oldest rows and the newest. Example: with 12 rows, two removals at index 9
			// leave rows 0 to 8 and row 11.
			while (matches.size() > 10) {
				matches.remove(9);
			}
		}
		lastPhraseSaid = null;
	}

	/**
	 * Entry point for a phrase, run on the ExecuteAsyncTask thread. It translates the phrase to
	 * Spanish when needed, records the type in force, adds the user's row, dispatches, saves
	 * question and answer with InsertQuestion, and finally speaks decir.
	 */
	public void procesar(String phrase) {
		if (phrases == null)
			phrases = new ArrayList<String>();
		if (!Locale.getDefault().getLanguage().toLowerCase().equals("es")) {
			UtilTranslator ut = new UtilTranslator();
			try {
				phrase = ut.getTraduccion(phrase, Locale.getDefault()
						.getLanguage().toLowerCase(), "es");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The previous turn's type decides how this phrase is read.
		prevType = type;
		numLLamadas = 0;
		if (processMatches == null) {
			processMatches = new ProcessMatches(this,
					this.getContentResolver(), this.getResources(), location);
		}
		// A one-word phrase is classified once here. Unless a confirmation is pending (types 12,
		// 23, 33, 52, 61, 66, 182), a cancel or exit result (-2 or -1) resets prevType to 0. The
		// pending dialogue is then dropped, and the dispatcher classifies the word again with no
		// context.
		if (!phrase.trim().contains(" ")) {
			int newType = processMatches.process(phrase, prevType);
			if (prevType != 12 && prevType != 33 && prevType != 23
					&& prevType != 52 && prevType != 61 && prevType != 66
					&& prevType != 182) {
				if (newType == -1 || newType == -2) {
					// If the phrase hasn't spaces, not processed and the prev
					// type isn't foreseen, reset type
					prevType = 0;
				}
			}

		}
		// With history hidden, a new request starts on an empty list.
		if (ocultarHistorico && prevType == 0) {
			matches.clear();
		}
		TextoBean textoBean = new TextoBean();
		textoBean.setWho("yo");
		// The user's row starts with "#", which ListViewAdapter removes before display; the first
		// letter is upper-cased.
		textoBean.setText("#"
				+ phrase.substring(0, 1).toUpperCase()
				+ phrase.substring(1,
						phrase.length()));
		matches.add(textoBean);
		// Appended before dispatch. Inside the handlers, phrases.size() - 1 is this phrase, - 2
		// the previous one and - 3 the one before that.
		phrases.add(phrase);
		publicar();
		// Only what this phrase's handler says is spoken and saved as its answer.
		decir = null;
		procesar(processMatches, phrase);
		// Save phrases asynchronously
		new InsertQuestion(this).execute(decir,
				phrases.get(phrases.size() - 1));
		// The question is saved with the reply text before speaking. decir is null when the
		// handler stayed silent, and then nothing is spoken.
		if (decir != null) {

			say(decir);
		}
	}

	/**
	 * Dispatcher. The phrase is lower-cased and passed through Utiles.eliminarTildes. For a new
	 * request or a pending choice, process(phrase, prevType) gives the type, and the switch calls
	 * its handler. For the free-text turns the phrase goes straight to the waiting handler: 20 SMS
	 * body, 31 subject, 32 email body, 60 and 65 status text, 70 origin currency. Any other
	 * prevType does nothing and leaves decir null.
	 */
	private void procesar(ProcessMatches processMatches, String originalPhrase) {
		String phrase = Utiles.eliminarTildes(originalPhrase).toLowerCase();
		if (prevType == 0 || prevType == 10 || prevType == 11 || prevType == 12
				|| prevType == 22 || prevType == 23 || prevType == 24 || prevType == 30
				|| prevType == 33 || prevType == 34 || prevType == 35 || prevType == 36
				|| prevType == 48 || prevType == 49 || prevType == 50
				|| prevType == 51 || prevType == 52 || prevType == 61
				|| prevType == 66 || prevType == 181 || prevType == 182
				|| prevType == 195) {
			type = processMatches.process(phrase, prevType);
			switch (type) {
			case 10:
				execType10(processMatches, phrase);
				break;
			case 11:
				// Case 11: the previous phrase (the call request) and this reply are joined, for
				// example "llamar" and "taller" into "llamar taller".
				if (phrases != null && phrases.size() > 0)
					execType10(
							processMatches,
							phrases.get(phrases.size() - 2) + " " + phrase);
				break;
			case 12:
				execType10(processMatches, null);
				break;
			case 20:
				execType20(processMatches, phrase);
				break;
			case 23:
				execType21(null);
				break;
			case 24:
				// Case 24 joins the previous phrase and the reply. Case 22 below replaces the
				// reply with the previous phrase.
				if (phrases != null && phrases.size() > 0)
					phrase = phrases.get(phrases.size() - 2) + " " + phrase;
				execType22(processMatches, phrase);
				break;
			case 22:
				if (phrases != null && phrases.size() > 0)
					phrase = phrases.get(phrases.size() - 2);
				execType22(processMatches, phrase);
				break;
			case 30:
				execType30(processMatches, phrase);
				break;
			case 31:
				if (phrases != null && phrases.size() > 0) {
					phrase = phrases.get(phrases.size() - 2) + " " + phrase;
					execType30(processMatches, phrase);
				}
				break;
			case 33:
				execType33(null);
				break;
			case 34:
				if (phrases != null && phrases.size() > 0)
					phrase = phrases.get(phrases.size() - 2);
				execType34(processMatches, phrase);
				break;
			case 35:

				if (phrases != null && phrases.size() > 0) {
					// Case 35 joins the phrase from two turns back with this one.
					phrase = phrases.get(phrases.size() - 3) + " " + phrase;
					execType34(processMatches, phrase);
				}
				break;
			case 41:
				execType41(processMatches, phrase);
				break;
			case 42:
				execType42(processMatches, phrase);
				break;
			case 45:
				execType45(processMatches, phrase);
				break;
			case 46:
				execType46(processMatches, phrase);
				break;
			case 47:
				execType47(processMatches, phrase);
				break;
			case 48:
				execType48(processMatches, phrase);
				break;
			case 49:
				execType49(processMatches, phrase);
				break;
			case 50:
				execType50(processMatches, phrase);
				break;
			case 51:
				if (phrases != null && phrases.size() > 0) {
					phrase = phrases.get(phrases.size() - 2) + " " + phrase;
					execType50(processMatches, phrase);
				}
				break;
			case 60:
				execType60(phrase);
				break;
			case 61:
				execType61(null);
				break;
			case 65:
				execType60(phrase);
				break;
			case 66:
				execType66(null);
				break;
			case 70:
				execType70(processMatches, phrase);
				break;
			case 80:
				execType80(processMatches, phrase);
				break;
			case 81:
				execType81(processMatches, phrase);
				break;
			case 90:
				execType90(processMatches, phrase);
				break;
			case 100:
				execType100(processMatches, phrase);
				break;
			case 105:
				execType105(processMatches, phrase);
				break;
			case 110:
				execType110(processMatches, phrase);
				break;
			case 120:
				execType120(processMatches, phrase);
				break;
			case 130:
				execType130(processMatches, phrase);
				break;
			case 131:
				execType131(processMatches, phrase);
				break;
			case 132:
				execType132(processMatches, phrase);
				break;
			case 133:
				execType133(processMatches, phrase);
				break;
			case 134:
				execType134(processMatches, phrase);
				break;
			case 140:
				execType140(processMatches, phrase);
				break;
			case 150:
				execType150(processMatches, phrase);
				break;
			case 151:
				execType151(processMatches, phrase);
				break;
			case 155:
				execType155(processMatches, phrase);
				break;
			case 156:
				execType156(processMatches, phrase);
				break;
			case 160:
				execType160(processMatches, phrase);
				break;
			case 170:
				execType170(processMatches, phrase);
				break;
			case 171:
				execType171(processMatches, phrase);
				break;
			case 180:
				execType180(processMatches, phrase);
				break;
			case 181:
				if (phrases != null && phrases.size() > 0) {
					phrase = phrases.get(phrases.size() - 2) + " " + phrase;
					execType180(processMatches, phrase);
				}
				break;
			case 182:
				execType182(processMatches, phrase);
				break;
			case 185:
				execType185(processMatches, phrase);
				break;
			case 186:
				execType186(processMatches, phrase);
				break;
			case 190:
				execType190(processMatches, phrase);
				break;
			case 195:
				execType195(processMatches, phrase);
				break;
			case 200:
				execType200(processMatches, phrase);
				break;
			case 205:
				execType205(processMatches, phrase);
				break;
			case 210:
				execType210(processMatches, phrase);
				break;
			case 215:
				execType215(processMatches, phrase);
				break;
			case 220:
				execType220(processMatches, phrase);
				break;
			case 225:
				execType225(processMatches, phrase);
				break;
			case 226:
				execType226(processMatches, phrase);
				break;
			case 227:
				execType227(processMatches, phrase);
				break;
			case 230:
				execType230(processMatches, phrase);
				break;
			case 235:
				execType235(processMatches, phrase);
				break;
			case 240:
				execType240(processMatches, phrase);
				break;
			case 245:
				execType245(processMatches, phrase);
				break;
			case 250:
				execType250(processMatches, phrase);
				break;
			case 255:
				execType255(processMatches, phrase);
				break;
			case 260:
				execType260(processMatches, phrase);
				break;
			case 1000:
				execType1000(processMatches, phrase);
				break;
			// Cancel: reply and reset the dialogue.
			case -2:// cancel
				decir = "Acción cancelada";
				TextoBean textoBean = new TextoBean();
				textoBean.setWho("vita");
				textoBean.setText(decir);
				matches.add(textoBean);
				limpiar();
				break;
			// Exit. procesar(String) still speaks the reply after finish, and say gives an exit
			// reply code 0, so listening does not restart.
			case -1: // Exit
				decir = getSalirRespuesta();
				TextoBean textoBean1 = new TextoBean();
				textoBean1.setWho("vita");
				textoBean1.setText(decir);
				matches.add(textoBean1);
				limpiar();
				this.finish();
				this.moveTaskToBack(true);
				break;
			case 0:
				break;
			default:
				break;
			}
		} else if (prevType == 20) {
			execType21(phrase);
		} else if (prevType == 31) {
			execType32(phrase);
		} else if (prevType == 32) {
			execType33(phrase);
		} else if (prevType == 60) {
			execType61(phrase);
		} else if (prevType == 65) {
			execType66(phrase);
		} else if (prevType == 70) {
			execType70(processMatches, phrase);
		}

	}

	/**
	 * Publishes matches on the UI thread unless the current task was cancelled. A new adapter is
	 * built on the same list each time. The panels below the list follow the last row only.
	 */
	private void publicar() {

		if (executeAsyncTask == null || executeAsyncTask != null
				&& !executeAsyncTask.isCancelled()) {

			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					listViewAdapter = new ListViewAdapter(
							VoiceRecognitionActivity.this,
							R.layout.layout_message_vita, matches);
					setListAdapter(listViewAdapter);
					// A music row shows the player panel. Its track list is hidden while the
					// current file is an http stream. Any other last row hides the panel and stops
					// playback.
					if (matches != null && matches.size() > 0) {
						if (matches.get(matches.size() - 1).isMusic()) {
							((LinearLayout) findViewById(R.id.music_player))
									.setVisibility(View.VISIBLE);
							ListView lvMusicList = (ListView) findViewById(R.id.musicList);
							if (musicList != null
									&& musicList.getCurrentFile()
											.startsWith("http"))
								lvMusicList.setVisibility(View.GONE);
							else
								lvMusicList.setVisibility(View.VISIBLE);

							if (musicList != null)
								musicList.resume();
						} else {
							((LinearLayout) findViewById(R.id.music_player))
									.setVisibility(View.GONE);
							if (musicList != null)
								musicList.stopPlay();
						}
						if (matches.get(matches.size() - 1).getImagenes() != null) {
							((LinearLayout) findViewById(R.id.gallery_layout))
									.setVisibility(View.VISIBLE);
							// Tapping a gallery item loads that image, taken from the last row's
							// list, into the detail view.
							Gallery gallery = (Gallery) findViewById(R.id.gallery);
							final ImageView gallery_detail = (ImageView) findViewById(R.id.gallery_detail);
							final ImageView poweredByGoogle = (ImageView) findViewById(R.id.poweredByGoogleIm);
							// The attribution badge follows the first image only.
							if (!matches.get(matches.size() - 1).getImagenes()
									.get(0).isGoogle())
								poweredByGoogle.setVisibility(View.GONE);
							else
								poweredByGoogle.setVisibility(View.VISIBLE);
							gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(
										AdapterView<?> parent,
										View v,
										int position, long id) {

									try {
										new LoadImage()
												.execute(
														gallery_detail,
														matches.get(
																matches.size() - 1)
																.getImagenes()
																.get(position)
																.getImagen(),
														VoiceRecognitionActivity.this
																.getContentResolver(),
														true);

									} catch (Exception e) {
										Toast.makeText(
												VoiceRecognitionActivity.this,
												"No he podido cargar la imagen",
												Toast.LENGTH_SHORT).show();
									}
								}
							});
							gallery.setAdapter(new GViewAdapter(
									VoiceRecognitionActivity.this,
									matches.get(matches.size() - 1)
											.getImagenes()));
						} else {
							((LinearLayout) findViewById(R.id.gallery_layout))
									.setVisibility(View.GONE);
						}
						if (matches.get(matches.size() - 1).getNoticias() != null) {

							((LinearLayout) findViewById(R.id.news_list_layout))
									.setVisibility(View.VISIBLE);
							news_list = (ListView) findViewById(R.id.news_list);
							LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							// One footer at a time: the previous news reply's footer goes first.
							news_list.removeFooterView(footerView);
							footerView = inflater.inflate(
									R.layout.list_footer, null, false);
							// The footer is not selectable (isSelectable false).
							news_list.addFooterView(footerView, null, false);
							newsAdapter = new NewsListAdapter(
									VoiceRecognitionActivity.this,
									R.layout.newslistitem, matches
											.get(matches.size() - 1)
											.getNoticias());
							news_list.setAdapter(newsAdapter);
							news_list
									.setOnScrollListener(new AbsListView.OnScrollListener() {

										@Override
										public void onScrollStateChanged(
												AbsListView view,
												int scrollState) {

										}

										@Override
										public void onScroll(
												AbsListView view,
												int firstVisibleItem,
												int visibleItemCount,
												int totalItemCount) {
											// Paging. While the list has fewer than 20 entries,
											// footer included, reaching the end starts one fetch;
											// at 20 or more the footer is removed and paging
											// stops. Example: 10 items plus the footer give a
											// total of 11. When firstVisibleItem +
											// visibleItemCount reaches 11 and no fetch is running,
											// loadMoreListItems starts.
											if (totalItemCount < 20) {
												Thread thread = null;
												int lastInScreen = firstVisibleItem
														+ visibleItemCount;

												// mostrando blocks a second fetch until the user
												// scrolls away from the end.
												if (lastInScreen == totalItemCount
														&& !loadingMore
														&& !mostrando) {
													thread = new Thread(null,
															loadMoreListItems);
													thread.start();
													// After the fetch starts, the list jumps back to the
													// top.
													news_list.setSelection(0);
													mostrando = true;
												} else if (lastInScreen != totalItemCount)
													mostrando = false;
												else
													mostrando = true;
											} else {
												news_list
														.removeFooterView(footerView);
											}
										}
									});

							news_list
									.setOnItemClickListener(new AdapterView.OnItemClickListener() {

										@Override
										public void onItemClick(
												AdapterView<?> parent,
												View view, int position,
												long id) {
											// Opens the tapped article's address in a viewer.
											NoticiaBean noticia = newsAdapter
													.getItem(position);
											Intent i = new Intent(
													Intent.ACTION_VIEW);
											i.setData(Uri.parse(noticia
													.getUnescapedUrl()));
											startActivity(i);
										}
									});

						} else {
							((LinearLayout) findViewById(R.id.news_list_layout))
									.setVisibility(View.GONE);
						}

					}
				}
			});
		}
	}

	/**
	 * Starts the activation service and binds to it, so serviceConncetion receives its instance.
	 * continuo is passed to the service's start intent.
	 */
	private void startVoiceRecognitionService(boolean continuo) {
		Intent i = SpeechActivationService.makeStartServiceIntent(this, continuo);
		startService(i);
		bindService(i, serviceConncetion, Context.BIND_AUTO_CREATE);
	}

	/**
	 * Stopping is a command delivered through startService, not an unbind.
	 */
	private void stopVoiceRecognitionService() {
		Intent i = SpeechActivationService.makeServiceStopIntent(this);
		startService(i);
	}

	/**
	 * Places the call. With the speaker option on, audio is set to in-call mode with the
	 * speakerphone before dialing. decir is set to null so nothing is spoken over the call, and
	 * limpiar ends the dialogue.
	 */
	private void callPhone() {

		if (activarAltavoz) {
			// Activar el speaker del dispositivo
			AudioManager amAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			amAudioManager.setMode(AudioManager.MODE_IN_CALL);
			amAudioManager.setSpeakerphoneOn(true);
		}

		// The number is trimmed and prefixed with tel: for ACTION_CALL.
		String number = "tel:" + phoneBean.getNumber().trim();
		Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(number));
		// Started for a result with request code 10. onActivityResult acts only on
		// MY_DATA_CHECK_CODE, so this result is ignored.
		startActivityForResult(callIntent, 10);

		decir = null;
		limpiar();
	}

	/**
	 * Sends the SMS in smsBean and reports by voice through two receivers, one for the SMS_SENT
	 * result and one for SMS_DELIVERED. The receivers speak and publish themselves, because by
	 * then procesar(String) has already run with decir set to null below.
	 */
	private void sendMessage() {

		String SENT = "SMS_SENT";
		String DELIVERED = "SMS_DELIVERED";

		// Both PendingIntents use request code 0 with fixed actions, so every send reuses the same
		// two broadcasts.
		PendingIntent sentPI = PendingIntent.getBroadcast(this, 0, new Intent(
				SENT), 0);
		PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0,
				new Intent(DELIVERED), 0);

		// The previous message's receivers go first, so each report gets one reply.
		if (smsSendReceiver != null) {
			unregisterReceiver(smsSendReceiver);
			unregisterReceiver(smsRecpReceiver);
		}
		// Receptor de envio de mensaje
		smsSendReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				try {
					switch (getResultCode()) {
					// On success the message is also written to the sent box through the SMS
					// content provider.
					case Activity.RESULT_OK:
						if (smsBean != null && messagePreview) {
							decir = "He enviado a " + smsBean.getName()
									+ " el mensaje \"" + smsBean.getMessage()
									+ "\"";
						} else {
							decir = "He enviado el mensaje.";
						}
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

				// The reply row carries an SMS card with recipient and text when smsBean is still
				// set.
				TextoBean textoBean = new TextoBean();
				textoBean.setWho("vita");
				textoBean.setText(decir); // Agregar en pantalla Vita

				if (smsBean != null) {
					textoBean.setSms(new SMSBean(smsBean.getName(), smsBean
							.getPhone(), smsBean.getMessage()));
				}

				matches.add(textoBean);

				// Speaks on its own, since procesar has already finished; the receiver runs on the
				// main thread.
				say(decir);
				// Publicar datos en la interface
				publicar();

				// The send is finished, so the held bean is released.
				smsBean = null;
			}
		};
		// The receiver is registered just before sending, so the result broadcast cannot arrive
		// before it exists.
		registerReceiver(smsSendReceiver, new IntentFilter(SENT));

		// Receptor de entrega de mensaje

		smsRecpReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				try {
					switch (getResultCode()) {
					case Activity.RESULT_OK:
						// RESULT_OK is reported as delivered and RESULT_CANCELED as not delivered;
						// any other code leaves decir unchanged.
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
		// Registered alongside the sent receiver; both are replaced on the next send.
		registerReceiver(smsRecpReceiver, new IntentFilter(DELIVERED));

		// Disparar el meensaje de envio
		SmsManager sms = SmsManager.getDefault();
		// A send that throws is reported at once and clears smsBean, so the receivers have nothing
		// left to attach.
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

		decir = null;
		// limpiar clears smsBean with everything else, so it is saved around the call.
		SMSBean enviado = smsBean;
		limpiar();
		// The receivers still read smsBean, and clear it.
		smsBean = enviado;
	}

	/**
	 * Shake detection stops when the activity leaves the foreground.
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
	 * Stops the animation started by startAnimSpeakButton and sets the theme's idle drawable; anim
	 * must already be set.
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
	 * Starts listening. levantarVoice is cleared so a delayed restart does not fire, speech is
	 * flushed, and the activation service is restarted with continuo false.
	 */
	public void startVoiceRecognition() {
		levantarVoice = false;
		say("");
		stopVoiceRecognitionService();
		startVoiceRecognitionService(false);

	}

	/**
	 * Nothing to do when the engine is ready; say calls speak directly.
	 */
	@Override
	public void onInit(int code) {
	}


	/**
	 * Handle the result of the TTS data check.
	 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Voice data present: create the engine. Missing: open the installer, or show a toast
        // asking for a manual install if no activity handles it.
        if (requestCode == MY_DATA_CHECK_CODE) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                    // success, create the TTS instance
                    mTts = new TextToSpeech(this, this);
            } else {
                // missing data, install it
                Intent installIntent = new Intent();
                installIntent.setAction(
                        TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                        try {
                            startActivity(installIntent);
                        } catch (Exception e){
                         		Toast.makeText(this, "Instale manualmente las librerías TTS.", Toast.LENGTH_LONG).show();
                        }
            }
        }
    }

	/**
	 * Draws the conversation rows. Each call to getView inflates a new row from the assistant or
	 * the user layout and fills the card its TextoBean asks for: @$ thumbnail lists, HTML text, an
	 * image, a map, a clock, weather, calendar, translation, currency, horoscope, contact,
	 * definition, Bible, route, SMS or lottery. The view fields below are shared by all rows and
	 * point at the views of whichever row was bound last. Click listeners must therefore capture
	 * their own row's views in locals.
	 */
	private class ListViewAdapter extends ArrayAdapter<TextoBean> {

		private ArrayList<TextoBean> items;

		private RelativeLayout rlWeather,rlMessage, rlContact,rlRoute,  rlLottery, rlTraductor, rlHoroscopo, rlDefinicion, rlBiblia, 
		rlCalendar, rlCalendar2,rlAnalogClock, rlWallMessages,rlMoneda;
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

		/**
		 * The list passed in by publicar is the same matches list the activity keeps appending to,
		 * so getCount and getItem see new rows on the next bind.
		 */
		public ListViewAdapter(Context context, int textViewResourceId,
				ArrayList<TextoBean> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}

		@Override
		public int getCount() {
			return items != null ? items.size() : 0;
		}

		@Override

		public TextoBean getItem(int position) {
			return items != null ? items.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public ListViewAdapter(Context context, int textViewResourceId,
				List<TextoBean> objects) {
			super(context, textViewResourceId, objects);
		}

		// Inflamos los elementos de la lista y los personalizamos segun el tipo de respuesta
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are read from items. A position at or beyond items.size() leaves txt null; that
			// row is inflated with the assistant layout and returned with nothing bound. A
			// recycled convertView is not reused: it may hold the other speaker's layout, and the
			// cards below only show their own views, never hiding another card's.
			View v = null;
			TextoBean txt = null;
			if (position < items.size()) {
				txt = items.get(position);
			}

			if (v == null) {
				// Necesidad de personalizar. Inflamos el layout a nosotros como
				// creamos más abajo
				LayoutInflater vi = (LayoutInflater) VoiceRecognitionActivity.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// The layout follows the row's who value. getWho() must be non-null for every row
				// in items, since equals() is called on it.
				if (txt != null && txt.getWho().equals("yo")) {
					v = vi.inflate(R.layout.layout_message_yo, null);
				} else {
					v = vi.inflate(R.layout.layout_message_vita, null);
				}
			}
			
			if (txt != null) {
				// Both layouts provide wall_message; it is the main text bubble.
				myMessage = (TextView) v.findViewById(R.id.wall_message); 
				// Assistant rows look up every view the text and thumbnail branches below may use.
				if (txt.getWho().equals("vita")) {
					layoutMessageVita = (RelativeLayout) v.findViewById(R.id.layoutMessageVita);
					rlWallMessages=(RelativeLayout) v.findViewById(R.id.wall_messages);
					
					subMessage = (TextView) v.findViewById(R.id.wall_submessage);
					
					myMessage2=(TextView) v.findViewById(R.id.wall_message2);
					subMessage2 = (TextView) v.findViewById(R.id.wall_submessage2);
	
					myMessage3=(TextView) v.findViewById(R.id.wall_message3);
					subMessage3 = (TextView) v.findViewById(R.id.wall_submessage3);
	
					myMessage4=(TextView) v.findViewById(R.id.wall_message4);
					subMessage4 = (TextView) v.findViewById(R.id.wall_submessage4);
	
					myMessage5=(TextView) v.findViewById(R.id.wall_message5);
					subMessage5 = (TextView) v.findViewById(R.id.wall_submessage5);
					
					myMessage6=(TextView) v.findViewById(R.id.wall_message6);
					subMessage6 = (TextView) v.findViewById(R.id.wall_submessage6);
	
					myMessage7=(TextView) v.findViewById(R.id.wall_message7);
					subMessage7 = (TextView) v.findViewById(R.id.wall_submessage7);
	
					myMessage8=(TextView) v.findViewById(R.id.wall_message8);
					subMessage8 = (TextView) v.findViewById(R.id.wall_submessage8);
	
					myMessage9=(TextView) v.findViewById(R.id.wall_message9);
					subMessage9 = (TextView) v.findViewById(R.id.wall_submessage9);
	
					myMessage10=(TextView) v.findViewById(R.id.wall_message10);
					subMessage10 = (TextView) v.findViewById(R.id.wall_submessage10);
					
					poweredByGoogle = (ImageView) v.findViewById(R.id.poweredByGoogle);
					
					wallImage = (ImageView) v.findViewById(R.id.wall_image);
					
					wallThumb1 = (ImageView) v.findViewById(R.id.wall_thumb1);
					wallThumb2 = (ImageView) v.findViewById(R.id.wall_thumb2);
					wallThumb3 = (ImageView) v.findViewById(R.id.wall_thumb3);
					wallThumb4 = (ImageView) v.findViewById(R.id.wall_thumb4);
					wallThumb5 = (ImageView) v.findViewById(R.id.wall_thumb5);
					wallThumb6 = (ImageView) v.findViewById(R.id.wall_thumb6);
					wallThumb7 = (ImageView) v.findViewById(R.id.wall_thumb7);
					wallThumb8 = (ImageView) v.findViewById(R.id.wall_thumb8);
					wallThumb9 = (ImageView) v.findViewById(R.id.wall_thumb9);
					wallThumb10 = (ImageView) v.findViewById(R.id.wall_thumb10);
	
					webView = (WebView) v.findViewById(R.id.webview);
				}

				// User rows drop the leading "#" added by procesar. The WhatsApp and Google Now
				// themes show the text with two trailing spaces, the other themes in double
				// quotes.
				if (txt.getWho().equals("yo")) {
					// Si pertenece a 'yo', el título (yo=voz) es el propio texto
					if(theme.equals("WhatsApp") || theme.equals("Google Now")) {
						myMessage.setText(txt.getText().substring(1, txt.getText().length())+"  ");
					} else {
						myMessage.setText("\"" + txt.getText().substring(1, txt.getText().length()) + "\"");
					}
					myMessage.setVisibility(View.VISIBLE);
				} else if (txt.getWho().equals("vita")) {			
					// A null text is replaced inside the bean by a no-answer reply, so later binds
					// show the same text.
					if (txt.getText() == null) {
						txt.setText(getNoRespuesta());
					}
					
					// Thumbnail list: the text is split on the @$ markers. The countTokens tests
					// run from > 9 down to > 0 while tokens are being consumed, so N entries fill
					// the last N of the ten slots. Three entries go to slots 8, 9 and 10; ten fill
					// every slot; beyond ten, all ten slots are filled and the rest are ignored.
					if (txt.getText().startsWith("@$")){
						rlWallMessages.setVisibility(View.VISIBLE);
						myMessage.setVisibility(View.GONE);
						wallThumb1.setVisibility(View.GONE);
						StringTokenizer st = new StringTokenizer(txt.getText(),"@$");
						if (st.countTokens() > 9){
							String token = st.nextToken();
							
							String text = token.substring(0, token.lastIndexOf("("));
							String subText = token.substring(token.lastIndexOf("(") + 1, token.lastIndexOf(")"));
							String imgUrl = token.substring(token.lastIndexOf("[") + 1, token.lastIndexOf("]"));
							final String referencia = token.substring(token.indexOf("%") + 1, token.lastIndexOf("%"));
							
							// Each token is cut at the last "(", the last ")", the last "[" and
							// "]", and the first and last "%". A token without "(" makes substring
							// throw. Only this first slot renders its title as HTML; the others
							// set plain text.
							myMessage.setText(Html.fromHtml(text));
							subMessage.setText(subText);
							
							new LoadImage().execute(wallThumb1,imgUrl);
														
							myMessage.setVisibility(View.VISIBLE);
							subMessage.setVisibility(View.VISIBLE);
							wallThumb1.setVisibility(View.VISIBLE);
							// A non-empty reference makes the thumbnail tappable. The tap runs
							// execType121 with it on an ExecuteTypeAsyncTask.
							if (referencia != null && referencia.length() > 0){
								wallThumb1.setOnClickListener(new View.OnClickListener() {
		 							@Override
		 							public void onClick(View v) {
										new ExecuteTypeAsyncTask().execute(referencia);
		 							}
		 						});
							}
						}
						if (st.countTokens() > 8){
							String token = st.nextToken();
				
							String text = token.substring(0, token.lastIndexOf("("));
							String subText = token.substring(token.lastIndexOf("(") + 1, token.lastIndexOf(")"));
							String imgUrl = token.substring(token.lastIndexOf("[") + 1, token.lastIndexOf("]"));
							final String referencia = token.substring(token.indexOf("%") + 1, token.lastIndexOf("%"));
							
							myMessage2.setText(text);
							subMessage2.setText(subText);
							
							new LoadImage().execute(wallThumb2,imgUrl);
														
							myMessage2.setVisibility(View.VISIBLE);
							subMessage2.setVisibility(View.VISIBLE);
							wallThumb2.setVisibility(View.VISIBLE);
							if (referencia != null && referencia.length() > 0){
								wallThumb2.setOnClickListener(new View.OnClickListener() {
		 							@Override
		 							public void onClick(View v) {
										new ExecuteTypeAsyncTask().execute(referencia);
		 							}
		 						});
							}
						}
						if (st.countTokens() > 7){
							String token = st.nextToken();
						
							String text = token.substring(0, token.lastIndexOf("("));
							String subText = token.substring(token.lastIndexOf("(") + 1, token.lastIndexOf(")"));
							String imgUrl = token.substring(token.lastIndexOf("[") + 1, token.lastIndexOf("]"));	
							final String referencia = token.substring(token.indexOf("%") + 1, token.lastIndexOf("%"));
							
							myMessage3.setText(text);
							subMessage3.setText(subText);
							
							new LoadImage().execute(wallThumb3,imgUrl);
														
							myMessage3.setVisibility(View.VISIBLE);
							subMessage3.setVisibility(View.VISIBLE);
							wallThumb3.setVisibility(View.VISIBLE);
							if (referencia != null && referencia.length() > 0){
								wallThumb3.setOnClickListener(new View.OnClickListener() {
		 							@Override
		 							public void onClick(View v) {
										new ExecuteTypeAsyncTask().execute(referencia);
		 							}
		 						});
							}
						}
						if (st.countTokens() > 6){
							String token = st.nextToken();
		
							String text = token.substring(0, token.lastIndexOf("("));
							String subText = token.substring(token.lastIndexOf("(") + 1, token.lastIndexOf(")"));
							String imgUrl = token.substring(token.lastIndexOf("[") + 1, token.lastIndexOf("]"));	
							final String referencia = token.substring(token.indexOf("%") + 1, token.lastIndexOf("%"));
							
							myMessage4.setText(text);
							subMessage4.setText(subText);
							
							new LoadImage().execute(wallThumb4,imgUrl);
									
							myMessage4.setVisibility(View.VISIBLE);
							subMessage4.setVisibility(View.VISIBLE);
							wallThumb4.setVisibility(View.VISIBLE);
							if (referencia != null && referencia.length() > 0){
								wallThumb4.setOnClickListener(new View.OnClickListener() {
		 							@Override
		 							public void onClick(View v) {
										new ExecuteTypeAsyncTask().execute(referencia);
		 							}
		 						});
							}
						}
						if (st.countTokens() > 5){
							String token = st.nextToken();
		
							String text = token.substring(0, token.lastIndexOf("("));
							String subText = token.substring(token.lastIndexOf("(") + 1, token.lastIndexOf(")"));
							String imgUrl = token.substring(token.lastIndexOf("[") + 1, token.lastIndexOf("]"));
							final String referencia = token.substring(token.indexOf("%") + 1, token.lastIndexOf("%"));
							
							myMessage5.setText(text);
							subMessage5.setText(subText);
							
							new LoadImage().execute(wallThumb5,imgUrl);		
														
							myMessage5.setVisibility(View.VISIBLE);
							subMessage5.setVisibility(View.VISIBLE);
							wallThumb5.setVisibility(View.VISIBLE);
							if (referencia != null && referencia.length() > 0){
								wallThumb5.setOnClickListener(new View.OnClickListener() {
		 							@Override
		 							public void onClick(View v) {
										new ExecuteTypeAsyncTask().execute(referencia);
		 							}
		 						});
							}
						}
						if (st.countTokens() > 4){
							String token = st.nextToken();
		
							String text = token.substring(0, token.lastIndexOf("("));
							String subText = token.substring(token.lastIndexOf("(") + 1, token.lastIndexOf(")"));
							String imgUrl = token.substring(token.lastIndexOf("[") + 1, token.lastIndexOf("]"));	
							final String referencia = token.substring(token.indexOf("%") + 1, token.lastIndexOf("%"));
							
							myMessage6.setText(text);
							subMessage6.setText(subText);
							
							new LoadImage().execute(wallThumb6,imgUrl);
														
							myMessage6.setVisibility(View.VISIBLE);
							subMessage6.setVisibility(View.VISIBLE);
							wallThumb6.setVisibility(View.VISIBLE);
							if (referencia != null && referencia.length() > 0){
								wallThumb6.setOnClickListener(new View.OnClickListener() {
		 							@Override
		 							public void onClick(View v) {
										new ExecuteTypeAsyncTask().execute(referencia);
		 							}
		 						});
							}
						}
						if (st.countTokens() > 3){
							String token = st.nextToken();
							
							String text = token.substring(0, token.lastIndexOf("("));
							String subText = token.substring(token.lastIndexOf("(") + 1, token.lastIndexOf(")"));						
							String imgUrl = token.substring(token.lastIndexOf("[") + 1, token.lastIndexOf("]"));
							final String referencia = token.substring(token.indexOf("%") + 1, token.lastIndexOf("%"));
							
							myMessage7.setText(text);
							subMessage7.setText(subText);
							
							new LoadImage().execute(wallThumb7,imgUrl);
									
							myMessage7.setVisibility(View.VISIBLE);
							subMessage7.setVisibility(View.VISIBLE);
							wallThumb7.setVisibility(View.VISIBLE);
							if (referencia != null && referencia.length() > 0){
								wallThumb7.setOnClickListener(new View.OnClickListener() {
		 							@Override
		 							public void onClick(View v) {
										new ExecuteTypeAsyncTask().execute(referencia);
		 							}
		 						});
							}
						}
						if (st.countTokens() > 2){
							String token = st.nextToken();
		
							String text = token.substring(0, token.lastIndexOf("("));
							String subText = token.substring(token.lastIndexOf("(") + 1, token.lastIndexOf(")"));
							String imgUrl = token.substring(token.lastIndexOf("[") + 1, token.lastIndexOf("]"));
							final String referencia = token.substring(token.indexOf("%") + 1, token.lastIndexOf("%"));
							
							myMessage8.setText(text);
							subMessage8.setText(subText);
							
							new LoadImage().execute(wallThumb8,imgUrl);
									
							myMessage8.setVisibility(View.VISIBLE);
							subMessage8.setVisibility(View.VISIBLE);
							wallThumb8.setVisibility(View.VISIBLE);
							if (referencia != null && referencia.length() > 0){
								wallThumb8.setOnClickListener(new View.OnClickListener() {
		 							@Override
		 							public void onClick(View v) {
										new ExecuteTypeAsyncTask().execute(referencia);
		 							}
		 						});
							}
						}
						if (st.countTokens() > 1){
							String token = st.nextToken();
		
							String text = token.substring(0, token.lastIndexOf("("));
							String subText = token.substring(token.lastIndexOf("(") + 1, token.lastIndexOf(")"));
							String imgUrl = token.substring(token.lastIndexOf("[") + 1, token.lastIndexOf("]"));
							final String referencia = token.substring(token.indexOf("%") + 1, token.lastIndexOf("%"));

							myMessage9.setText(text);
							subMessage9.setText(subText);
							
							new LoadImage().execute(wallThumb9,imgUrl);
														
							myMessage9.setVisibility(View.VISIBLE);
							subMessage9.setVisibility(View.VISIBLE);
							wallThumb9.setVisibility(View.VISIBLE);
							if (referencia != null && referencia.length() > 0){
								wallThumb9.setOnClickListener(new View.OnClickListener() {
		 							@Override
		 							public void onClick(View v) {
										new ExecuteTypeAsyncTask().execute(referencia);
		 							}
		 						});
							}
						}
						if (st.countTokens() > 0){
							String token = st.nextToken();
														
							String text = token.substring(0, token.lastIndexOf("("));
							String subText = token.substring(token.lastIndexOf("(") + 1, token.lastIndexOf(")"));	
							String imgUrl = token.substring(token.lastIndexOf("[") + 1, token.lastIndexOf("]"));
							final String referencia = token.substring(token.indexOf("%") + 1, token.lastIndexOf("%"));
							
							myMessage10.setText(text);
							subMessage10.setText(subText);
							
							new LoadImage().execute(wallThumb10,imgUrl);
									
							myMessage10.setVisibility(View.VISIBLE);
							subMessage10.setVisibility(View.VISIBLE);
							wallThumb10.setVisibility(View.VISIBLE);
							if (referencia != null && referencia.length() > 0){
								wallThumb10.setOnClickListener(new View.OnClickListener() {
		 							@Override
		 							public void onClick(View v) {				 								
										new ExecuteTypeAsyncTask().execute(referencia);
		 							}
		 						});
							}
						}
					} else {
						// Plain replies are rendered as HTML; blank text leaves the bubble hidden.
						if (myMessage != null && txt.getText() != null 
								&& txt.getText().trim().length() > 0) {
								myMessage.setText(Html.fromHtml(txt.getText()));
								myMessage.setVisibility(View.VISIBLE);
								if (rlWallMessages == null){
									rlWallMessages = (RelativeLayout)v.findViewById(R.id.wall_messages);
								}
								rlWallMessages.setVisibility(View.VISIBLE);
						} 
					}

					// Fits an attached image to the screen. If the screen is wider or taller than
					// the image, the image keeps its own size. Otherwise the shorter screen side
					// is kept and the other is scaled to the image's ratio. Example: a 720x1280
					// screen and a 1000x2000 image give 720x1440, while a 400x300 image stays
					// 400x300.
					if (txt != null && txt.getImage() != null) {
						DisplayMetrics displaymetrics = new DisplayMetrics();
						getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

						int w = displaymetrics.widthPixels;
						int h = displaymetrics.heightPixels;
						if (w > txt.getImage().getWidth() || h > txt.getImage().getHeight()) {
							w = txt.getImage().getWidth();
							h = txt.getImage().getHeight();
						} else {
							if (w < h) {
								h = (w * txt.getImage().getHeight()) / txt.getImage().getWidth();
							} else {
								w = (h * txt.getImage().getWidth()) / txt.getImage().getHeight();
							}
						}

						Bitmap scaledBitmap = Bitmap.createScaledBitmap(txt.getImage(), w, h, true);
						wallImage.setImageBitmap(scaledBitmap);
						wallImage.setVisibility(View.VISIBLE);
					}

					// Interactive map. JavaScript is enabled and the map page is loaded. When
					// loading finishes, centerAt(lat, lng) runs in the page, and MapasUtil is
					// exposed to it under the name android.
					if (txt!=null && txt.isMap()) {// Es un mapa de posicion
						final String centerURL = "javascript:centerAt("+ txt.getLatitude() + "," + txt.getLongitude() + ")";
						// Carga el MAPA
	
						webView.getSettings().setJavaScriptEnabled(true);
						// Centra el mapa cuando termina de cargar la pagina
						webView.setWebViewClient(new WebViewClient() {
							@Override
							public void onPageFinished(WebView view, String url) {
								view.loadUrl(centerURL);								
							}
						});
						webView.loadUrl("https://maps-host.example/app/mapa2.html");
						webView.addJavascriptInterface(new MapasUtil(txt.getLatitude(), txt.getLongitude(), null), "android");
						webView.setVisibility(View.VISIBLE);
						
					} else if (txt!=null && txt.isClock()){
						// Clock card: the hands are set from the time in the row's text.
						rlAnalogClock = (RelativeLayout) v.findViewById(R.id.rlAnalogClock);
						imgHour = (ImageView) v.findViewById(R.id.imgHour);
						imgMinute = (ImageView) v.findViewById(R.id.imgMinute);
						
						int hours = 0;
						int minutes = 0;
						
						try{
							// The hour is the two characters before the first colon in the text
							// and the minutes the two after it: "Son las 09:30" gives 9 and 30. A
							// parse failure shows 0:00.
							hours = Integer.parseInt(txt.getText().substring(txt.getText().indexOf(":") - 2, txt.getText().indexOf(":")));
							minutes = Integer.parseInt(txt.getText().substring(txt.getText().indexOf(":") + 1, txt.getText().indexOf(":") + 3));
					    } catch (Exception e) {
					    	hours = 0;
					    	minutes = 0;
					    }
						
						// Hours above 12 go through get12Hour before the angle is computed.
						if(hours > 12){
							hours = new HoraMundialUtil().get12Hour(hours);
						}
						
						RotateAnimation rotateAnimationHour = new RotateAnimation(0, hours*360/12, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						rotateAnimationHour.setInterpolator(new LinearInterpolator()); 
						rotateAnimationHour.setDuration(1000); // Duracion 1 segundos  
						// The hands turn from 0 to hours*30 and minutes*6 degrees over one second
						// and stay there because of fillAfter; 9:30 gives 270 and 180 degrees.
						rotateAnimationHour.setFillAfter(true); 
					 
						imgHour.startAnimation(rotateAnimationHour);
					 
						RotateAnimation rotateAnimationMinute = new RotateAnimation(0, minutes*360/60, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						rotateAnimationMinute.setInterpolator(new LinearInterpolator()); 
						rotateAnimationMinute.setDuration(1000); // Duracion 1 segundos  
						rotateAnimationMinute.setFillAfter(true); 
					 
						imgMinute.startAnimation(rotateAnimationMinute);

						myMessage.setVisibility(View.GONE);
						rlAnalogClock.setVisibility(View.VISIBLE);
						
					}
					else if (txt!=null && txt.getWeather()!=null && txt.getWeather().size()>0){
						// Weather card. Entries 0 and 1 are read unconditionally, entries 2 and 3
						// only if present. Entry 0 also fills the current-conditions block.
						rlWeather = (RelativeLayout) v.findViewById(R.id.rlWeather);
						tvWeatherCity = (TextView) v.findViewById(R.id.tvWeatherCity);
						
						tvMaxWeather = (TextView) v.findViewById(R.id.tvMaxWeather);
						tvMinWeather = (TextView) v.findViewById(R.id.tvMinWeather);
						tvHumWeather = (TextView) v.findViewById(R.id.tvHumWeather);
						imWeather = (ImageView) v.findViewById(R.id.imWeather);
						tvActualWeather = (TextView) v.findViewById(R.id.tvActualWeather);
						
						tvWeatherDay1 = (TextView) v.findViewById(R.id.tvWeatherDay1);
						tvWeatherDay2 = (TextView) v.findViewById(R.id.tvWeatherDay2);
						tvWeatherDay3 = (TextView) v.findViewById(R.id.tvWeatherDay3);
						tvWeatherDay4 = (TextView) v.findViewById(R.id.tvWeatherDay4);
						imWeatherDay1 = (ImageView) v.findViewById(R.id.imWeatherDay1);
						imWeatherDay2 = (ImageView) v.findViewById(R.id.imWeatherDay2);
						imWeatherDay3 = (ImageView) v.findViewById(R.id.imWeatherDay3);
						imWeatherDay4 = (ImageView) v.findViewById(R.id.imWeatherDay4);
						
						tvMaxWeatherDay1 = (TextView) v.findViewById(R.id.tvMaxWeatherDay1);
						tvMaxWeatherDay2 = (TextView) v.findViewById(R.id.tvMaxWeatherDay2);
						tvMaxWeatherDay3 = (TextView) v.findViewById(R.id.tvMaxWeatherDay3);
						tvMaxWeatherDay4 = (TextView) v.findViewById(R.id.tvMaxWeatherDay4);

						tvMinWeatherDay1 = (TextView) v.findViewById(R.id.tvMinWeatherDay1);
						tvMinWeatherDay2 = (TextView) v.findViewById(R.id.tvMinWeatherDay2);
						tvMinWeatherDay3 = (TextView) v.findViewById(R.id.tvMinWeatherDay3);
						tvMinWeatherDay4 = (TextView) v.findViewById(R.id.tvMinWeatherDay4);
						
						ImagenesUtil iu = new ImagenesUtil();

						tvWeatherCity.setText(txt.getWeather().get(0).getCiudad());
						tvHumWeather.setText("Hum: "+txt.getWeather().get(0).getHumedad());
						imWeather.setImageBitmap(txt.getWeather().get(0).getImagen());
						
						tvWeatherDay1.setText(txt.getWeather().get(0).getDia());
						tvWeatherDay2.setText(txt.getWeather().get(1).getDia());
						if (txt.getWeather().size()>2){
							tvWeatherDay3.setText(txt.getWeather().get(2).getDia());
							if (txt.getWeather().size()>3){
								tvWeatherDay4.setText(txt.getWeather().get(3).getDia());
							}
						}
						
						// Forecast icons are scaled with ImagenesUtil.getScaledImagen, passing 60.
						imWeatherDay1.setImageBitmap(iu.getScaledImagen(txt.getWeather().get(0).getImagen(), 60));
						imWeatherDay2.setImageBitmap(iu.getScaledImagen(txt.getWeather().get(1).getImagen(), 60));
						if (txt.getWeather().size()>2){
							imWeatherDay3.setImageBitmap(iu.getScaledImagen(txt.getWeather().get(2).getImagen(), 60));
							if (txt.getWeather().size()>3){
								imWeatherDay4.setImageBitmap(iu.getScaledImagen(txt.getWeather().get(3).getImagen(), 60));
							}
						}
						
						// weather_units "c" shows the Celsius fields; any other value shows the
						// Fahrenheit ones.
						if(weather_units.equals("c")){
							tvMaxWeather.setText("Máx: " +txt.getWeather().get(0).getMaximaC()+"º");
							tvMinWeather.setText("Mín: " +txt.getWeather().get(0).getMinimaC()+"º");
							tvActualWeather.setText(txt.getWeather().get(0).getTemperaturaC()+"º");
							
							tvMaxWeatherDay1.setText(txt.getWeather().get(0).getMaximaC()+"º");
							tvMaxWeatherDay2.setText(txt.getWeather().get(1).getMaximaC()+"º");
							if (txt.getWeather().size()>2){
								tvMaxWeatherDay3.setText(txt.getWeather().get(2).getMaximaC()+"º");
								if (txt.getWeather().size()>3){
									tvMaxWeatherDay4.setText(txt.getWeather().get(3).getMaximaC()+"º");
								}
							}
							
							tvMinWeatherDay1.setText(txt.getWeather().get(0).getMinimaC()+"º");
							tvMinWeatherDay2.setText(txt.getWeather().get(1).getMinimaC()+"º");
							if (txt.getWeather().size()>2){
								tvMinWeatherDay3.setText(txt.getWeather().get(2).getMinimaC()+"º");
								if (txt.getWeather().size()>3){
									tvMinWeatherDay4.setText(txt.getWeather().get(3).getMinimaC()+"º");
								}
							}
						} else {
							tvMaxWeather.setText("Máx: " +txt.getWeather().get(0).getMaximaF()+"º");
							tvMinWeather.setText("Mín: " +txt.getWeather().get(0).getMinimaF()+"º");
							tvActualWeather.setText(txt.getWeather().get(0).getTemperaturaF()+"º");
							
							tvMaxWeatherDay1.setText(txt.getWeather().get(0).getMaximaF()+"º");
							tvMaxWeatherDay2.setText(txt.getWeather().get(1).getMaximaF()+"º");
							if (txt.getWeather().size()>2){
								tvMaxWeatherDay3.setText(txt.getWeather().get(2).getMaximaF()+"º");
								if (txt.getWeather().size()>3){
									tvMaxWeatherDay4.setText(txt.getWeather().get(3).getMaximaF()+"º");
								}
							}
							
							tvMinWeatherDay1.setText(txt.getWeather().get(0).getMinimaF()+"º");
							tvMinWeatherDay2.setText(txt.getWeather().get(1).getMinimaF()+"º");
							if (txt.getWeather().size()>2){
								tvMinWeatherDay3.setText(txt.getWeather().get(2).getMinimaF()+"º");
								if (txt.getWeather().size()>3){
									tvMinWeatherDay4.setText(txt.getWeather().get(3).getMinimaF()+"º");
								}
							}
						}
						
						// The current-conditions block is hidden when the row text does not
						// contain "actual"; the forecast stays.
						if (!txt.getText().contains("actual")){
							tvWeatherCity.setVisibility(View.GONE);
							tvMaxWeather.setVisibility(View.GONE);
							tvMinWeather.setVisibility(View.GONE);
							tvHumWeather.setVisibility(View.GONE);
							imWeather.setVisibility(View.GONE);
							tvActualWeather.setVisibility(View.GONE);
						}
						myMessage.setVisibility(View.GONE);
						rlWeather.setVisibility(View.VISIBLE);
					} else if (txt!=null && txt.getCalendar()!=null){
						// Events card from execType186, headed by the date.
						rlCalendar = (RelativeLayout) v.findViewById(R.id.rlCalendar);

						tvCalendarNumDia = (TextView) v.findViewById(R.id.tvCalendarNumDia);
						tvCalendarTextDia = (TextView) v.findViewById(R.id.tvCalendarTextDia);
						tvCalendarTextFecha = (TextView) v.findViewById(R.id.tvCalendarTextFecha);
						tvCalendarDesc = (TextView) v.findViewById(R.id.tvCalendarDesc);
						tvCalendarDesc2 = (TextView) v.findViewById(R.id.tvCalendarDesc2);
						tvCalendarDesc3 = (TextView) v.findViewById(R.id.tvCalendarDesc3);
						
						tvCalendarDesc4 = (TextView) v.findViewById(R.id.tvCalendarDesc4);
						tvCalendarDesc5 = (TextView) v.findViewById(R.id.tvCalendarDesc5);
						tvCalendarDesc6 = (TextView) v.findViewById(R.id.tvCalendarDesc6);
						tvCalendarDesc7 = (TextView) v.findViewById(R.id.tvCalendarDesc7);
						tvCalendarDesc8 = (TextView) v.findViewById(R.id.tvCalendarDesc8);
						tvCalendarDesc9 = (TextView) v.findViewById(R.id.tvCalendarDesc9);
						tvCalendarDesc10 = (TextView) v.findViewById(R.id.tvCalendarDesc10);
						
						tvCalendarNumDia.setText(txt.getCalendar().getDia());
						tvCalendarTextDia.setText(txt.getCalendar().getTextDia());
						tvCalendarTextFecha.setText(txt.getCalendar().getTextMes() + " " + txt.getCalendar().getAnio());
						
						// The message is split on "-", one event per token.
						StringTokenizer st = new StringTokenizer(txt.getCalendar().getMensaje(), "-");
						if (st.countTokens()>0){
							myMessage.setVisibility(View.GONE);						
							 while (st.hasMoreTokens()) {
						        tvCalendarDesc.setText(Html.fromHtml(st.nextToken()));
						        if (st.hasMoreTokens()){
						        	tvCalendarDesc2.setText(Html.fromHtml(st.nextToken()));
							        tvCalendarDesc2.setVisibility(View.VISIBLE);
							        if (st.hasMoreTokens()){
							        	tvCalendarDesc3.setText(Html.fromHtml(st.nextToken()));
								        tvCalendarDesc3.setVisibility(View.VISIBLE);
								        if (st.hasMoreTokens()){
								        	tvCalendarDesc4.setText(Html.fromHtml(st.nextToken()));
								        	tvCalendarDesc4.setVisibility(View.VISIBLE);
									        if (st.hasMoreTokens()){
									        	tvCalendarDesc5.setText(Html.fromHtml(st.nextToken()));
									        	tvCalendarDesc5.setVisibility(View.VISIBLE);
										        if (st.hasMoreTokens()){
										        	tvCalendarDesc6.setText(Html.fromHtml(st.nextToken()));
										        	tvCalendarDesc6.setVisibility(View.VISIBLE);
											        if (st.hasMoreTokens()){
											        	tvCalendarDesc7.setText(Html.fromHtml(st.nextToken()));
											        	tvCalendarDesc7.setVisibility(View.VISIBLE);
												        if (st.hasMoreTokens()){
												        	tvCalendarDesc8.setText(Html.fromHtml(st.nextToken()));
												        	tvCalendarDesc8.setVisibility(View.VISIBLE);
													        if (st.hasMoreTokens()){
													        	tvCalendarDesc9.setText(Html.fromHtml(st.nextToken()));
													        	tvCalendarDesc9.setVisibility(View.VISIBLE);
														        if (st.hasMoreTokens()){
														        	tvCalendarDesc10.setText(Html.fromHtml(st.nextToken()));
														        	tvCalendarDesc10.setVisibility(View.VISIBLE);
														        }
													        }
												        }
											        }
										        }
									        }
								        }
							        }
						       }
						    }
						}else{
							 // A message with no tokens falls back to the row text in the bubble.
							 myMessage.setText(Html.fromHtml(txt.getText()));
							 rlWallMessages.setVisibility(View.VISIBLE);
						}
						rlCalendar.setVisibility(View.VISIBLE);
					} else if (txt!=null && txt.getCalendar2()!=null){						
						// Date card from execType81: day number, weekday, month and year.
						rlCalendar2 = (RelativeLayout) v.findViewById(R.id.rlCalendar2);

						tvCalendarNumDia2 = (TextView) v.findViewById(R.id.tvCalendarNumDia2);
						tvCalendarTextDia2 = (TextView) v.findViewById(R.id.tvCalendarTextDia2);
						tvCalendarTextFecha2 = (TextView) v.findViewById(R.id.tvCalendarTextFecha2);

						tvCalendarNumDia2.setText(txt.getCalendar2().getDia());
						tvCalendarTextDia2.setText(txt.getCalendar2().getTextDia());
						tvCalendarTextFecha2.setText(txt.getCalendar2().getTextMes() + " " + txt.getCalendar2().getAnio());

						myMessage.setVisibility(View.GONE);
						rlCalendar2.setVisibility(View.VISIBLE);
					} else if (txt!=null && txt.getTraductor()!=null){
						// Translation card: both languages and both texts, the texts rendered as
						// HTML.
						rlTraductor = (RelativeLayout) v.findViewById(R.id.rlTraductor);
						tvTraductorOrigenText = (TextView) v.findViewById(R.id.tvTraductorOrigenText);
						tvTraductorDestinoText = (TextView) v.findViewById(R.id.tvTraductorDestinoText);

						tvTraductorOrigen = (TextView) v.findViewById(R.id.tvTraductorOrigen);
						tvTraductorDestino = (TextView) v.findViewById(R.id.tvTraductorDestino);

						myMessage.setVisibility(View.GONE);
						tvTraductorOrigen.setText(txt.getTraductor().getIdiomaOrigen());
						tvTraductorDestino.setText(txt.getTraductor().getIdiomaDestino());							
						tvTraductorOrigenText.setText(Html.fromHtml(txt.getTraductor().getTextoOrigen()));
						tvTraductorDestinoText.setText(Html.fromHtml(txt.getTraductor().getTextoDestino()));
						rlTraductor.setVisibility(View.VISIBLE);
					} else if (txt!=null && txt.getMoneda()!=null){
						// Currency card. Without a closing value, the rate table and chart are
						// hidden and only the conversion lines are left.
						rlMoneda = (RelativeLayout) v.findViewById(R.id.rlMoneda);
						tbMoneda = (LinearLayout) v.findViewById(R.id.tbMoneda);
						imMonedaChart = (ImageView) v.findViewById(R.id.imMonedaChart);
						tvMonedaTitulo = (TextView) v.findViewById(R.id.tvMonedaTitulo);
						tvMonedaCierreValue = (TextView) v.findViewById(R.id.tvMonedaCierreValue);
						tvMonedaAperturaValue = (TextView) v.findViewById(R.id.tvMonedaAperturaValue);
						tvMonedaRangoValue = (TextView) v.findViewById(R.id.tvMonedaRangoValue);
						tvMonedaOrigenValue = (TextView) v.findViewById(R.id.tvMonedaOrigenValue);
						tvMonedaDestinoValue = (TextView) v.findViewById(R.id.tvMonedaDestinoValue);

						myMessage.setVisibility(View.GONE);
						imMonedaChart.setImageBitmap(txt.getMoneda().getImagen());
						tvMonedaTitulo.setText("Cambio " + txt.getMoneda().getOrigen()+"/"+txt.getMoneda().getDestino());	
						tvMonedaCierreValue.setText(txt.getMoneda().getCierre());
						tvMonedaAperturaValue.setText(txt.getMoneda().getApertura());
						tvMonedaRangoValue.setText(txt.getMoneda().getRango());
						tvMonedaOrigenValue.setText(txt.getMoneda().getCantidad_origen() + " " + txt.getMoneda().getOrigen());
						tvMonedaDestinoValue.setText(txt.getMoneda().getCantidad_destino() + " " + txt.getMoneda().getDestino());
						if (txt.getMoneda().getCierre() == null || txt.getMoneda().getCierre().length() == 0) {
							tbMoneda.setVisibility(View.GONE);
							imMonedaChart.setVisibility(View.GONE);
						}
						rlMoneda.setVisibility(View.VISIBLE);
					} else if (txt!=null && txt.getHoroscopo()!=null){
						// Horoscope card: underlined sign, period, date, image and the description
						// as HTML.
						rlHoroscopo = (RelativeLayout) v.findViewById(R.id.rlHoroscopo);
						tvHoroscopoTitulo = (TextView) v.findViewById(R.id.tvHoroscopoTitulo);
						tvHoroscopoPeriod = (TextView) v.findViewById(R.id.tvHoroscopoPeriod);
						tvHoroscopoDate = (TextView) v.findViewById(R.id.tvHoroscopoDate);
						tvHoroscopoDesc = (TextView) v.findViewById(R.id.tvHoroscopoDesc);
						imHoroscopo = (ImageView) v.findViewById(R.id.imHoroscopo);

						myMessage.setVisibility(View.GONE);
						rlHoroscopo.setVisibility(View.VISIBLE);

						tvHoroscopoTitulo.setText(Html.fromHtml("<u>"+txt.getHoroscopo().getSigno()+"</u>"));
						tvHoroscopoPeriod.setText(Html.fromHtml(txt.getHoroscopo().getPeriodo()));
						tvHoroscopoDate.setText(Html.fromHtml(txt.getHoroscopo().getFecha()));
						imHoroscopo.setImageBitmap(txt.getHoroscopo().getImage());
						tvHoroscopoDesc.setText(Html.fromHtml(txt.getHoroscopo().getDescription()));
					} else if (txt!=null && txt.getContacto()!=null){
						// Contact card: name, photo and up to five entries each for phones, emails
						// and addresses.
						rlContact = (RelativeLayout) v.findViewById(R.id.rlContact);
						tvContactName = (TextView) v.findViewById(R.id.tvContactName);
						imContact = (ImageView) v.findViewById(R.id.imContact);
						
						tvContactTelefonoTitle = (TextView) v.findViewById(R.id.tvContactTelefonoTitle);
						lineSeparatorTelefono = v.findViewById(R.id.lineSeparatorTelefono);
						tvContactTypeNum1 = (TextView) v.findViewById(R.id.tvContactTypeNum1);
						tvContactNum1 = (TextView) v.findViewById(R.id.tvContactNum1);
						
						tvContactTypeNum2 = (TextView) v.findViewById(R.id.tvContactTypeNum2);
						tvContactNum2 = (TextView) v.findViewById(R.id.tvContactNum2);
						
						tvContactTypeNum3 = (TextView) v.findViewById(R.id.tvContactTypeNum3);
						tvContactNum3 = (TextView) v.findViewById(R.id.tvContactNum3);
						
						tvContactTypeNum4 = (TextView) v.findViewById(R.id.tvContactTypeNum4);
						tvContactNum4 = (TextView) v.findViewById(R.id.tvContactNum4);
						
						tvContactTypeNum5 = (TextView) v.findViewById(R.id.tvContactTypeNum5);
						tvContactNum5 = (TextView) v.findViewById(R.id.tvContactNum5);
						
						tvContactCorreoTitle = (TextView) v.findViewById(R.id.tvContactCorreoTitle);
						lineSeparatorCorreo = v.findViewById(R.id.lineSeparatorCorreo);
						tvContactTypeCorreo1 = (TextView) v.findViewById(R.id.tvContactTypeCorreo1);
						tvContactCorreo1 = (TextView) v.findViewById(R.id.tvContactCorreo1);
						tvContactTypeCorreo2 = (TextView) v.findViewById(R.id.tvContactTypeCorreo2);
						tvContactCorreo2 = (TextView) v.findViewById(R.id.tvContactCorreo2);
						
						tvContactTypeCorreo3 = (TextView) v.findViewById(R.id.tvContactTypeCorreo3);
						tvContactCorreo3 = (TextView) v.findViewById(R.id.tvContactCorreo3);
						
						tvContactTypeCorreo4 = (TextView) v.findViewById(R.id.tvContactTypeCorreo4);
						tvContactCorreo4 = (TextView) v.findViewById(R.id.tvContactCorreo4);
						
						tvContactTypeCorreo5 = (TextView) v.findViewById(R.id.tvContactTypeCorreo5);
						tvContactCorreo5 = (TextView) v.findViewById(R.id.tvContactCorreo5);
						
						tvContactDireccionTitle = (TextView) v.findViewById(R.id.tvContactDireccionTitle);
						lineSeparatorDireccion = v.findViewById(R.id.lineSeparatorDireccion);
						tvContactTypeDireccion1 = (TextView) v.findViewById(R.id.tvContactTypeDireccion1);
						tvContactDireccion1 = (TextView) v.findViewById(R.id.tvContactDireccion1);
						tvContactTypeDireccion2 = (TextView) v.findViewById(R.id.tvContactTypeDireccion2);
						tvContactDireccion2 = (TextView) v.findViewById(R.id.tvContactDireccion2);
						tvContactTypeDireccion3 = (TextView) v.findViewById(R.id.tvContactTypeDireccion3);
						tvContactDireccion3 = (TextView) v.findViewById(R.id.tvContactDireccion3);
						tvContactTypeDireccion4 = (TextView) v.findViewById(R.id.tvContactTypeDireccion4);
						tvContactDireccion4 = (TextView) v.findViewById(R.id.tvContactDireccion4);
						tvContactTypeDireccion5 = (TextView) v.findViewById(R.id.tvContactTypeDireccion5);
						tvContactDireccion5 = (TextView) v.findViewById(R.id.tvContactDireccion5);

						myMessage.setVisibility(View.GONE);
						rlContact.setVisibility(View.VISIBLE);
						tvContactName.setText(txt.getContacto().getNombre());
						imContact.setImageBitmap(txt.getContacto().getImagen());
						HashMap<String, String> hmTelefonos = txt.getContacto().getTelefonos();
						// Each map is keyed by the value (number, email or address) and maps to
						// its type label. Entries come in HashMap iteration order, which is not
						// insertion order. A section's title and separator are shown only when its
						// map has an entry; a null map, as execType46 and 47 set, leaves that
						// section untouched.
						if (hmTelefonos != null){
							Iterator<String> it = hmTelefonos.keySet().iterator();
							if (it.hasNext()) {
								String key=it.next();
								tvContactTypeNum1.setText(hmTelefonos.get(key));
								tvContactNum1.setText(key);
								tvContactTelefonoTitle.setVisibility(View.VISIBLE);
								lineSeparatorTelefono.setVisibility(View.VISIBLE);
								tvContactTypeNum1.setVisibility(View.VISIBLE);
								tvContactNum1.setVisibility(View.VISIBLE);
							}
							if (it.hasNext()) {
								String key=it.next();
								tvContactTypeNum2.setText(hmTelefonos.get(key));
								tvContactNum2.setText(key);
								tvContactTypeNum2.setVisibility(View.VISIBLE);
								tvContactNum2.setVisibility(View.VISIBLE);
							}
							if (it.hasNext()) {
								String key=it.next();
								tvContactTypeNum3.setText(hmTelefonos.get(key));
								tvContactNum3.setText(key);
								tvContactTypeNum3.setVisibility(View.VISIBLE);
								tvContactNum3.setVisibility(View.VISIBLE);
							}
							if (it.hasNext()) {
								String key=it.next();
								tvContactTypeNum4.setText(hmTelefonos.get(key));
								tvContactNum4.setText(key);
								tvContactTypeNum4.setVisibility(View.VISIBLE);
								tvContactNum4.setVisibility(View.VISIBLE);
							}
							if (it.hasNext()) {
								String key=it.next();
								tvContactTypeNum5.setText(hmTelefonos.get(key));
								tvContactNum5.setText(key);
								tvContactTypeNum5.setVisibility(View.VISIBLE);
								tvContactNum5.setVisibility(View.VISIBLE);
							}
						}
						HashMap<String, String> hmCorreos = txt.getContacto().getCorreos();
						if (hmCorreos != null){
							Iterator<String> it = hmCorreos.keySet().iterator();
							if (it.hasNext()) {
								String key=it.next();
								tvContactTypeCorreo1.setText(hmCorreos.get(key));
								tvContactCorreo1.setText(key);
								tvContactCorreoTitle.setVisibility(View.VISIBLE);
								lineSeparatorCorreo.setVisibility(View.VISIBLE);
								tvContactTypeCorreo1.setVisibility(View.VISIBLE);
								tvContactCorreo1.setVisibility(View.VISIBLE);
							}
							if (it.hasNext()) {
								String key=it.next();
								tvContactTypeCorreo2.setText(hmCorreos.get(key));
								tvContactCorreo2.setText(key);
								tvContactTypeCorreo2.setVisibility(View.VISIBLE);
								tvContactCorreo2.setVisibility(View.VISIBLE);
							}
							if (it.hasNext()) {
								String key=it.next();
								tvContactTypeCorreo3.setText(hmCorreos.get(key));
								tvContactCorreo3.setText(key);
								tvContactTypeCorreo3.setVisibility(View.VISIBLE);
								tvContactCorreo3.setVisibility(View.VISIBLE);
							}
							if (it.hasNext()) {
								String key=it.next();
								tvContactTypeCorreo4.setText(hmCorreos.get(key));
								tvContactCorreo4.setText(key);
								tvContactTypeCorreo4.setVisibility(View.VISIBLE);
								tvContactCorreo4.setVisibility(View.VISIBLE);
							}
							if (it.hasNext()) {
								String key=it.next();
								tvContactTypeCorreo5.setText(hmCorreos.get(key));
								tvContactCorreo5.setText(key);
								tvContactTypeCorreo5.setVisibility(View.VISIBLE);
								tvContactCorreo5.setVisibility(View.VISIBLE);
							}					
						}
						HashMap<String, String> hmDirecciones = txt.getContacto().getDirecciones();
						if (hmDirecciones != null){
							Iterator<String> it = hmDirecciones.keySet().iterator();
							if (it.hasNext()) {
								String key=it.next();
								tvContactTypeDireccion1.setText(hmDirecciones.get(key));
								tvContactDireccion1.setText(key);
								tvContactDireccionTitle.setVisibility(View.VISIBLE);
								lineSeparatorDireccion.setVisibility(View.VISIBLE);
								tvContactTypeDireccion1.setVisibility(View.VISIBLE);
								tvContactDireccion1.setVisibility(View.VISIBLE);
							}
							if (it.hasNext()) {
								String key=it.next();
								tvContactTypeDireccion2.setText(hmDirecciones.get(key));
								tvContactDireccion2.setText(key);
								tvContactTypeDireccion2.setVisibility(View.VISIBLE);
								tvContactDireccion2.setVisibility(View.VISIBLE);
							}
							if (it.hasNext()) {
								String key=it.next();
								tvContactTypeDireccion3.setText(hmDirecciones.get(key));
								tvContactDireccion3.setText(key);
								tvContactTypeDireccion3.setVisibility(View.VISIBLE);
								tvContactDireccion3.setVisibility(View.VISIBLE);
							}
							if (it.hasNext()) {
								String key=it.next();
								tvContactTypeDireccion4.setText(hmDirecciones.get(key));
								tvContactDireccion4.setText(key);
								tvContactTypeDireccion4.setVisibility(View.VISIBLE);
								tvContactDireccion4.setVisibility(View.VISIBLE);
							}
							if (it.hasNext()) {
								String key=it.next();
								tvContactTypeDireccion5.setText(hmDirecciones.get(key));
								tvContactDireccion5.setText(key);
								tvContactTypeDireccion5.setVisibility(View.VISIBLE);
								tvContactDireccion5.setVisibility(View.VISIBLE);
							}					
						}
					} else if (txt!=null && txt.getDefinicion() !=null){							
						// Definition card: the first definition is always set, and the second to
						// fifth only when not null, each with its separator line.
						rlDefinicion = (RelativeLayout)  v.findViewById(R.id.rlDefinicion);
						tvDefinicionTitulo = (TextView)  v.findViewById(R.id.tvDefinicionTitulo);
						tvDefinicionTitulo2 = (TextView)  v.findViewById(R.id.tvDefinicionTitulo2);
						tvDefinicionValue = (TextView)  v.findViewById(R.id.tvDefinicionValue);
						tvDefinicionValue1 = (TextView)  v.findViewById(R.id.tvDefinicionValue1);
						tvDefinicionValue2 = (TextView)  v.findViewById(R.id.tvDefinicionValue2);
						tvDefinicionValue3 = (TextView)  v.findViewById(R.id.tvDefinicionValue3);
						tvDefinicionValue4 = (TextView)  v.findViewById(R.id.tvDefinicionValue4);
						tvDefinicionValue5 = (TextView)  v.findViewById(R.id.tvDefinicionValue5);
						title_message_line2 = v.findViewById(R.id.title_message_line2);
						title_message_line3 = v.findViewById(R.id.title_message_line3);
						title_message_line4 = v.findViewById(R.id.title_message_line4);
						title_message_line5 = v.findViewById(R.id.title_message_line5);
					
					
						myMessage.setVisibility(View.GONE);
						rlDefinicion.setVisibility(View.VISIBLE);
						tvDefinicionTitulo.setText("Palabra");
						tvDefinicionTitulo2.setText("Definición");
						tvDefinicionValue.setText(txt.getDefinicion().getPalabra());
						tvDefinicionValue1.setText(Html.fromHtml(txt.getDefinicion().getDefincion1()));
						if (txt.getDefinicion().getDefincion2() != null){
							tvDefinicionValue2.setText(Html.fromHtml(txt.getDefinicion().getDefincion2()));
							tvDefinicionValue2.setVisibility(View.VISIBLE);
							title_message_line2.setVisibility(View.VISIBLE);	
						}
						if (txt.getDefinicion().getDefincion3() != null){
							tvDefinicionValue3.setText(Html.fromHtml(txt.getDefinicion().getDefincion3()));
							tvDefinicionValue3.setVisibility(View.VISIBLE);
							title_message_line3.setVisibility(View.VISIBLE);	
						}
						if (txt.getDefinicion().getDefincion4() != null){
							tvDefinicionValue4.setText(Html.fromHtml(txt.getDefinicion().getDefincion4()));
							tvDefinicionValue4.setVisibility(View.VISIBLE);
							title_message_line4.setVisibility(View.VISIBLE);	
						}
						if (txt.getDefinicion().getDefincion5() != null){
							tvDefinicionValue5.setText(Html.fromHtml(txt.getDefinicion().getDefincion5()));
							tvDefinicionValue5.setVisibility(View.VISIBLE);
							title_message_line5.setVisibility(View.VISIBLE);	
						}
					} else if (txt!=null && txt.getBiblia()!=null){							
						// Bible card. The separator fields are reused here with this card's ids.
						rlBiblia = (RelativeLayout)  v.findViewById(R.id.rlBiblia);
						tvBibliaTitulo = (TextView)  v.findViewById(R.id.tvBibliaTitulo);
						tvBibliaValue1 = (TextView)  v.findViewById(R.id.tvBibliaValue1);
						tvBibliaValue2 = (TextView)  v.findViewById(R.id.tvBibliaValue2);
						tvBibliaValue3 = (TextView)  v.findViewById(R.id.tvBibliaValue3);
						tvBibliaValue4 = (TextView)  v.findViewById(R.id.tvBibliaValue4);
						tvBibliaValue5 = (TextView)  v.findViewById(R.id.tvBibliaValue5);
						title_message_line2 = v.findViewById(R.id.biblia_title_message_line2);
						title_message_line3 = v.findViewById(R.id.biblia_title_message_line3);
						title_message_line4 = v.findViewById(R.id.biblia_title_message_line4);
						title_message_line5 = v.findViewById(R.id.biblia_title_message_line5);
											
						myMessage.setVisibility(View.GONE);
						rlBiblia.setVisibility(View.VISIBLE);
						tvBibliaTitulo.setText(txt.getBiblia().getTermino());
						
						// The first result is read unconditionally, so the list must hold at least
						// one; results 2 to 5 appear when present.
						tvBibliaValue1.setText(Html.fromHtml(txt.getBiblia().getResultados().get(0)));
						if (txt.getBiblia()!=null && 
								txt.getBiblia().getResultados()!=null && 
								txt.getBiblia().getResultados().size() > 1){
							tvBibliaValue2.setText(Html.fromHtml(txt.getBiblia().getResultados().get(1)));
							tvBibliaValue2.setVisibility(View.VISIBLE);
							title_message_line2.setVisibility(View.VISIBLE);	
						}
						if (txt.getBiblia()!=null && 
								txt.getBiblia().getResultados()!=null && 
								txt.getBiblia().getResultados().size() > 2){
							tvBibliaValue3.setText(Html.fromHtml(txt.getBiblia().getResultados().get(2)));
							tvBibliaValue3.setVisibility(View.VISIBLE);
							title_message_line3.setVisibility(View.VISIBLE);
						}
						if (txt.getBiblia()!=null && 
								txt.getBiblia().getResultados()!=null && 
								txt.getBiblia().getResultados().size() > 3){
							tvBibliaValue4.setText(Html.fromHtml(txt.getBiblia().getResultados().get(3)));
							tvBibliaValue4.setVisibility(View.VISIBLE);
							title_message_line4.setVisibility(View.VISIBLE);	
						}
						if (txt.getBiblia()!=null && 
								txt.getBiblia().getResultados()!=null && 
								txt.getBiblia().getResultados().size() > 4){
							tvBibliaValue5.setText(Html.fromHtml(txt.getBiblia().getResultados().get(4)));
							tvBibliaValue5.setVisibility(View.VISIBLE);
							title_message_line5.setVisibility(View.VISIBLE);
						}					
					} else if (txt!=null && txt.getRoute()!=null){							
						// Route card. The destination coordinates and the mode are copied into
						// finals for the navigation button's listener.
						final String destinoLat = txt.getRoute().getDirecciones().getDestinoLat();
						final String destinoLng = txt.getRoute().getDirecciones().getDestinoLng();
						final String mode = txt.getRoute().getMode();
						rlRoute = (RelativeLayout)  v.findViewById(R.id.rlRoute);
						tvRoute = (TextView)  v.findViewById(R.id.tvRoute);
						ivRoute = (ImageView)  v.findViewById(R.id.ivRoute);
						wvRoute = (WebView)  v.findViewById(R.id.wvRoute);
						btRouteIndicaciones = (Button)  v.findViewById(R.id.btRouteIndicaciones);
						tvRouteTitulo = (TextView)  v.findViewById(R.id.tvRouteTitulo);
						tvRouteTitulo2 = (TextView)  v.findViewById(R.id.tvRouteTitulo2);
						// The directions button toggles this row's directions text and its second
						// title together. Both start from the visibility set by whichever display
						// branch runs below.
						final TextView rowRoute = tvRoute, rowRouteTitulo2 = tvRouteTitulo2;
						btRouteIndicaciones.setOnClickListener(new android.view.View.OnClickListener() {
							
							@Override
							public void onClick(View view) {
								if(rowRoute.getVisibility() == View.VISIBLE){
									rowRouteTitulo2.setVisibility(View.GONE);
									rowRoute.setVisibility(View.GONE);
								} else {
									rowRouteTitulo2.setVisibility(View.VISIBLE);
									rowRoute.setVisibility(View.VISIBLE);
								}
								
							}
						});
						
						// The navigation button is wired and shown only when the route has a geo
						// bean and its origin equals the geo bean's description.
						if(txt.getRoute().getGeoBean() != null && txt.getRoute().getOrigen().equals(txt.getRoute().getGeoBean().getDescripcion())) {
							btRouteNavegar = (Button)  v.findViewById(R.id.btRouteNavegar);
							btRouteNavegar.setOnClickListener(new android.view.View.OnClickListener() {
								@Override
								public void onClick(View view) {						
									decir = "Abriendo Navigation";
									// Navigation intent to the destination coordinates; walking
									// routes append mode=w.
									String uri = "google.navigation:q=" + destinoLat + "," + destinoLng;
									if(mode.equals("google.maps.DirectionsTravelMode.WALKING")) {
										uri = uri + "&mode=w";
									}
								    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
								    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								    startActivity(intent); 						
								}
							});
							btRouteNavegar.setVisibility(View.VISIBLE);
						}
											
						myMessage.setVisibility(View.GONE);
						rlRoute.setVisibility(View.VISIBLE);
						tvRoute.setText(Html.fromHtml(txt.getText()));
						
						// Display choice: the interactive map when the route is flagged and has a
						// geo bean; else the static image, scaled like the row image; else the
						// directions text, shown open with the toggle button hidden.
						if(txt.getRoute().isMap() && txt.getRoute().getGeoBean() != null) {
							final String centerURL = "javascript:centerAt("+ txt.getRoute().getGeoBean().getLatitude() + "," + txt.getRoute().getGeoBean().getLongitude() + ")";
							// Carga el MAPA
							wvRoute.getSettings().setJavaScriptEnabled(true);
							// Centra el mapa cuando termina de cargar la pagina
							wvRoute.setWebViewClient(new WebViewClient() {
								@Override
								public void onPageFinished(WebView view, String url) {
									view.loadUrl(centerURL);
								}
							});
							wvRoute.loadUrl("https://maps-host.example/app/ruta2.html");
							MapasUtil mu = new MapasUtil(txt.getRoute().getGeoBean().getLatitude(), txt.getRoute().getGeoBean().getLongitude(), txt.getRoute().getOrigen(), txt.getRoute().getDestino(), txt.getRoute().getMode());
							wvRoute.addJavascriptInterface(mu, "android");
							wvRoute.setVisibility(View.VISIBLE);
							btRouteIndicaciones.setVisibility(View.VISIBLE);
							tvRouteTitulo.setVisibility(View.VISIBLE);
						} else if (txt.getRoute().getImagen()!=null){
							DisplayMetrics displaymetrics = new DisplayMetrics();
							getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
							
							int w = displaymetrics.widthPixels;
							int h = displaymetrics.heightPixels;
							// Same fitting rule as the row image: native size when the screen is
							// larger in either dimension, otherwise scaled along the longer side.
							if (w > txt.getRoute().getImagen().getWidth() || h > txt.getRoute().getImagen().getHeight()){
								w = txt.getRoute().getImagen().getWidth();
								h = txt.getRoute().getImagen().getHeight();
							} else {
								if (w < h){
									h = (w * txt.getRoute().getImagen().getHeight()) / txt.getRoute().getImagen().getWidth();
								} else {
									w = (h * txt.getRoute().getImagen().getWidth()) / txt.getRoute().getImagen().getHeight();
								}
							}
							
							Bitmap scaledBitmap = Bitmap.createScaledBitmap(txt.getRoute().getImagen(), w, h, true);
							ivRoute.setImageBitmap(scaledBitmap);
							ivRoute.setVisibility(View.VISIBLE);	
							btRouteIndicaciones.setVisibility(View.VISIBLE);
							tvRouteTitulo.setVisibility(View.VISIBLE);
						} else {
							// Text-only route: the steps are shown at once, so the toggle button
							// is hidden.
							tvRoute.setVisibility(View.VISIBLE);
							btRouteIndicaciones.setVisibility(View.GONE);
							tvRouteTitulo2.setVisibility(View.VISIBLE);
						}
					} else if (txt!=null && (txt.getNoticias() != null || txt.getImagenes() != null || txt.isMusic())){
						// News, image and music rows have their content in the panels below the
						// list. With any theme except Default, the row's bubble is hidden.
						if(theme != null && !theme.equals("Default")) {
							layoutMessageVita.setVisibility(View.GONE);
						}
					} else if (txt!=null && txt.getSms()!=null){
						// SMS card: the recipient as "name <phone>" when both are known, or the
						// phone alone when the name is missing, plus the text when present.
						rlMessage = (RelativeLayout)  v.findViewById(R.id.rlMessage);
						tvMessageContent = (TextView)  v.findViewById(R.id.tvMessageContent);
						tvMessageTo = (TextView)  v.findViewById(R.id.tvMessageTo);
						rlMessage.setVisibility(View.VISIBLE);
						if (txt.getSms().getName()!=null){
							if (txt.getSms().getPhone()!=null){
								tvMessageTo.setText(txt.getSms().getName()+ " <" + txt.getSms().getPhone() + ">");
								tvMessageTo.setVisibility(View.VISIBLE);
							}
						}else{
							if (txt.getSms().getPhone()!=null){
								tvMessageTo.setText(txt.getSms().getPhone());
								tvMessageTo.setVisibility(View.VISIBLE);
							}
						}
						if (txt.getSms().getMessage()!=null){
							tvMessageContent.setText(txt.getSms().getMessage());
							tvMessageContent.setVisibility(View.VISIBLE);								
						}				
					} else if (txt!=null && txt.getLoteria()!=null){
						// Lottery cards: the first non-null game bean picks the layout. A
						// one-character number gets left padding 15; a longer one gets 9, or 8 on
						// the last ball.
						if (txt.getLoteria().getPrimitivaBean()!=null){
							// Primitiva: six numbers, complementario, reintegro and joker, and
							// twelve prize rows, six for the draw and six for the joker, all read
							// by index, so the prize list must hold at least twelve.
							rlLottery = (RelativeLayout)  v.findViewById(R.id.rlLotteryPrimitiva);
							tvTitleLottery = (TextView)  v.findViewById(R.id.tvTitleLotteryPrimitiva);
							tvBola1 = (TextView)  v.findViewById(R.id.tvBola1Primitiva);
							tvBola2 = (TextView)  v.findViewById(R.id.tvBola2Primitiva);
							tvBola3 = (TextView)  v.findViewById(R.id.tvBola3Primitiva);
							tvBola4 = (TextView)  v.findViewById(R.id.tvBola4Primitiva);	
							tvBola5 = (TextView)  v.findViewById(R.id.tvBola5Primitiva);
							tvBola6 = (TextView)  v.findViewById(R.id.tvBola6Primitiva);
							tvBola7 = (TextView)  v.findViewById(R.id.tvBolaCPrimitiva);
							tvBola8 = (TextView)  v.findViewById(R.id.tvBolaRPrimitiva);						
							tvJokerResultado = (TextView)  v.findViewById(R.id.tvJokerResultadoPrimitiva);
							tvPremios = (TextView)  v.findViewById(R.id.tvPremiosPrimitiva);
							tvCat1 = (TextView)  v.findViewById(R.id.tvCategoria1Primitiva);
							tvAce1 = (TextView)  v.findViewById(R.id.tvAcertantes1Primitiva);
							tvPre1 = (TextView)  v.findViewById(R.id.tvPremios1Primitiva);
							tvCat2 = (TextView)  v.findViewById(R.id.tvCategoria2Primitiva);
							tvAce2 = (TextView)  v.findViewById(R.id.tvAcertantes2Primitiva);
							tvPre2 = (TextView)  v.findViewById(R.id.tvPremios2Primitiva);
							tvCat3 = (TextView)  v.findViewById(R.id.tvCategoria3Primitiva);
							tvAce3 = (TextView)  v.findViewById(R.id.tvAcertantes3Primitiva);
							tvPre3 = (TextView)  v.findViewById(R.id.tvPremios3Primitiva);
							tvCat4 = (TextView)  v.findViewById(R.id.tvCategoria4Primitiva);
							tvAce4 = (TextView)  v.findViewById(R.id.tvAcertantes4Primitiva);
							tvPre4 = (TextView)  v.findViewById(R.id.tvPremios4Primitiva);
							tvCat5 = (TextView)  v.findViewById(R.id.tvCategoria5Primitiva);
							tvAce5 = (TextView)  v.findViewById(R.id.tvAcertantes5Primitiva);
							tvPre5 = (TextView)  v.findViewById(R.id.tvPremios5Primitiva);
							tvCat6 = (TextView)  v.findViewById(R.id.tvCategoria6Primitiva);
							tvAce6 = (TextView)  v.findViewById(R.id.tvAcertantes6Primitiva);
							tvPre6 = (TextView)  v.findViewById(R.id.tvPremios6Primitiva);
							tvCat7 = (TextView)  v.findViewById(R.id.tvCategoria1Joker);
							tvAce7 = (TextView)  v.findViewById(R.id.tvAcertantes1Joker);
							tvPre7 = (TextView)  v.findViewById(R.id.tvPremios1Joker);
							tvCat8 = (TextView)  v.findViewById(R.id.tvCategoria2Joker);
							tvAce8 = (TextView)  v.findViewById(R.id.tvAcertantes2Joker);
							tvPre8 = (TextView)  v.findViewById(R.id.tvPremios2Joker);
							tvCat9 = (TextView)  v.findViewById(R.id.tvCategoria3Joker);
							tvAce9 = (TextView)  v.findViewById(R.id.tvAcertantes3Joker);
							tvPre9 = (TextView)  v.findViewById(R.id.tvPremios3Joker);
							tvCat10 = (TextView)  v.findViewById(R.id.tvCategoria4Joker);
							tvAce10 = (TextView)  v.findViewById(R.id.tvAcertantes4Joker);
							tvPre10 = (TextView)  v.findViewById(R.id.tvPremios4Joker);
							tvCat11 = (TextView)  v.findViewById(R.id.tvCategoria5Joker);
							tvAce11 = (TextView)  v.findViewById(R.id.tvAcertantes5Joker);
							tvPre11 = (TextView)  v.findViewById(R.id.tvPremios5Joker);
							tvCat12 = (TextView)  v.findViewById(R.id.tvCategoria6Joker);
							tvAce12 = (TextView)  v.findViewById(R.id.tvAcertantes6Joker);
							tvPre12 = (TextView)  v.findViewById(R.id.tvPremios6Joker);
							
							rlLottery.setVisibility(View.VISIBLE);
							tvTitleLottery.setText(txt.getLoteria().getTitle());
									
							tvBola1.setText(txt.getLoteria().getPrimitivaBean().getCombinacion().get(0));
							tvBola2.setText(txt.getLoteria().getPrimitivaBean().getCombinacion().get(1));
							tvBola3.setText(txt.getLoteria().getPrimitivaBean().getCombinacion().get(2));
							tvBola4.setText(txt.getLoteria().getPrimitivaBean().getCombinacion().get(3));
							tvBola5.setText(txt.getLoteria().getPrimitivaBean().getCombinacion().get(4));
							tvBola6.setText(txt.getLoteria().getPrimitivaBean().getCombinacion().get(5));
							tvBola7.setText(txt.getLoteria().getPrimitivaBean().getComplementario());
							tvBola8.setText(txt.getLoteria().getPrimitivaBean().getReintegro());
							tvJokerResultado.setText(txt.getLoteria().getPrimitivaBean().getJoker());
							
							tvPremios.setText(txt.getLoteria().getPrimitivaBean().getShortDescrition());
							tvCat1.setText(txt.getLoteria().getPremios().get(0).getCategoria());
							tvCat2.setText(txt.getLoteria().getPremios().get(1).getCategoria());
							tvCat3.setText(txt.getLoteria().getPremios().get(2).getCategoria());
							tvCat4.setText(txt.getLoteria().getPremios().get(3).getCategoria());
							tvCat5.setText(txt.getLoteria().getPremios().get(4).getCategoria());
							tvCat6.setText(txt.getLoteria().getPremios().get(5).getCategoria());
							
							tvAce1.setText(txt.getLoteria().getPremios().get(0).getAcertantes());
							tvAce2.setText(txt.getLoteria().getPremios().get(1).getAcertantes());
							tvAce3.setText(txt.getLoteria().getPremios().get(2).getAcertantes());
							tvAce4.setText(txt.getLoteria().getPremios().get(3).getAcertantes());
							tvAce5.setText(txt.getLoteria().getPremios().get(4).getAcertantes());
							tvAce6.setText(txt.getLoteria().getPremios().get(5).getAcertantes());
							
							tvPre1.setText(txt.getLoteria().getPremios().get(0).getPremio());
							tvPre2.setText(txt.getLoteria().getPremios().get(1).getPremio());
							tvPre3.setText(txt.getLoteria().getPremios().get(2).getPremio());
							tvPre4.setText(txt.getLoteria().getPremios().get(3).getPremio());
							tvPre5.setText(txt.getLoteria().getPremios().get(4).getPremio());
							tvPre6.setText(txt.getLoteria().getPremios().get(5).getPremio());
							
							tvCat7.setText(txt.getLoteria().getPremios().get(6).getCategoria());
							tvCat8.setText(txt.getLoteria().getPremios().get(7).getCategoria());
							tvCat9.setText(txt.getLoteria().getPremios().get(8).getCategoria());
							tvCat10.setText(txt.getLoteria().getPremios().get(9).getCategoria());
							tvCat11.setText(txt.getLoteria().getPremios().get(10).getCategoria());
							tvCat12.setText(txt.getLoteria().getPremios().get(11).getCategoria());
							tvAce7.setText(txt.getLoteria().getPremios().get(6).getAcertantes());
							tvAce8.setText(txt.getLoteria().getPremios().get(7).getAcertantes());
							tvAce9.setText(txt.getLoteria().getPremios().get(8).getAcertantes());
							tvAce10.setText(txt.getLoteria().getPremios().get(9).getAcertantes());
							tvAce11.setText(txt.getLoteria().getPremios().get(10).getAcertantes());
							tvAce12.setText(txt.getLoteria().getPremios().get(11).getAcertantes());
							
							tvPre7.setText(txt.getLoteria().getPremios().get(6).getPremio());
							tvPre8.setText(txt.getLoteria().getPremios().get(7).getPremio());
							tvPre9.setText(txt.getLoteria().getPremios().get(8).getPremio());
							tvPre10.setText(txt.getLoteria().getPremios().get(9).getPremio());
							tvPre11.setText(txt.getLoteria().getPremios().get(10).getPremio());
							tvPre12.setText(txt.getLoteria().getPremios().get(11).getPremio());
							
							// Padding follows the number's length, so a single digit is not drawn
							// at the left edge of the ball.
							if (txt.getLoteria().getPrimitivaBean().getCombinacion().get(0).length() > 1) {
								tvBola1.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola1.setPadding(15, 6, 0, 0);
							}
							
							if (txt.getLoteria().getPrimitivaBean().getCombinacion().get(1).length() > 1) {
								tvBola2.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola2.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getPrimitivaBean().getCombinacion().get(2).length() > 1) {
								tvBola3.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola3.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getPrimitivaBean().getCombinacion().get(3).length() > 1) {
								tvBola4.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola4.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getPrimitivaBean().getCombinacion().get(4).length() > 1) {
								tvBola5.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola5.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getPrimitivaBean().getCombinacion().get(5).length() > 1) {
								tvBola6.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola6.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getPrimitivaBean().getComplementario().length() > 1) {
								tvBola7.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola7.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getPrimitivaBean().getReintegro().length() > 1) {
								tvBola8.setPadding(8, 6, 0, 0);
							}
							else {
								tvBola8.setPadding(15, 6, 0, 0);
							}

						} else if (txt.getLoteria().getLototurfBean()!=null){
							// Lototurf: six numbers, the horse in the complementary slot,
							// reintegro, and eight prize rows read by index.
							rlLottery = (RelativeLayout)  v.findViewById(R.id.rlLotteryLototurf);
							tvTitleLottery = (TextView)  v.findViewById(R.id.tvTitleLotteryLototurf);
							tvBola1 = (TextView)  v.findViewById(R.id.tvBola1Lototurf);
							tvBola2 = (TextView)  v.findViewById(R.id.tvBola2Lototurf);
							tvBola3 = (TextView)  v.findViewById(R.id.tvBola3Lototurf);
							tvBola4 = (TextView)  v.findViewById(R.id.tvBola4Lototurf);	
							tvBola5 = (TextView)  v.findViewById(R.id.tvBola5Lototurf);
							tvBola6 = (TextView)  v.findViewById(R.id.tvBola6Lototurf);
							tvBola7 = (TextView)  v.findViewById(R.id.tvBolaCLototurf);
							tvBola8 = (TextView)  v.findViewById(R.id.tvBolaRLototurf);						
							tvPremios = (TextView)  v.findViewById(R.id.tvPremiosLototurf);
							
							tvCat1 = (TextView)  v.findViewById(R.id.tvCategoria1Lototurf);
							tvAce1 = (TextView)  v.findViewById(R.id.tvAcertantes1Lototurf);
							tvPre1 = (TextView)  v.findViewById(R.id.tvPremios1Lototurf);
							tvCat2 = (TextView)  v.findViewById(R.id.tvCategoria2Lototurf);
							tvAce2 = (TextView)  v.findViewById(R.id.tvAcertantes2Lototurf);
							tvPre2 = (TextView)  v.findViewById(R.id.tvPremios2Lototurf);
							tvCat3 = (TextView)  v.findViewById(R.id.tvCategoria3Lototurf);
							tvAce3 = (TextView)  v.findViewById(R.id.tvAcertantes3Lototurf);
							tvPre3 = (TextView)  v.findViewById(R.id.tvPremios3Lototurf);
							tvCat4 = (TextView)  v.findViewById(R.id.tvCategoria4Lototurf);
							tvAce4 = (TextView)  v.findViewById(R.id.tvAcertantes4Lototurf);
							tvPre4 = (TextView)  v.findViewById(R.id.tvPremios4Lototurf);
							tvCat5 = (TextView)  v.findViewById(R.id.tvCategoria5Lototurf);
							tvAce5 = (TextView)  v.findViewById(R.id.tvAcertantes5Lototurf);
							tvPre5 = (TextView)  v.findViewById(R.id.tvPremios5Lototurf);
							tvCat6 = (TextView)  v.findViewById(R.id.tvCategoria6Lototurf);
							tvAce6 = (TextView)  v.findViewById(R.id.tvAcertantes6Lototurf);
							tvPre6 = (TextView)  v.findViewById(R.id.tvPremios6Lototurf);
							tvCat7 = (TextView)  v.findViewById(R.id.tvCategoria7Lototurf);
							tvAce7 = (TextView)  v.findViewById(R.id.tvAcertantes7Lototurf);
							tvPre7 = (TextView)  v.findViewById(R.id.tvPremios7Lototurf);
							tvCat8 = (TextView)  v.findViewById(R.id.tvCategoria8Lototurf);
							tvAce8 = (TextView)  v.findViewById(R.id.tvAcertantes8Lototurf);
							tvPre8 = (TextView)  v.findViewById(R.id.tvPremios8Lototurf);
							
							rlLottery.setVisibility(View.VISIBLE);
							tvTitleLottery.setText(txt.getLoteria().getTitle());		
							tvBola1.setText(txt.getLoteria().getLototurfBean().getCombinacion().get(0));
							tvBola2.setText(txt.getLoteria().getLototurfBean().getCombinacion().get(1));
							tvBola3.setText(txt.getLoteria().getLototurfBean().getCombinacion().get(2));
							tvBola4.setText(txt.getLoteria().getLototurfBean().getCombinacion().get(3));
							tvBola5.setText(txt.getLoteria().getLototurfBean().getCombinacion().get(4));
							tvBola6.setText(txt.getLoteria().getLototurfBean().getCombinacion().get(5));
							tvBola7.setText(txt.getLoteria().getLototurfBean().getCaballo());
							tvBola8.setText(txt.getLoteria().getLototurfBean().getReintegro());
							tvPremios.setText(txt.getLoteria().getLototurfBean().getShortDescrition());
							tvCat1.setText(txt.getLoteria().getPremios().get(0).getCategoria());
							tvCat2.setText(txt.getLoteria().getPremios().get(1).getCategoria());
							tvCat3.setText(txt.getLoteria().getPremios().get(2).getCategoria());
							tvCat4.setText(txt.getLoteria().getPremios().get(3).getCategoria());
							tvCat5.setText(txt.getLoteria().getPremios().get(4).getCategoria());
							tvCat6.setText(txt.getLoteria().getPremios().get(5).getCategoria());
							tvCat6.setText(txt.getLoteria().getPremios().get(5).getCategoria());
							
							tvAce1.setText(txt.getLoteria().getPremios().get(0).getAcertantes());
							tvAce2.setText(txt.getLoteria().getPremios().get(1).getAcertantes());
							tvAce3.setText(txt.getLoteria().getPremios().get(2).getAcertantes());
							tvAce4.setText(txt.getLoteria().getPremios().get(3).getAcertantes());
							tvAce5.setText(txt.getLoteria().getPremios().get(4).getAcertantes());
							tvAce6.setText(txt.getLoteria().getPremios().get(5).getAcertantes());
							tvPre1.setText(txt.getLoteria().getPremios().get(0).getPremio());
							tvPre2.setText(txt.getLoteria().getPremios().get(1).getPremio());
							tvPre3.setText(txt.getLoteria().getPremios().get(2).getPremio());
							tvPre4.setText(txt.getLoteria().getPremios().get(3).getPremio());
							tvPre5.setText(txt.getLoteria().getPremios().get(4).getPremio());
							tvPre6.setText(txt.getLoteria().getPremios().get(5).getPremio());
							
							tvCat7.setText(txt.getLoteria().getPremios().get(6).getCategoria());
							tvCat8.setText(txt.getLoteria().getPremios().get(7).getCategoria());
							tvAce7.setText(txt.getLoteria().getPremios().get(6).getAcertantes());
							tvAce8.setText(txt.getLoteria().getPremios().get(7).getAcertantes());
							tvPre7.setText(txt.getLoteria().getPremios().get(6).getPremio());
							tvPre8.setText(txt.getLoteria().getPremios().get(7).getPremio());
							
							if (txt.getLoteria().getLototurfBean().getCombinacion().get(0).length() > 1) {
								tvBola1.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola1.setPadding(15, 6, 0, 0);
							}
							
							if (txt.getLoteria().getLototurfBean().getCombinacion().get(1).length() > 1) {
								tvBola2.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola2.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getLototurfBean().getCombinacion().get(2).length() > 1) {
								tvBola3.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola3.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getLototurfBean().getCombinacion().get(3).length() > 1) {
								tvBola4.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola4.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getLototurfBean().getCombinacion().get(4).length() > 1) {
								tvBola5.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola5.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getLototurfBean().getCombinacion().get(5).length() > 1) {
								tvBola6.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola6.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getLototurfBean().getCaballo().length() > 1) {
								tvBola7.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola7.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getLototurfBean().getReintegro().length() > 1) {
								tvBola8.setPadding(8, 6, 0, 0);
							}
							else {
								tvBola8.setPadding(15, 6, 0, 0);
							}

						} else if (txt.getLoteria().getBonolotoBean()!=null){
							// Bonoloto: six numbers, complementario and reintegro; the six prize
							// rows are filled only when the list is present.
							rlLottery = (RelativeLayout)  v.findViewById(R.id.rlLotteryBonoloto);
							tvTitleLottery = (TextView)  v.findViewById(R.id.tvTitleLotteryBonoloto);
							tvBola1 = (TextView)  v.findViewById(R.id.tvBola1Bonoloto);
							tvBola2 = (TextView)  v.findViewById(R.id.tvBola2Bonoloto);
							tvBola3 = (TextView)  v.findViewById(R.id.tvBola3Bonoloto);
							tvBola4 = (TextView)  v.findViewById(R.id.tvBola4Bonoloto);	
							tvBola5 = (TextView)  v.findViewById(R.id.tvBola5Bonoloto);
							tvBola6 = (TextView)  v.findViewById(R.id.tvBola6Bonoloto);
							tvBola7 = (TextView)  v.findViewById(R.id.tvBolaCBonoloto);
							tvBola8 = (TextView)  v.findViewById(R.id.tvBolaRBonoloto);						
							tvPremios = (TextView)  v.findViewById(R.id.tvPremiosBonoloto);
							
							tvCat1 = (TextView)  v.findViewById(R.id.tvCategoria1Bonoloto);
							tvAce1 = (TextView)  v.findViewById(R.id.tvAcertantes1Bonoloto);
							tvPre1 = (TextView)  v.findViewById(R.id.tvPremios1Bonoloto);
							tvCat2 = (TextView)  v.findViewById(R.id.tvCategoria2Bonoloto);
							tvAce2 = (TextView)  v.findViewById(R.id.tvAcertantes2Bonoloto);
							tvPre2 = (TextView)  v.findViewById(R.id.tvPremios2Bonoloto);
							tvCat3 = (TextView)  v.findViewById(R.id.tvCategoria3Bonoloto);
							tvAce3 = (TextView)  v.findViewById(R.id.tvAcertantes3Bonoloto);
							tvPre3 = (TextView)  v.findViewById(R.id.tvPremios3Bonoloto);
							tvCat4 = (TextView)  v.findViewById(R.id.tvCategoria4Bonoloto);
							tvAce4 = (TextView)  v.findViewById(R.id.tvAcertantes4Bonoloto);
							tvPre4 = (TextView)  v.findViewById(R.id.tvPremios4Bonoloto);
							tvCat5 = (TextView)  v.findViewById(R.id.tvCategoria5Bonoloto);
							tvAce5 = (TextView)  v.findViewById(R.id.tvAcertantes5Bonoloto);
							tvPre5 = (TextView)  v.findViewById(R.id.tvPremios5Bonoloto);
							tvCat6 = (TextView)  v.findViewById(R.id.tvCategoria6Bonoloto);
							tvAce6 = (TextView)  v.findViewById(R.id.tvAcertantes6Bonoloto);
							tvPre6 = (TextView)  v.findViewById(R.id.tvPremios6Bonoloto);
							
							rlLottery.setVisibility(View.VISIBLE);
							tvTitleLottery.setText(txt.getLoteria().getTitle());
									
							tvBola1.setText(txt.getLoteria().getBonolotoBean().getCombinacion().get(0));
							tvBola2.setText(txt.getLoteria().getBonolotoBean().getCombinacion().get(1));
							tvBola3.setText(txt.getLoteria().getBonolotoBean().getCombinacion().get(2));
							tvBola4.setText(txt.getLoteria().getBonolotoBean().getCombinacion().get(3));
							tvBola5.setText(txt.getLoteria().getBonolotoBean().getCombinacion().get(4));
							tvBola6.setText(txt.getLoteria().getBonolotoBean().getCombinacion().get(5));
							tvBola7.setText(txt.getLoteria().getBonolotoBean().getComplementario());
							tvBola8.setText(txt.getLoteria().getBonolotoBean().getReintegro());
							
							tvPremios.setText(txt.getLoteria().getBonolotoBean().getShortDescrition());
							// Prize rows are read by index, so a present list must hold at least
							// six.
							if (txt.getLoteria().getPremios()!=null){
								tvCat1.setText(txt.getLoteria().getPremios().get(0).getCategoria());
								tvCat2.setText(txt.getLoteria().getPremios().get(1).getCategoria());
								tvCat3.setText(txt.getLoteria().getPremios().get(2).getCategoria());
								tvCat4.setText(txt.getLoteria().getPremios().get(3).getCategoria());
								tvCat5.setText(txt.getLoteria().getPremios().get(4).getCategoria());
								tvCat6.setText(txt.getLoteria().getPremios().get(5).getCategoria());
								
								tvAce1.setText(txt.getLoteria().getPremios().get(0).getAcertantes());
								tvAce2.setText(txt.getLoteria().getPremios().get(1).getAcertantes());
								tvAce3.setText(txt.getLoteria().getPremios().get(2).getAcertantes());
								tvAce4.setText(txt.getLoteria().getPremios().get(3).getAcertantes());
								tvAce5.setText(txt.getLoteria().getPremios().get(4).getAcertantes());
								tvAce6.setText(txt.getLoteria().getPremios().get(5).getAcertantes());
								
								tvPre1.setText(txt.getLoteria().getPremios().get(0).getPremio());
								tvPre2.setText(txt.getLoteria().getPremios().get(1).getPremio());
								tvPre3.setText(txt.getLoteria().getPremios().get(2).getPremio());
								tvPre4.setText(txt.getLoteria().getPremios().get(3).getPremio());
								tvPre5.setText(txt.getLoteria().getPremios().get(4).getPremio());
								tvPre6.setText(txt.getLoteria().getPremios().get(5).getPremio());
							}
							if (txt.getLoteria().getBonolotoBean().getCombinacion().get(0).length() > 1) {
								tvBola1.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola1.setPadding(15, 6, 0, 0);
							}
							
							if (txt.getLoteria().getBonolotoBean().getCombinacion().get(1).length() > 1) {
								tvBola2.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola2.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getBonolotoBean().getCombinacion().get(2).length() > 1) {
								tvBola3.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola3.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getBonolotoBean().getCombinacion().get(3).length() > 1) {
								tvBola4.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola4.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getBonolotoBean().getCombinacion().get(4).length() > 1) {
								tvBola5.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola5.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getBonolotoBean().getCombinacion().get(5).length() > 1) {
								tvBola6.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola6.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getBonolotoBean().getComplementario().length() > 1) {
								tvBola7.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola7.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getBonolotoBean().getReintegro().length() > 1) {
								tvBola8.setPadding(8, 6, 0, 0);
							}
							else {
								tvBola8.setPadding(15, 6, 0, 0);
							}

						} else if (txt.getLoteria().getGordoBean()!=null){
							// El Gordo: five numbers and reintegro; nine prize rows when the list
							// is present.
							rlLottery = (RelativeLayout)  v.findViewById(R.id.rlLotteryGordo);
							tvTitleLottery = (TextView)  v.findViewById(R.id.tvTitleLotteryGordo);
							tvBola1 = (TextView)  v.findViewById(R.id.tvBola1Gordo);
							tvBola2 = (TextView)  v.findViewById(R.id.tvBola2Gordo);
							tvBola3 = (TextView)  v.findViewById(R.id.tvBola3Gordo);
							tvBola4 = (TextView)  v.findViewById(R.id.tvBola4Gordo);	
							tvBola5 = (TextView)  v.findViewById(R.id.tvBola5Gordo);
							tvBola8 = (TextView)  v.findViewById(R.id.tvBolaRGordo);						
							tvPremios = (TextView)  v.findViewById(R.id.tvPremiosGordo);
							
							tvCat1 = (TextView)  v.findViewById(R.id.tvCategoria1Gordo);
							tvAce1 = (TextView)  v.findViewById(R.id.tvAcertantes1Gordo);
							tvPre1 = (TextView)  v.findViewById(R.id.tvPremios1Gordo);
							tvCat2 = (TextView)  v.findViewById(R.id.tvCategoria2Gordo);
							tvAce2 = (TextView)  v.findViewById(R.id.tvAcertantes2Gordo);
							tvPre2 = (TextView)  v.findViewById(R.id.tvPremios2Gordo);
							tvCat3 = (TextView)  v.findViewById(R.id.tvCategoria3Gordo);
							tvAce3 = (TextView)  v.findViewById(R.id.tvAcertantes3Gordo);
							tvPre3 = (TextView)  v.findViewById(R.id.tvPremios3Gordo);
							tvCat4 = (TextView)  v.findViewById(R.id.tvCategoria4Gordo);
							tvAce4 = (TextView)  v.findViewById(R.id.tvAcertantes4Gordo);
							tvPre4 = (TextView)  v.findViewById(R.id.tvPremios4Gordo);
							tvCat5 = (TextView)  v.findViewById(R.id.tvCategoria5Gordo);
							tvAce5 = (TextView)  v.findViewById(R.id.tvAcertantes5Gordo);
							tvPre5 = (TextView)  v.findViewById(R.id.tvPremios5Gordo);
							tvCat6 = (TextView)  v.findViewById(R.id.tvCategoria6Gordo);
							tvAce6 = (TextView)  v.findViewById(R.id.tvAcertantes6Gordo);
							tvPre6 = (TextView)  v.findViewById(R.id.tvPremios6Gordo);
							tvCat7 = (TextView)  v.findViewById(R.id.tvCategoria7Gordo);
							tvAce7 = (TextView)  v.findViewById(R.id.tvAcertantes7Gordo);
							tvPre7 = (TextView)  v.findViewById(R.id.tvPremios7Gordo);						
							tvCat8 = (TextView)  v.findViewById(R.id.tvCategoria8Gordo);
							tvAce8 = (TextView)  v.findViewById(R.id.tvAcertantes8Gordo);
							tvPre8 = (TextView)  v.findViewById(R.id.tvPremios8Gordo);
							tvCat9 = (TextView)  v.findViewById(R.id.tvCategoria9Gordo);
							tvAce9 = (TextView)  v.findViewById(R.id.tvAcertantes9Gordo);
							tvPre9 = (TextView)  v.findViewById(R.id.tvPremios9Gordo);
							
							rlLottery.setVisibility(View.VISIBLE);
							tvTitleLottery.setText(txt.getLoteria().getTitle());
									
							tvBola1.setText(txt.getLoteria().getGordoBean().getCombinacion().get(0));
							tvBola2.setText(txt.getLoteria().getGordoBean().getCombinacion().get(1));
							tvBola3.setText(txt.getLoteria().getGordoBean().getCombinacion().get(2));
							tvBola4.setText(txt.getLoteria().getGordoBean().getCombinacion().get(3));
							tvBola5.setText(txt.getLoteria().getGordoBean().getCombinacion().get(4));										
							tvBola8.setText(txt.getLoteria().getGordoBean().getReintegro());
							
							tvPremios.setText(txt.getLoteria().getGordoBean().getShortDescrition());
							if (txt.getLoteria().getPremios()!=null){
								tvCat1.setText(txt.getLoteria().getPremios().get(0).getCategoria());
								tvCat2.setText(txt.getLoteria().getPremios().get(1).getCategoria());
								tvCat3.setText(txt.getLoteria().getPremios().get(2).getCategoria());
								tvCat4.setText(txt.getLoteria().getPremios().get(3).getCategoria());
								tvCat5.setText(txt.getLoteria().getPremios().get(4).getCategoria());
								tvCat6.setText(txt.getLoteria().getPremios().get(5).getCategoria());
								tvCat7.setText(txt.getLoteria().getPremios().get(6).getCategoria());
								tvCat8.setText(txt.getLoteria().getPremios().get(7).getCategoria());
								tvCat9.setText(txt.getLoteria().getPremios().get(8).getCategoria());
								
								tvAce1.setText(txt.getLoteria().getPremios().get(0).getAcertantes());
								tvAce2.setText(txt.getLoteria().getPremios().get(1).getAcertantes());
								tvAce3.setText(txt.getLoteria().getPremios().get(2).getAcertantes());
								tvAce4.setText(txt.getLoteria().getPremios().get(3).getAcertantes());
								tvAce5.setText(txt.getLoteria().getPremios().get(4).getAcertantes());
								tvAce6.setText(txt.getLoteria().getPremios().get(5).getAcertantes());
								tvAce7.setText(txt.getLoteria().getPremios().get(6).getAcertantes());
								tvAce8.setText(txt.getLoteria().getPremios().get(7).getAcertantes());
								tvAce9.setText(txt.getLoteria().getPremios().get(8).getAcertantes());
								
								tvPre1.setText(txt.getLoteria().getPremios().get(0).getPremio());
								tvPre2.setText(txt.getLoteria().getPremios().get(1).getPremio());
								tvPre3.setText(txt.getLoteria().getPremios().get(2).getPremio());
								tvPre4.setText(txt.getLoteria().getPremios().get(3).getPremio());
								tvPre5.setText(txt.getLoteria().getPremios().get(4).getPremio());
								tvPre6.setText(txt.getLoteria().getPremios().get(5).getPremio());
								tvPre7.setText(txt.getLoteria().getPremios().get(6).getPremio());
								tvPre8.setText(txt.getLoteria().getPremios().get(7).getPremio());
								tvPre9.setText(txt.getLoteria().getPremios().get(8).getPremio());
							}
							if (txt.getLoteria().getGordoBean().getCombinacion().get(0).length() > 1) {
								tvBola1.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola1.setPadding(15, 6, 0, 0);
							}
							
							if (txt.getLoteria().getGordoBean().getCombinacion().get(1).length() > 1) {
								tvBola2.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola2.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getGordoBean().getCombinacion().get(2).length() > 1) {
								tvBola3.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola3.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getGordoBean().getCombinacion().get(3).length() > 1) {
								tvBola4.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola4.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getGordoBean().getCombinacion().get(4).length() > 1) {
								tvBola5.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola5.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getGordoBean().getReintegro().length() > 1) {
								tvBola8.setPadding(8, 6, 0, 0);
							}
							else {
								tvBola8.setPadding(15, 6, 0, 0);
							}

						} else if (txt.getLoteria().getEuromillonesBean()!=null){
							// Euromillones: five numbers in the first slots and the two stars in
							// slots 6 and 7; twelve prize rows when the list is present.
							rlLottery = (RelativeLayout)  v.findViewById(R.id.rlLotteryEuromillones);
							tvTitleLottery = (TextView)  v.findViewById(R.id.tvTitleLotteryEuromillones);
							tvBola1 = (TextView)  v.findViewById(R.id.tvBola1Euromillones);
							tvBola2 = (TextView)  v.findViewById(R.id.tvBola2Euromillones);
							tvBola3 = (TextView)  v.findViewById(R.id.tvBola3Euromillones);
							tvBola4 = (TextView)  v.findViewById(R.id.tvBola4Euromillones);	
							tvBola5 = (TextView)  v.findViewById(R.id.tvBola5Euromillones);
							tvBola6 = (TextView)  v.findViewById(R.id.tvBolaE1Euromillones);
							tvBola7 = (TextView)  v.findViewById(R.id.tvBolaE2Euromillones);				
							tvPremios = (TextView)  v.findViewById(R.id.tvPremiosEuromillones);
							tvCat1 = (TextView)  v.findViewById(R.id.tvCategoria1Euromillones);
							tvAce1 = (TextView)  v.findViewById(R.id.tvAcertantes1Euromillones);
							tvPre1 = (TextView)  v.findViewById(R.id.tvPremios1Euromillones);
							tvCat2 = (TextView)  v.findViewById(R.id.tvCategoria2Euromillones);
							tvAce2 = (TextView)  v.findViewById(R.id.tvAcertantes2Euromillones);
							tvPre2 = (TextView)  v.findViewById(R.id.tvPremios2Euromillones);
							tvCat3 = (TextView)  v.findViewById(R.id.tvCategoria3Euromillones);
							tvAce3 = (TextView)  v.findViewById(R.id.tvAcertantes3Euromillones);
							tvPre3 = (TextView)  v.findViewById(R.id.tvPremios3Euromillones);
							tvCat4 = (TextView)  v.findViewById(R.id.tvCategoria4Euromillones);
							tvAce4 = (TextView)  v.findViewById(R.id.tvAcertantes4Euromillones);
							tvPre4 = (TextView)  v.findViewById(R.id.tvPremios4Euromillones);
							tvCat5 = (TextView)  v.findViewById(R.id.tvCategoria5Euromillones);
							tvAce5 = (TextView)  v.findViewById(R.id.tvAcertantes5Euromillones);
							tvPre5 = (TextView)  v.findViewById(R.id.tvPremios5Euromillones);
							tvCat6 = (TextView)  v.findViewById(R.id.tvCategoria6Euromillones);
							tvAce6 = (TextView)  v.findViewById(R.id.tvAcertantes6Euromillones);
							tvPre6 = (TextView)  v.findViewById(R.id.tvPremios6Euromillones);
							tvCat7 = (TextView)  v.findViewById(R.id.tvCategoria7Euromillones);
							tvAce7 = (TextView)  v.findViewById(R.id.tvAcertantes7Euromillones);
							tvPre7 = (TextView)  v.findViewById(R.id.tvPremios7Euromillones);
							tvCat8 = (TextView)  v.findViewById(R.id.tvCategoria8Euromillones);
							tvAce8 = (TextView)  v.findViewById(R.id.tvAcertantes8Euromillones);
							tvPre8 = (TextView)  v.findViewById(R.id.tvPremios8Euromillones);
							tvCat9 = (TextView)  v.findViewById(R.id.tvCategoria9Euromillones);
							tvAce9 = (TextView)  v.findViewById(R.id.tvAcertantes9Euromillones);
							tvPre9 = (TextView)  v.findViewById(R.id.tvPremios9Euromillones);
							
							tvCat10 = (TextView)  v.findViewById(R.id.tvCategoria10Euromillones);
							tvAce10 = (TextView)  v.findViewById(R.id.tvAcertantes10Euromillones);
							tvPre10 = (TextView)  v.findViewById(R.id.tvPremios10Euromillones);
							tvCat11 = (TextView)  v.findViewById(R.id.tvCategoria11Euromillones);
							tvAce11 = (TextView)  v.findViewById(R.id.tvAcertantes11Euromillones);
							tvPre11 = (TextView)  v.findViewById(R.id.tvPremios11Euromillones);
							tvCat12 = (TextView)  v.findViewById(R.id.tvCategoria12Euromillones);
							tvAce12 = (TextView)  v.findViewById(R.id.tvAcertantes12Euromillones);
							tvPre12 = (TextView)  v.findViewById(R.id.tvPremios12Euromillones);
							
							rlLottery.setVisibility(View.VISIBLE);
							tvTitleLottery.setText(txt.getLoteria().getTitle());
									
							tvBola1.setText(txt.getLoteria().getEuromillonesBean().getCombinacion().get(0));
							tvBola2.setText(txt.getLoteria().getEuromillonesBean().getCombinacion().get(1));
							tvBola3.setText(txt.getLoteria().getEuromillonesBean().getCombinacion().get(2));
							tvBola4.setText(txt.getLoteria().getEuromillonesBean().getCombinacion().get(3));
							tvBola5.setText(txt.getLoteria().getEuromillonesBean().getCombinacion().get(4));										
							tvBola6.setText(txt.getLoteria().getEuromillonesBean().getEstrellas().get(0));
							tvBola7.setText(txt.getLoteria().getEuromillonesBean().getEstrellas().get(1));
							
							tvPremios.setText(txt.getLoteria().getEuromillonesBean().getShortDescrition());
							if (txt.getLoteria().getPremios()!=null){
								tvCat1.setText(txt.getLoteria().getPremios().get(0).getCategoria());
								tvCat2.setText(txt.getLoteria().getPremios().get(1).getCategoria());
								tvCat3.setText(txt.getLoteria().getPremios().get(2).getCategoria());
								tvCat4.setText(txt.getLoteria().getPremios().get(3).getCategoria());
								tvCat5.setText(txt.getLoteria().getPremios().get(4).getCategoria());
								tvCat6.setText(txt.getLoteria().getPremios().get(5).getCategoria());
								tvAce1.setText(txt.getLoteria().getPremios().get(0).getAcertantes());
								tvAce2.setText(txt.getLoteria().getPremios().get(1).getAcertantes());
								tvAce3.setText(txt.getLoteria().getPremios().get(2).getAcertantes());
								tvAce4.setText(txt.getLoteria().getPremios().get(3).getAcertantes());
								tvAce5.setText(txt.getLoteria().getPremios().get(4).getAcertantes());
								tvAce6.setText(txt.getLoteria().getPremios().get(5).getAcertantes());						
								tvPre1.setText(txt.getLoteria().getPremios().get(0).getPremio());
								tvPre2.setText(txt.getLoteria().getPremios().get(1).getPremio());
								tvPre3.setText(txt.getLoteria().getPremios().get(2).getPremio());
								tvPre4.setText(txt.getLoteria().getPremios().get(3).getPremio());
								tvPre5.setText(txt.getLoteria().getPremios().get(4).getPremio());
								tvPre6.setText(txt.getLoteria().getPremios().get(5).getPremio());
								
								tvCat7.setText(txt.getLoteria().getPremios().get(6).getCategoria());
								tvCat8.setText(txt.getLoteria().getPremios().get(7).getCategoria());
								tvCat9.setText(txt.getLoteria().getPremios().get(8).getCategoria());
								tvCat10.setText(txt.getLoteria().getPremios().get(9).getCategoria());
								tvCat11.setText(txt.getLoteria().getPremios().get(10).getCategoria());
								tvCat12.setText(txt.getLoteria().getPremios().get(11).getCategoria());
								tvAce7.setText(txt.getLoteria().getPremios().get(6).getAcertantes());
								tvAce8.setText(txt.getLoteria().getPremios().get(7).getAcertantes());
								tvAce9.setText(txt.getLoteria().getPremios().get(8).getAcertantes());
								tvAce10.setText(txt.getLoteria().getPremios().get(9).getAcertantes());
								tvAce11.setText(txt.getLoteria().getPremios().get(10).getAcertantes());
								tvAce12.setText(txt.getLoteria().getPremios().get(11).getAcertantes());
								
								tvPre7.setText(txt.getLoteria().getPremios().get(6).getPremio());
								tvPre8.setText(txt.getLoteria().getPremios().get(7).getPremio());
								tvPre9.setText(txt.getLoteria().getPremios().get(8).getPremio());
								tvPre10.setText(txt.getLoteria().getPremios().get(9).getPremio());
								tvPre11.setText(txt.getLoteria().getPremios().get(10).getPremio());
								tvPre12.setText(txt.getLoteria().getPremios().get(11).getPremio());
								
							}
							if (txt.getLoteria().getEuromillonesBean().getCombinacion().get(0).length() > 1) {
								tvBola1.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola1.setPadding(15, 6, 0, 0);
							}
							
							if (txt.getLoteria().getEuromillonesBean().getCombinacion().get(1).length() > 1) {
								tvBola2.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola2.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getEuromillonesBean().getCombinacion().get(2).length() > 1) {
								tvBola3.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola3.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getEuromillonesBean().getCombinacion().get(3).length() > 1) {
								tvBola4.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola4.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getEuromillonesBean().getCombinacion().get(4).length() > 1) {
								tvBola5.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola5.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getEuromillonesBean().getEstrellas().get(0).length() > 1) {
								tvBola6.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola6.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getEuromillonesBean().getEstrellas().get(1).length() > 1) {
								tvBola7.setPadding(8, 6, 0, 0);
							}
							else {
								tvBola7.setPadding(15, 6, 0, 0);
							}

						} else if (txt.getLoteria().getLoteriaNacionalBean()!=null){
							// Lotería Nacional: only the number, fraction and series.
							rlLottery = (RelativeLayout)  v.findViewById(R.id.rlLotteryLoteriaNacional);
							tvTitleLottery = (TextView)  v.findViewById(R.id.tvTitleLotteryLoteriaNacional);
							tvNumero = (TextView)  v.findViewById(R.id.tvPrimerPremioValueLoteriaNacional);
							tvFraccion = (TextView)  v.findViewById(R.id.tvFraccionValueLoteriaNacional);
							tvSerie = (TextView)  v.findViewById(R.id.tvSerieValueLoteriaNacional);
							
							rlLottery.setVisibility(View.VISIBLE);
							tvTitleLottery.setText(txt.getLoteria().getTitle());
							tvNumero.setText(txt.getLoteria().getLoteriaNacionalBean().getNumero());
							tvFraccion.setText(txt.getLoteria().getLoteriaNacionalBean().getFraccion());
							tvSerie.setText(txt.getLoteria().getLoteriaNacionalBean().getSerie());
							
						} else if (txt.getLoteria().getQuinielaBean()!=null){
							// Quiniela: fifteen results, each split into a two-character number,
							// the match text and a two-character result. Example: "12Alpha-Beta
							// 2" gives "12", "Alpha-Beta" and " 2".
							rlLottery = (RelativeLayout)  v.findViewById(R.id.rlLotteryQuiniela);
							tvTitleLottery = (TextView)  v.findViewById(R.id.tvTitleLotteryQuiniela);
							tvNum1 = (TextView)  v.findViewById(R.id.tvNum1Quiniela);
							tvRes1 = (TextView)  v.findViewById(R.id.tvRes1Quiniela);
							tvPar1 = (TextView)  v.findViewById(R.id.tvPar1Quiniela);
							tvNum2 = (TextView)  v.findViewById(R.id.tvNum2Quiniela);
							tvRes2 = (TextView)  v.findViewById(R.id.tvRes2Quiniela);
							tvPar2 = (TextView)  v.findViewById(R.id.tvPar2Quiniela);
							tvNum3 = (TextView)  v.findViewById(R.id.tvNum3Quiniela);
							tvRes3 = (TextView)  v.findViewById(R.id.tvRes3Quiniela);
							tvPar3 = (TextView)  v.findViewById(R.id.tvPar3Quiniela);
							tvNum4 = (TextView)  v.findViewById(R.id.tvNum4Quiniela);
							tvRes4 = (TextView)  v.findViewById(R.id.tvRes4Quiniela);
							tvPar4 = (TextView)  v.findViewById(R.id.tvPar4Quiniela);
							tvNum5 = (TextView)  v.findViewById(R.id.tvNum5Quiniela);
							tvRes5 = (TextView)  v.findViewById(R.id.tvRes5Quiniela);
							tvPar5 = (TextView)  v.findViewById(R.id.tvPar5Quiniela);
							tvNum6 = (TextView)  v.findViewById(R.id.tvNum6Quiniela);
							tvRes6 = (TextView)  v.findViewById(R.id.tvRes6Quiniela);
							tvPar6 = (TextView)  v.findViewById(R.id.tvPar6Quiniela);
							tvNum7 = (TextView)  v.findViewById(R.id.tvNum7Quiniela);
							tvRes7 = (TextView)  v.findViewById(R.id.tvRes7Quiniela);
							tvPar7 = (TextView)  v.findViewById(R.id.tvPar7Quiniela);
							tvNum8 = (TextView)  v.findViewById(R.id.tvNum8Quiniela);
							tvRes8 = (TextView)  v.findViewById(R.id.tvRes8Quiniela);
							tvPar8 = (TextView)  v.findViewById(R.id.tvPar8Quiniela);
							tvNum9 = (TextView)  v.findViewById(R.id.tvNum9Quiniela);
							tvRes9 = (TextView)  v.findViewById(R.id.tvRes9Quiniela);
							tvPar9 = (TextView)  v.findViewById(R.id.tvPar9Quiniela);
							tvNum10 = (TextView)  v.findViewById(R.id.tvNum10Quiniela);
							tvRes10 = (TextView)  v.findViewById(R.id.tvRes10Quiniela);
							tvPar10 = (TextView)  v.findViewById(R.id.tvPar10Quiniela);
							tvNum11 = (TextView)  v.findViewById(R.id.tvNum11Quiniela);
							tvRes11 = (TextView)  v.findViewById(R.id.tvRes11Quiniela);
							tvPar11 = (TextView)  v.findViewById(R.id.tvPar11Quiniela);
							tvNum12 = (TextView)  v.findViewById(R.id.tvNum12Quiniela);
							tvRes12 = (TextView)  v.findViewById(R.id.tvRes12Quiniela);
							tvPar12 = (TextView)  v.findViewById(R.id.tvPar12Quiniela);
							tvNum13 = (TextView)  v.findViewById(R.id.tvNum13Quiniela);
							tvRes13 = (TextView)  v.findViewById(R.id.tvRes13Quiniela);
							tvPar13 = (TextView)  v.findViewById(R.id.tvPar13Quiniela);
							tvNum14 = (TextView)  v.findViewById(R.id.tvNum14Quiniela);
							tvRes14 = (TextView)  v.findViewById(R.id.tvRes14Quiniela);
							tvPar14 = (TextView)  v.findViewById(R.id.tvPar14Quiniela);
							
							tvNum15 = (TextView)  v.findViewById(R.id.tvNum15Quiniela);
							tvRes15 = (TextView)  v.findViewById(R.id.tvRes15Quiniela);
							tvPar15 = (TextView)  v.findViewById(R.id.tvPar15Quiniela);
							
							tvPremios = (TextView)  v.findViewById(R.id.tvPremiosQuiniela);
							tvCat1 = (TextView)  v.findViewById(R.id.tvCategoria1Quiniela);
							tvAce1 = (TextView)  v.findViewById(R.id.tvAcertantes1Quiniela);
							tvPre1 = (TextView)  v.findViewById(R.id.tvPremios1Quiniela);
							tvCat2 = (TextView)  v.findViewById(R.id.tvCategoria2Quiniela);
							tvAce2 = (TextView)  v.findViewById(R.id.tvAcertantes2Quiniela);
							tvPre2 = (TextView)  v.findViewById(R.id.tvPremios2Quiniela);
							tvCat3 = (TextView)  v.findViewById(R.id.tvCategoria3Quiniela);
							tvAce3 = (TextView)  v.findViewById(R.id.tvAcertantes3Quiniela);
							tvPre3 = (TextView)  v.findViewById(R.id.tvPremios3Quiniela);
							tvCat4 = (TextView)  v.findViewById(R.id.tvCategoria4Quiniela);
							tvAce4 = (TextView)  v.findViewById(R.id.tvAcertantes4Quiniela);
							tvPre4 = (TextView)  v.findViewById(R.id.tvPremios4Quiniela);
							tvCat5 = (TextView)  v.findViewById(R.id.tvCategoria5Quiniela);
							tvAce5 = (TextView)  v.findViewById(R.id.tvAcertantes5Quiniela);
							tvPre5 = (TextView)  v.findViewById(R.id.tvPremios5Quiniela);
							tvCat6 = (TextView)  v.findViewById(R.id.tvCategoria6Quiniela);
							tvAce6 = (TextView)  v.findViewById(R.id.tvAcertantes6Quiniela);
							tvPre6 = (TextView)  v.findViewById(R.id.tvPremios6Quiniela);

							rlLottery.setVisibility(View.VISIBLE);
							tvTitleLottery.setText(txt.getLoteria().getTitle());	
							// Cada resultado: numero (2 car.), partido y resultado (2 car. finales)
							String t = txt.getLoteria().getQuinielaBean().getResultados().get(0);
							tvNum1.setText(t.substring(0, 2).trim());
							tvPar1.setText(t.substring(2, t.length()-2).trim());
							tvRes1.setText(t.substring(t.length() - 2, t.length()));																
							
							t = txt.getLoteria().getQuinielaBean().getResultados().get(1);
							tvNum2.setText(t.substring(0, 2).trim());
							tvPar2.setText(t.substring(2, t.length()-2).trim());
							tvRes2.setText(t.substring(t.length() - 2, t.length()));
							
							t = txt.getLoteria().getQuinielaBean().getResultados().get(2);
							tvNum3.setText(t.substring(0, 2).trim());
							tvPar3.setText(t.substring(2, t.length()-2).trim());
							tvRes3.setText(t.substring(t.length() - 2, t.length()));
							
							t = txt.getLoteria().getQuinielaBean().getResultados().get(3);
							tvNum4.setText(t.substring(0, 2).trim());
							tvPar4.setText(t.substring(2, t.length()-2).trim());
							tvRes4.setText(t.substring(t.length() - 2, t.length()));
							
							t = txt.getLoteria().getQuinielaBean().getResultados().get(4);
							tvNum5.setText(t.substring(0, 2).trim());
							tvPar5.setText(t.substring(2, t.length()-2).trim());
							tvRes5.setText(t.substring(t.length() - 2, t.length()));
							
							t = txt.getLoteria().getQuinielaBean().getResultados().get(5);
							tvNum6.setText(t.substring(0, 2).trim());
							tvPar6.setText(t.substring(2, t.length()-2).trim());
							tvRes6.setText(t.substring(t.length() - 2, t.length()));
						
							t = txt.getLoteria().getQuinielaBean().getResultados().get(6);
							tvNum7.setText(t.substring(0, 2).trim());
							tvPar7.setText(t.substring(2, t.length()-2).trim());
							tvRes7.setText(t.substring(t.length() - 2, t.length()));
							
							t = txt.getLoteria().getQuinielaBean().getResultados().get(7);
							tvNum8.setText(t.substring(0, 2).trim());
							tvPar8.setText(t.substring(2, t.length()-2).trim());
							tvRes8.setText(t.substring(t.length() - 2, t.length()));
							
							t = txt.getLoteria().getQuinielaBean().getResultados().get(8);
							tvNum9.setText(t.substring(0, 2).trim());
							tvPar9.setText(t.substring(2, t.length()-2).trim());
							tvRes9.setText(t.substring(t.length() - 2, t.length()));
							
							t = txt.getLoteria().getQuinielaBean().getResultados().get(9);
							tvNum10.setText(t.substring(0, 2).trim());
							tvPar10.setText(t.substring(2, t.length()-2).trim());
							tvRes10.setText(t.substring(t.length() - 2, t.length()));
							
							t = txt.getLoteria().getQuinielaBean().getResultados().get(10);
							tvNum11.setText(t.substring(0, 2).trim());
							tvPar11.setText(t.substring(2, t.length()-2).trim());
							tvRes11.setText(t.substring(t.length() - 2, t.length()));
							
							t = txt.getLoteria().getQuinielaBean().getResultados().get(11);
							tvNum12.setText(t.substring(0, 2).trim());
							tvPar12.setText(t.substring(2, t.length()-2).trim());
							tvRes12.setText(t.substring(t.length() - 2, t.length()));
							
							t = txt.getLoteria().getQuinielaBean().getResultados().get(12);
							tvNum13.setText(t.substring(0, 2).trim());
							tvPar13.setText(t.substring(2, t.length()-2).trim());
							tvRes13.setText(t.substring(t.length() - 2, t.length()));
							
							t = txt.getLoteria().getQuinielaBean().getResultados().get(13);
							tvNum14.setText(t.substring(0, 2).trim());
							tvPar14.setText(t.substring(2, t.length()-2).trim());
							tvRes14.setText(t.substring(t.length() - 2, t.length()));
							
							// El pleno al 15 lleva un prefijo de 11 caracteres antes del partido
							t = txt.getLoteria().getQuinielaBean().getResultados().get(14);
							tvNum15.setText("P15");
							tvPar15.setText(t.substring(11, t.length()-2).trim());
							tvRes15.setText(t.substring(t.length() - 2, t.length()));
							
							tvPremios.setText(txt.getLoteria().getQuinielaBean().getShortDescrition());
							if (txt.getLoteria().getPremios()!=null){
								tvCat1.setText(txt.getLoteria().getPremios().get(0).getCategoria());
								tvCat2.setText(txt.getLoteria().getPremios().get(1).getCategoria());
								tvCat3.setText(txt.getLoteria().getPremios().get(2).getCategoria());
								tvCat4.setText(txt.getLoteria().getPremios().get(3).getCategoria());
								tvCat5.setText(txt.getLoteria().getPremios().get(4).getCategoria());
								tvCat6.setText(txt.getLoteria().getPremios().get(5).getCategoria());

								tvAce1.setText(txt.getLoteria().getPremios().get(0).getAcertantes());
								tvAce2.setText(txt.getLoteria().getPremios().get(1).getAcertantes());
								tvAce3.setText(txt.getLoteria().getPremios().get(2).getAcertantes());
								tvAce4.setText(txt.getLoteria().getPremios().get(3).getAcertantes());
								tvAce5.setText(txt.getLoteria().getPremios().get(4).getAcertantes());
								tvAce6.setText(txt.getLoteria().getPremios().get(5).getAcertantes());
								tvPre1.setText(txt.getLoteria().getPremios().get(0).getPremio());
								tvPre2.setText(txt.getLoteria().getPremios().get(1).getPremio());
								tvPre3.setText(txt.getLoteria().getPremios().get(2).getPremio());
								tvPre4.setText(txt.getLoteria().getPremios().get(3).getPremio());
								tvPre5.setText(txt.getLoteria().getPremios().get(4).getPremio());
								tvPre6.setText(txt.getLoteria().getPremios().get(5).getPremio());
							}
						} else if (txt.getLoteria().getQuinigolBean()!=null){
							// Quinigol: six results ending in a five-character score. Example:
							// "03Alpha-Beta 2 - 1" gives "03", "Alpha-Beta" and "2 - 1". Five
							// prize rows are filled when the list is present.
							rlLottery = (RelativeLayout)  v.findViewById(R.id.rlLotteryQuinigol);
							tvTitleLottery = (TextView)  v.findViewById(R.id.tvTitleLotteryQuinigol);
							tvNum1 = (TextView)  v.findViewById(R.id.tvNum1Quinigol);
							tvRes1 = (TextView)  v.findViewById(R.id.tvRes1Quinigol);
							tvPar1 = (TextView)  v.findViewById(R.id.tvPar1Quinigol);
							tvNum2 = (TextView)  v.findViewById(R.id.tvNum2Quinigol);
							tvRes2 = (TextView)  v.findViewById(R.id.tvRes2Quinigol);
							tvPar2 = (TextView)  v.findViewById(R.id.tvPar2Quinigol);
							tvNum3 = (TextView)  v.findViewById(R.id.tvNum3Quinigol);
							tvRes3 = (TextView)  v.findViewById(R.id.tvRes3Quinigol);
							tvPar3 = (TextView)  v.findViewById(R.id.tvPar3Quinigol);
							tvNum4 = (TextView)  v.findViewById(R.id.tvNum4Quinigol);
							tvRes4 = (TextView)  v.findViewById(R.id.tvRes4Quinigol);
							tvPar4 = (TextView)  v.findViewById(R.id.tvPar4Quinigol);
							tvNum5 = (TextView)  v.findViewById(R.id.tvNum5Quinigol);
							tvRes5 = (TextView)  v.findViewById(R.id.tvRes5Quinigol);
							tvPar5 = (TextView)  v.findViewById(R.id.tvPar5Quinigol);
							tvNum6 = (TextView)  v.findViewById(R.id.tvNum6Quinigol);
							tvRes6 = (TextView)  v.findViewById(R.id.tvRes6Quinigol);
							tvPar6 = (TextView)  v.findViewById(R.id.tvPar6Quinigol);
							
							tvPremios = (TextView)  v.findViewById(R.id.tvPremiosQuinigol);
							tvCat1 = (TextView)  v.findViewById(R.id.tvCategoria1Quinigol);
							tvAce1 = (TextView)  v.findViewById(R.id.tvAcertantes1Quinigol);
							tvPre1 = (TextView)  v.findViewById(R.id.tvPremios1Quinigol);
							tvCat2 = (TextView)  v.findViewById(R.id.tvCategoria2Quinigol);
							tvAce2 = (TextView)  v.findViewById(R.id.tvAcertantes2Quinigol);
							tvPre2 = (TextView)  v.findViewById(R.id.tvPremios2Quinigol);
							tvCat3 = (TextView)  v.findViewById(R.id.tvCategoria3Quinigol);
							tvAce3 = (TextView)  v.findViewById(R.id.tvAcertantes3Quinigol);
							tvPre3 = (TextView)  v.findViewById(R.id.tvPremios3Quinigol);
							tvCat4 = (TextView)  v.findViewById(R.id.tvCategoria4Quinigol);
							tvAce4 = (TextView)  v.findViewById(R.id.tvAcertantes4Quinigol);
							tvPre4 = (TextView)  v.findViewById(R.id.tvPremios4Quinigol);
							tvCat5 = (TextView)  v.findViewById(R.id.tvCategoria5Quinigol);
							tvAce5 = (TextView)  v.findViewById(R.id.tvAcertantes5Quinigol);
							tvPre5 = (TextView)  v.findViewById(R.id.tvPremios5Quinigol);
							
							rlLottery.setVisibility(View.VISIBLE);
							tvTitleLottery.setText(txt.getLoteria().getTitle());
							// Cada resultado: numero (2 car.), partido y resultado (5 car. finales)
							String t = txt.getLoteria().getQuinigolBean().getResultados().get(0);
							tvNum1.setText(t.substring(0, 2).trim());
							tvPar1.setText(t.substring(2, t.length()-5).trim());
							tvRes1.setText(t.substring(t.length() - 5, t.length()));
							
							t = txt.getLoteria().getQuinigolBean().getResultados().get(1);
							tvNum2.setText(t.substring(0, 2).trim());
							tvPar2.setText(t.substring(2, t.length()-5).trim());
							tvRes2.setText(t.substring(t.length() - 5, t.length()));
							
							t = txt.getLoteria().getQuinigolBean().getResultados().get(2);
							tvNum3.setText(t.substring(0, 2).trim());
							tvPar3.setText(t.substring(2, t.length()-5).trim());
							tvRes3.setText(t.substring(t.length() - 5, t.length()));
							
							t = txt.getLoteria().getQuinigolBean().getResultados().get(3);
							tvNum4.setText(t.substring(0, 2).trim());
							tvPar4.setText(t.substring(2, t.length()-5).trim());
							tvRes4.setText(t.substring(t.length() - 5, t.length()));
							
							t = txt.getLoteria().getQuinigolBean().getResultados().get(4);
							tvNum5.setText(t.substring(0, 2).trim());
							tvPar5.setText(t.substring(2, t.length()-5).trim());
							tvRes5.setText(t.substring(t.length() - 5, t.length()));
							
							t = txt.getLoteria().getQuinigolBean().getResultados().get(5);
							tvNum6.setText(t.substring(0, 2).trim());
							tvPar6.setText(t.substring(2, t.length()-5).trim());
							tvRes6.setText(t.substring(t.length() - 5, t.length()));
							
							tvPremios.setText(txt.getLoteria().getQuinigolBean().getShortDescrition());
							if (txt.getLoteria().getPremios()!=null){
								tvCat1.setText(txt.getLoteria().getPremios().get(0).getCategoria());
								tvCat2.setText(txt.getLoteria().getPremios().get(1).getCategoria());
								tvCat3.setText(txt.getLoteria().getPremios().get(2).getCategoria());
								tvCat4.setText(txt.getLoteria().getPremios().get(3).getCategoria());
								tvCat5.setText(txt.getLoteria().getPremios().get(4).getCategoria());

								tvAce1.setText(txt.getLoteria().getPremios().get(0).getAcertantes());
								tvAce2.setText(txt.getLoteria().getPremios().get(1).getAcertantes());
								tvAce3.setText(txt.getLoteria().getPremios().get(2).getAcertantes());
								tvAce4.setText(txt.getLoteria().getPremios().get(3).getAcertantes());
								tvAce5.setText(txt.getLoteria().getPremios().get(4).getAcertantes());
								
								tvPre1.setText(txt.getLoteria().getPremios().get(0).getPremio());
								tvPre2.setText(txt.getLoteria().getPremios().get(1).getPremio());
								tvPre3.setText(txt.getLoteria().getPremios().get(2).getPremio());
								tvPre4.setText(txt.getLoteria().getPremios().get(3).getPremio());
								tvPre5.setText(txt.getLoteria().getPremios().get(4).getPremio());
							}
						
						} else if (txt.getLoteria().getQuintuplePlusBean()!=null){
							// Quintuple Plus: six races, each split like the Quiniela results into
							// a two-character number and a two-character result; five prize rows
							// when the list is present.
							rlLottery = (RelativeLayout)  v.findViewById(R.id.rlLotteryQuintuplePlus);
							tvTitleLottery = (TextView)  v.findViewById(R.id.tvTitleLotteryQuintuplePlus);
							tvNum1 = (TextView)  v.findViewById(R.id.tvNum1QuintuplePlus);
							tvRes1 = (TextView)  v.findViewById(R.id.tvRes1QuintuplePlus);
							tvPar1 = (TextView)  v.findViewById(R.id.tvPar1QuintuplePlus);
							tvNum2 = (TextView)  v.findViewById(R.id.tvNum2QuintuplePlus);
							tvRes2 = (TextView)  v.findViewById(R.id.tvRes2QuintuplePlus);
							tvPar2 = (TextView)  v.findViewById(R.id.tvPar2QuintuplePlus);
							tvNum3 = (TextView)  v.findViewById(R.id.tvNum3QuintuplePlus);
							tvRes3 = (TextView)  v.findViewById(R.id.tvRes3QuintuplePlus);
							tvPar3 = (TextView)  v.findViewById(R.id.tvPar3QuintuplePlus);
							tvNum4 = (TextView)  v.findViewById(R.id.tvNum4QuintuplePlus);
							tvRes4 = (TextView)  v.findViewById(R.id.tvRes4QuintuplePlus);
							tvPar4 = (TextView)  v.findViewById(R.id.tvPar4QuintuplePlus);
							tvNum5 = (TextView)  v.findViewById(R.id.tvNum5QuintuplePlus);
							tvRes5 = (TextView)  v.findViewById(R.id.tvRes5QuintuplePlus);
							tvPar5 = (TextView)  v.findViewById(R.id.tvPar5QuintuplePlus);
							tvNum6 = (TextView)  v.findViewById(R.id.tvNum6QuintuplePlus);
							tvRes6 = (TextView)  v.findViewById(R.id.tvRes6QuintuplePlus);
							tvPar6 = (TextView)  v.findViewById(R.id.tvPar6QuintuplePlus);
							
							tvPremios = (TextView)  v.findViewById(R.id.tvPremiosQuintuplePlus);
							tvCat1 = (TextView)  v.findViewById(R.id.tvCategoria1QuintuplePlus);
							tvAce1 = (TextView)  v.findViewById(R.id.tvAcertantes1QuintuplePlus);
							tvPre1 = (TextView)  v.findViewById(R.id.tvPremios1QuintuplePlus);
							tvCat2 = (TextView)  v.findViewById(R.id.tvCategoria2QuintuplePlus);
							tvAce2 = (TextView)  v.findViewById(R.id.tvAcertantes2QuintuplePlus);
							tvPre2 = (TextView)  v.findViewById(R.id.tvPremios2QuintuplePlus);
							tvCat3 = (TextView)  v.findViewById(R.id.tvCategoria3QuintuplePlus);
							tvAce3 = (TextView)  v.findViewById(R.id.tvAcertantes3QuintuplePlus);
							tvPre3 = (TextView)  v.findViewById(R.id.tvPremios3QuintuplePlus);
							tvCat4 = (TextView)  v.findViewById(R.id.tvCategoria4QuintuplePlus);
							tvAce4 = (TextView)  v.findViewById(R.id.tvAcertantes4QuintuplePlus);
							tvPre4 = (TextView)  v.findViewById(R.id.tvPremios4QuintuplePlus);
							tvCat5 = (TextView)  v.findViewById(R.id.tvCategoria5QuintuplePlus);
							tvAce5 = (TextView)  v.findViewById(R.id.tvAcertantes5QuintuplePlus);
							tvPre5 = (TextView)  v.findViewById(R.id.tvPremios5QuintuplePlus);
							
							rlLottery.setVisibility(View.VISIBLE);
							tvTitleLottery.setText(txt.getLoteria().getTitle());
							// Cada resultado: numero (2 car.), carrera y resultado (2 car. finales)
							String t = txt.getLoteria().getQuintuplePlusBean().getResultados().get(0);
							tvNum1.setText(t.substring(0, 2).trim());
							tvPar1.setText(t.substring(2, t.length()-2).trim());
							tvRes1.setText(t.substring(t.length() - 2, t.length()));
							
							t = txt.getLoteria().getQuintuplePlusBean().getResultados().get(1);
							tvNum2.setText(t.substring(0, 2).trim());
							tvPar2.setText(t.substring(2, t.length()-2).trim());
							tvRes2.setText(t.substring(t.length() - 2, t.length()));
							
							t = txt.getLoteria().getQuintuplePlusBean().getResultados().get(2);
							tvNum3.setText(t.substring(0, 2).trim());
							tvPar3.setText(t.substring(2, t.length()-2).trim());
							tvRes3.setText(t.substring(t.length() - 2, t.length()));
							
							t = txt.getLoteria().getQuintuplePlusBean().getResultados().get(3);
							tvNum4.setText(t.substring(0, 2).trim());
							tvPar4.setText(t.substring(2, t.length()-2).trim());
							tvRes4.setText(t.substring(t.length() - 2, t.length()));
							
							t = txt.getLoteria().getQuintuplePlusBean().getResultados().get(4);
							tvNum5.setText(t.substring(0, 2).trim());
							tvPar5.setText(t.substring(2, t.length()-2).trim());
							tvRes5.setText(t.substring(t.length() - 2, t.length()));
							
							t = txt.getLoteria().getQuintuplePlusBean().getResultados().get(5);
							tvNum6.setText(t.substring(0, 2).trim());
							tvPar6.setText(t.substring(2, t.length()-2).trim());
							tvRes6.setText(t.substring(t.length() - 2, t.length()));
							
							tvPremios.setText(txt.getLoteria().getQuintuplePlusBean().getShortDescrition());
							if (txt.getLoteria().getPremios()!=null){
								tvCat1.setText(txt.getLoteria().getPremios().get(0).getCategoria());
								tvCat2.setText(txt.getLoteria().getPremios().get(1).getCategoria());
								tvCat3.setText(txt.getLoteria().getPremios().get(2).getCategoria());
								tvCat4.setText(txt.getLoteria().getPremios().get(3).getCategoria());
								tvCat5.setText(txt.getLoteria().getPremios().get(4).getCategoria());

								tvAce1.setText(txt.getLoteria().getPremios().get(0).getAcertantes());
								tvAce2.setText(txt.getLoteria().getPremios().get(1).getAcertantes());
								tvAce3.setText(txt.getLoteria().getPremios().get(2).getAcertantes());
								tvAce4.setText(txt.getLoteria().getPremios().get(3).getAcertantes());
								tvAce5.setText(txt.getLoteria().getPremios().get(4).getAcertantes());
								
								tvPre1.setText(txt.getLoteria().getPremios().get(0).getPremio());
								tvPre2.setText(txt.getLoteria().getPremios().get(1).getPremio());
								tvPre3.setText(txt.getLoteria().getPremios().get(2).getPremio());
								tvPre4.setText(txt.getLoteria().getPremios().get(3).getPremio());
								tvPre5.setText(txt.getLoteria().getPremios().get(4).getPremio());
							}
						} else if (txt.getLoteria().getOnceBean()!=null){
							// ONCE: numbers and reintegros are shown only when prizes exist and
							// the combination is not empty.
							rlLottery = (RelativeLayout)  v.findViewById(R.id.rlLotteryOnce);
							tvTitleLottery = (TextView)  v.findViewById(R.id.tvTitleLotteryOnce);
							tvBola1 = (TextView)  v.findViewById(R.id.tvBola1Once);
							tvBola2 = (TextView)  v.findViewById(R.id.tvBola2Once);
							tvBola3 = (TextView)  v.findViewById(R.id.tvBola3Once);
							tvBola4 = (TextView)  v.findViewById(R.id.tvBola4Once);	
							tvBola5 = (TextView)  v.findViewById(R.id.tvBola5Once);
							tvBola6 = (TextView)  v.findViewById(R.id.tvBolaROnce);
							tvBola7 = (TextView)  v.findViewById(R.id.tvBolaR2Once);
							tvSerie = (TextView)  v.findViewById(R.id.tvSerieOnce);
							tvSerie2 = (TextView)  v.findViewById(R.id.tvSerieTextOnce);
							tvPremios = (TextView)  v.findViewById(R.id.tvPremiosOnce);
							
							tvCat1 = (TextView)  v.findViewById(R.id.tvCategoria1Once);
							tvCat2 = (TextView)  v.findViewById(R.id.tvCategoria2Once);
							tvCat3 = (TextView)  v.findViewById(R.id.tvCategoria3Once);
							tvCat4 = (TextView)  v.findViewById(R.id.tvCategoria4Once);
							tvCat5 = (TextView)  v.findViewById(R.id.tvCategoria5Once);
							tvCat6 = (TextView)  v.findViewById(R.id.tvCategoria6Once);
							
							rlLottery.setVisibility(View.VISIBLE);
							tvTitleLottery.setText(txt.getLoteria().getTitle());				
							// The second reintegro and the series are hidden when missing or
							// blank, and prize categories beyond the list's size are hidden.
							if (txt.getLoteria().getPremios()!=null && txt.getLoteria().getOnceBean().getCombinacion().size() > 0){
								tvBola1.setText(txt.getLoteria().getOnceBean().getCombinacion().get(0));
								tvBola2.setText(txt.getLoteria().getOnceBean().getCombinacion().get(1));
								tvBola3.setText(txt.getLoteria().getOnceBean().getCombinacion().get(2));
								tvBola4.setText(txt.getLoteria().getOnceBean().getCombinacion().get(3));
								tvBola5.setText(txt.getLoteria().getOnceBean().getCombinacion().get(4));
								tvBola6.setText(txt.getLoteria().getOnceBean().getReintegro1());
								if (txt.getLoteria().getOnceBean().getReintegro2()!=null){
									tvBola7.setText(txt.getLoteria().getOnceBean().getReintegro2());
								}
								else{
									tvBola7.setVisibility(View.INVISIBLE);
								}
								
								// A blank series hides both the label and the value.
								if (txt.getLoteria().getOnceBean().getSerie()!=null && txt.getLoteria().getOnceBean().getSerie().trim().length() > 0) {
									tvSerie2.setText(txt.getLoteria().getOnceBean().getSerie());
								} 
								else{
									// Ocultamos la serie
									tvSerie.setVisibility(View.INVISIBLE);
									tvSerie2.setVisibility(View.INVISIBLE);
								}
								
								tvPremios.setText(txt.getLoteria().getOnceBean().getShortDescrition());
								if ((txt.getLoteria().getPremios()!=null && txt.getLoteria().getPremios().size() > 0)){
									
									if (txt.getLoteria().getPremios().size() > 0) {
										tvCat1.setText(Html.fromHtml(txt.getLoteria().getPremios().get(0).getCategoria()));
									}
									else{
										tvCat1.setVisibility(View.GONE);
									}
									if (txt.getLoteria().getPremios().size() > 1) {
										tvCat2.setText(Html.fromHtml(txt.getLoteria().getPremios().get(1).getCategoria()));
									}
									else{
										tvCat2.setVisibility(View.GONE);
									}
									if (txt.getLoteria().getPremios().size() > 2) {
										tvCat3.setText(Html.fromHtml(txt.getLoteria().getPremios().get(2).getCategoria()));
									}
									else{
										tvCat3.setVisibility(View.GONE);
									}
									if (txt.getLoteria().getPremios().size() > 3) {
										tvCat4.setText(Html.fromHtml(txt.getLoteria().getPremios().get(3).getCategoria()));
									}
									else{
										tvCat4.setVisibility(View.GONE);
									}
									if (txt.getLoteria().getPremios().size() > 4) {
										tvCat5.setText(Html.fromHtml(txt.getLoteria().getPremios().get(4).getCategoria()));
									}
									else{
										tvCat5.setVisibility(View.GONE);
									}
									if (txt.getLoteria().getPremios().size() > 5) {
										tvCat6.setText(Html.fromHtml(txt.getLoteria().getPremios().get(5).getCategoria()));
									}
									else{
										tvCat6.setVisibility(View.GONE);
									}
								}
								if (txt.getLoteria().getOnceBean().getCombinacion().get(0).length() > 1) {
									tvBola1.setPadding(9, 6, 0, 0);
								}
								else {
									tvBola1.setPadding(15, 6, 0, 0);
								}
								
								if (txt.getLoteria().getOnceBean().getCombinacion().get(1).length() > 1) {
									tvBola2.setPadding(9, 6, 0, 0);
								}
								else {
									tvBola2.setPadding(15, 6, 0, 0);
								}
								if (txt.getLoteria().getOnceBean().getCombinacion().get(2).length() > 1) {
									tvBola3.setPadding(9, 6, 0, 0);
								}
								else {
									tvBola3.setPadding(15, 6, 0, 0);
								}
								if (txt.getLoteria().getOnceBean().getCombinacion().get(3).length() > 1) {
									tvBola4.setPadding(9, 6, 0, 0);
								}
								else {
									tvBola4.setPadding(15, 6, 0, 0);
								}
								if (txt.getLoteria().getOnceBean().getCombinacion().get(4).length() > 1) {
									tvBola5.setPadding(9, 6, 0, 0);
								}
								else {
									tvBola5.setPadding(15, 6, 0, 0);
								}						
								if (txt.getLoteria().getOnceBean().getReintegro1().length() > 1) {
									tvBola6.setPadding(9, 6, 0, 0);
								}
								else {
									tvBola6.setPadding(15, 6, 0, 0);
								}
								if (txt.getLoteria().getOnceBean().getReintegro2()!=null && txt.getLoteria().getOnceBean().getReintegro2().length() > 1) {
									tvBola7.setPadding(9, 6, 0, 0);
								}
								else {
									tvBola7.setPadding(15, 6, 0, 0);
								}
							}
						}
					}
				}
			}
			return v;
		}
	}

	/**
	 * Runs execType121 in the background for a tapped thumbnail reference. It bypasses
	 * procesar(String): decir is not reset, nothing is saved with InsertQuestion, and execType121
	 * speaks for itself. The speak button is not animated.
	 */
	private class ExecuteTypeAsyncTask extends
			AsyncTask<String, Void, Void> {

		protected Void doInBackground(String... params) {
			execType121(processMatches, params[0]);
			return null;
		}

	}
}
