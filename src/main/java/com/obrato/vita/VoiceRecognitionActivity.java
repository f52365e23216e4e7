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

public class VoiceRecognitionActivity extends ListActivity implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {

	private class ExecuteAsyncTask extends AsyncTask<String, Void, Void> {
		@Override
		protected Void doInBackground(String... voz) {
			procesar(voz[0]);
			return null;
		}

		@Override
		protected void onPreExecute() {
			startAnimSpeakButton();
		}

		@Override
		protected void onPostExecute(Void nothing) {
			stopAnimSpeakButton();
		}
	}	
	private static String[] no_response;	
	private static String[] salir_response;
	// Private Members
	private static String lastPhraseSaid = null;
	
	private boolean activarAltavoz;
	private boolean activarShake;
	private BroadcastReceiver activationReceiver;
	private boolean activeRecognitionService;
	private AdView adView;
	private boolean ads_free;
	private AnimationDrawable anim;
	private BroadcastReceiver animReceiver;
	private int batteryLevel;
	private String decir;
	private boolean endAudioButton;
	private ExecuteAsyncTask executeAsyncTask;
	private Handler handler;
	private HashMap<String, Integer> hmRespuesta;
	private boolean integrarFacebook;
	private boolean integrarTwitter;
	private boolean isConinuos;
	private boolean levantarVoice;
	private ListViewAdapter listViewAdapter;
	private LocationManager lm;
	private Location location;
	private LocationListener locationListener;
	private String login;
	private ShakeEventListener mSensorListener;
	private SensorManager mSensorManager;
	private TextToSpeech mTts;
	private ArrayList<TextoBean> matches;
	private BroadcastReceiver mediaReceiver;
	private boolean messageConfirm;	
	private boolean messageNotAdvise;
	private boolean messagePreview;
	private boolean messageRead;
	private BroadcastReceiver micReceiver;
	public MusicList musicList;
	private ArrayList<NoticiaBean> myNewsListItems;
	private NewsListAdapter newsAdapter;
	private ListView news_list;
	private int numLLamadas;
	private int numberResults;
	private boolean ocultarHistorico;
	private String password;
	private boolean phoneConfirm;
	private ArrayList<String> phrases;
	private int prevType;
	ProcessMatches processMatches;
	private boolean readHoroscope;
	private boolean readNews;
	private boolean readNewsTitles;
	private boolean showPhone;
	private BroadcastReceiver smsRecp2Receiver;
	private BroadcastReceiver smsRecpReceiver;
	private BroadcastReceiver smsSendReceiver;
	private Button speakButton;
	private SpeechActivationService speechActivationService;	
	private String textRecognitionService;	
	public String textTranslate;	
	private String theme;	
	private int type;	
	private String voiceRecognition;	
	private String voiceRecognition2;
	private String weather_units;	
	private String yourName;

	private AdivinanzaBean adivinanzaBean = null;

	private AlarmaBean alarmaBean = null;
	
	private EmailBean emailBean = null;
	
	private FacebookBean facebookBean = null;
	    
    private boolean loadingMore = false;
      
    private MonedaBean monedaBean = null;
    private boolean mostrando = false; 
    
	private int MY_DATA_CHECK_CODE = 5;
    
    private PhoneBean phoneBean = null;           
    
    private RecordatorioBean recordatorioBean = null;

    private WikipediaBean wikipediaBean = null;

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

    private SMSBean smsBean = null;

    private TwitterBean twitterBean = null;

    /** Called when the activity is first created. */
	 @Override
    public void onCreate(Bundle savedInstanceState) {  
					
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
		
		adView = (AdView)findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
						
		speakButton = (Button) findViewById(R.id.btn_speak);
		
		no_response = getResources().getStringArray(R.array.no_response);
		salir_response = getResources().getStringArray(R.array.salir_response);
				    	
		// Check to see if a recognition activity is present
		PackageManager pm = getPackageManager();
		List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
		if (activities.size() != 0) {			
			speakButton.setOnClickListener(new View.OnClickListener() {				

				@Override
				public void onClick(View v) {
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
		
		IntentFilter filterSTTServiceResult = new IntentFilter("com.obrato.vita.services.ACTIVATION");		
    	activationReceiver = new BroadcastReceiver() {		
    		
			@Override
			public void onReceive(Context context, Intent intent) {
				
				String keyWord = intent.getStringExtra("ACTIVATION_RESULT_INTENT_KEY");					

				if (keyWord != null && keyWord.length() != 0) {	
					
					if (activeRecognitionService && keyWord.equals(textRecognitionService)) {
						String saludo = getSaludo();
						say("#*#"+saludo);
						matches.clear();
						TextoBean tb = new TextoBean();
    					tb.setWho("vita");
    					tb.setText(saludo);
    					matches.add(tb);
    					startVoiceRecognition();
    					publicar();
    					limpiar();
					} else {						
						System.gc();
						Runtime.getRuntime().gc();
						if (lastPhraseSaid == null || !lastPhraseSaid.equals(keyWord)) {
							executeAsyncTask = new ExecuteAsyncTask();
							executeAsyncTask.execute(keyWord);
						}
					}
				}
			}    		    		
    	};		
    	registerReceiver(activationReceiver, filterSTTServiceResult);
    	
    	IntentFilter filterMicButton = new IntentFilter("com.obrato.vita.services.MIC");		
    	micReceiver = new BroadcastReceiver() {		
    		
			@Override
			public void onReceive(Context context, Intent intent) {
				
				int micButton = intent.getIntExtra("ACTIVATION_MIC_INTENT_KEY", -1);	
									
				if (micButton == -1) {
					setSpeakButton(R.raw.mic_off);
				} else {
					setSpeakButton(micButton);			
				}    							        
			}    		    		
    	};		
    	registerReceiver(micReceiver, filterMicButton);
    	
    	IntentFilter animMicButton = new IntentFilter("com.obrato.vita.ANIMATION");		
    	animReceiver = new BroadcastReceiver() {		
    		
			@Override
			public void onReceive(Context context, Intent intent) {
				
				int micButton = intent.getIntExtra("ANIMATION_KEY", -1);	
									
				if (micButton == -1) {
					setSpeakButton(R.raw.mic_off);
				} else if (micButton == 0) {
					startAnimSpeakButton();
				} else if (micButton == 1) {
					stopAnimSpeakButton();
				}							        						    	
			}    		    		
    	};		
    	registerReceiver(animReceiver, animMicButton);
    					
		if (matches == null) {
			matches = new ArrayList<TextoBean>();
        }					
				
		if (!messageNotAdvise) {
			// Mensajes recibidos
			IntentFilter smsFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
	    	smsRecp2Receiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					decir = "Has recibido un nuevo mensaje";		
					
					if (processMatches == null) {
						processMatches = new ProcessMatches(VoiceRecognitionActivity.this, getContentResolver(), getResources(), location);
					}
					
					Bundle extras = intent.getExtras();
					if (extras != null) { 
						Object[] smsExtra = (Object[]) extras.get("pdus");                      
						for (int i = 0; i < smsExtra.length; ++i) { 
							SmsMessage sms = SmsMessage.createFromPdu((byte[])smsExtra[i]);
							String address = sms.getOriginatingAddress();
							String contenido = sms.getMessageBody();												
							
							if (address != null) {
								String copy = address;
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
	    	registerReceiver(smsRecp2Receiver, smsFilter);
		}
    	
    	IntentFilter filterMediaButton = new IntentFilter(Intent.ACTION_MEDIA_BUTTON);
    	filterMediaButton.setPriority(Integer.MAX_VALUE);
    	mediaReceiver = new BroadcastReceiver() {
    		
			@Override
			public void onReceive(Context context, Intent intent) {
				if (numLLamadas == 0) {
					numLLamadas = numLLamadas + 1;
					startVoiceRecognition();
				}	
			}
    	};
		registerReceiver(mediaReceiver, filterMediaButton);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
        handler = new Handler();
        
    	locationListener = new LocationListener() {
    	      public void onLocationChanged(Location newlocation) {}

    	      public void onStatusChanged(String provider, int status, Bundle extras) {}

    	      public void onProviderEnabled(String provider) {}

    	      public void onProviderDisabled(String provider) {}
    	};
    	
    	lm = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    	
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
		
	    mSensorListener = new ShakeEventListener();     
	
	    mSensorListener.setOnShakeListener(new ShakeEventListener.OnShakeListener() {
	
	      public void onShake() {	    
	    	  if (activarShake) {
	    		  startVoiceRecognition();
	    	  }
	      }	  
	    });

		Intent checkIntent = new Intent();
        checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        try {
        	startActivityForResult(checkIntent,  MY_DATA_CHECK_CODE);
        } catch (Exception ex) {
        	Toast.makeText(this, "Compruebe que tiene instaladas las librerías TTS", Toast.LENGTH_LONG).show();
        }
        
        TextoBean tb = new TextoBean();
		tb.setWho("vita");
		tb.setText(getSaludo());
		matches.add(tb);
		publicar();
    }
	
	@Override
	public void onBackPressed() {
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
		if (smsRecp2Receiver != null) {
			unregisterReceiver(smsRecp2Receiver);
		}
		if (mediaReceiver != null) {
			unregisterReceiver(mediaReceiver);
		}
		
		ComponentName receiver = new ComponentName(this, AlarmReceiver.class);
		int value = getPackageManager().getComponentEnabledSetting(receiver);	
		if (value == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
			getPackageManager().setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
		}						
		
		ComponentName receiver2 = new ComponentName(this, MusicIntentReceiver.class);
		int value2 = getPackageManager().getComponentEnabledSetting(receiver2);
		if (value2 == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
			getPackageManager().setComponentEnabledSetting(receiver2, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
		}		
		
		System.gc();
	}
	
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
	
	  private Runnable returnRes = new Runnable() {

	        @Override
	        public void run() {
	            
	            newsAdapter.addAll(myNewsListItems);
				newsAdapter.notifyDataSetChanged();
	            
	            loadingMore = false;
	            
	        }
	    };
}
