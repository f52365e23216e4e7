/*
 * Launch screen that decides whether the user may go on to VoiceRecognitionActivity. On each
 * resume it runs checks in a fixed order: Spanish device language, speech recognition support,
 * ad-blocker packages unless the no_ads preference is set, a voice search app, then network
 * connectivity. It shows a dialog at the first check that fails, and four of those five dialogs
 * only finish the activity. When every check passes, or the ad-blocker dialog is dismissed,
 * doCheck compares the installed version with the one from DataBaseConnection. It then either
 * offers the market page or calls allow, which shows the result text and starts the voice
 * activity.
 */
package com.obrato.vita;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.obrato.vita.beans.LauncherBean;
import com.obrato.vita.services.SpeechRecognitionUtil;
import com.obrato.vita.util.Connectivity;
import com.obrato.vita.util.DataBaseConnection;
import com.obrato.vita.util.ProcessMatches;
import com.obrato.vita.util.launcher.LauncherUtil;
import com.bugsense.trace.BugSenseHandler;

import java.util.Locale;

/**
 * Activity with 1 button to check the license of the user.
 * The result is not displayed as toast but as a TextView
 *
 */
public class MainActivity extends Activity {
    /**
     * Delay in milliseconds before the automatic doCheck in onResume; with 0 the check is still
     * posted to the main queue, so it runs after onResume returns rather than inside it.
     */
    private final int SPLASH_DISPLAY_LENGTH = 0;
    private TextView mStatusText;
    private TextView mStatusText2;
    private Button mCheckLicenseButton;    
    /**
     * Created in onCreate on the main thread, so runnables that displayResult posts to it run on
     * the UI thread.
     */
    private Handler mHandler;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView or the framework throws; the
        // indeterminate progress feature is what setProgressBarIndeterminateVisibility in doCheck
        // and displayResult toggles.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);       
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.layout_main);
 
        // Starts the BugSense crash-reporting session before the views are wired up.
        BugSenseHandler.initAndStartSession(MainActivity.this, "YOUR_BUGSENSE_API_KEY");
    
        mStatusText = (TextView) findViewById(R.id.status_text);
        mStatusText2 = (TextView) findViewById(R.id.status_text_2);
        mCheckLicenseButton = (Button) findViewById(R.id.check_license_button);
        // A manual press repeats the whole version check; doCheck disables the button until
        // displayResult enables it again.
        mCheckLicenseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                doCheck();
            }
        });
        
       mHandler = new Handler();
    }

    /**
     * Runs each time the activity returns to the foreground, including coming back from the market
     * or from VoiceRecognitionActivity, so the checks and their dialogs repeat each time.
     */
    protected void onResume() {
        super.onResume();
                 
        // Only Spanish passes: the language code must equal es or contain an es- or es_ part.
        String idioma = Locale.getDefault().getLanguage().toLowerCase();
        if(idioma.equals("es") || idioma.contains("es-") || idioma.contains("es_")){
	        if (!SpeechRecognitionUtil.isSpeechAvailable(MainActivity.this)) {
	            new AlertDialog.Builder(this)
	                .setTitle("Reconocimiento de voz no soportado")
	                .setMessage("Su terminal no soporta el reconocimiento de voz necesario para que Vita funcione. Compruebe que tiene instalada la aplicación \"Búsqueda por Voz\" de google y que esta funciona correctamente.")
	                .setNegativeButton(R.string.quit_button,
	                        new DialogInterface.OnClickListener() {
	                            public void onClick(DialogInterface dialog, int which) {
	                                // Quit the launcher activity
	                                MainActivity.this.finish();
	                            }
	                        })
	                .create().show();
	        }else if(utilizaBloqueadorAnuncios()
	        		&& !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("no_ads", false)){//Mostramos algún error.
	        	// Reached only when speech recognition is available, and skipped once the no_ads
	        	// preference is true. Unlike the other dialogs, its button does not quit but goes
	        	// on to doCheck, so the user is warned and still let in.
	        	new AlertDialog.Builder(this)
	            	.setTitle("Bloqueador de anuncios detectado.")
	            	.setMessage("Se ha detectado un bloqueador de anuncios instalado en su dispositivo. La publicidad, puede ser molesta, pero permite que está aplicación sea gratuita. Le recordamos que por sólo 0,99€ puede eliminar la publicidad de Vita.")
	                .setNegativeButton(R.string.quit_button,
	                        new DialogInterface.OnClickListener() {
	                            public void onClick(DialogInterface dialog, int which) {
	                                doCheck();
	                            }
	                        })
	                .create().show();
	        }else if(!utilizaVoiceSearch()){
	        	// Shown when utilizaVoiceSearch returns false for its listed voice search
	        	// packages; the button finishes the activity.
	        	new AlertDialog.Builder(this)
	            	.setTitle("Búsqueda por voz no detectada.")
	            	.setMessage("No se ha detectado en su terminal la aplicación \"Búsqueda por Voz\" de google, sin ella, Vita no hará nada. Descárgela gratuitamente desde google play.")
	            	.setNegativeButton(R.string.quit_button,
						new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										// Quit the launcher activity
										MainActivity.this.finish();
									}
					})
					.create().show();
	        }else if(!Connectivity.isAvaiable(getApplicationContext())){
	        	// Network is checked last, after every on-device requirement has passed.
	        	new AlertDialog.Builder(this)
            	.setTitle("Sin conexión de red")
            	.setMessage("No se ha detectado ninguna conexión de datos. Si no dispone de una conexión WIFI ó 3G activa, no podrá acceder.")
                .setNegativeButton(R.string.quit_button,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Quit the launcher activity
                                MainActivity.this.finish();
                            }
                        })
                .create().show();
        	}else{       
	            // All checks passed, so doCheck runs after SPLASH_DISPLAY_LENGTH through a fresh
	            // Handler on the main looper.
	            new Handler().postDelayed(new Runnable(){
	                public void run() {
	                	doCheck();
	                } 
	            }, SPLASH_DISPLAY_LENGTH);
	      
	        }	
        }else{
        	// Any language other than Spanish ends here, and none of the other checks run.
        	new AlertDialog.Builder(this)
        	.setTitle("Lenguaje no soportado")
        	.setMessage("Su terminal está configurado en un lenguaje no soportado, por favor, cámbielo al Español para poder utilizar Vita.")
            .setNegativeButton(R.string.quit_button,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Quit the launcher activity
                            MainActivity.this.finish();
                        }
                    })
            .create().show();
        }
    }
        
    /**
     * Builds the dialog for showDialog(0), called from bdCaida and dontAllow. The id is ignored,
     * so every id yields this buy-or-quit dialog, and the framework keeps the created dialog for
     * reuse on later showDialog calls.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        return new AlertDialog.Builder(this)
            .setTitle(R.string.unlicensed_dialog_title)
            .setMessage(R.string.unlicensed_dialog_body)
            .setPositiveButton(R.string.buy_button,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {     
                        	// Opens the market page for this package; the activity is not
                        	// finished, so it resumes and runs its checks again when the user
                        	// comes back.
                        	Intent marketIntent = new Intent(Intent.ACTION_VIEW,
            	                     Uri.parse("http://market.android.com/details?id=com.obrato.vita"));
            	                MainActivity.this.startActivity(marketIntent);
                        }
                    })
            .setNegativeButton(R.string.quit_button,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Quit the application
                            MainActivity.this.finish();
                        }
                    })
            .create();
    }
        
    
    /**
     * Disables the button and shows progress, then does the version lookup synchronously on the
     * calling thread, which is the main thread for all three callers. Only a non-null bean leads
     * on: an older installed version shows the update dialog. An equal or newer version, or a
     * missing version on either side, calls allow.
     */
    private void doCheck() {
        mCheckLicenseButton.setEnabled(false);
        setProgressBarIndeterminateVisibility(true);
        mStatusText.setText(R.string.checking_license);
        mStatusText2.setText(null);    
        new DataBaseConnection();
        DataBaseConnection dbc = new DataBaseConnection();
        // Looks up the LauncherBean for this app's own package through the PackageManager; its
        // version name is used as the installed version.
        ProcessMatches pm = new ProcessMatches(getApplicationContext(),getContentResolver(),getResources(),null);
    	LauncherBean lb = pm.processForLaunch(getPackageManager(),
                "com.obrato.vita");
    	
    	
     if(lb != null){
			String version_instalada = lb.getVersionName();
    	    // Version string stored under the version key of DataBaseConnection's configuration,
    	    // compared below against the installed one.
    	    String version = dbc.getConfiguracion("version");
    	    if(version_instalada != null && version != null){
    	    	// Versions compare part by part as numbers (a longer part is a bigger number):
    	    	// installed "1.9" is older than "1.10".
    	    	String[] partes_instalada = version_instalada.split("\\."), partes = version.split("\\.");
    	    	int resp = 0;
    	    	// Stops at the first part that differs. Example: installed 2.3.1 against 2.4 has
    	    	// part 0 equal, then "3".compareTo("4") gives -1, so resp < 0 and the update
    	    	// dialog is offered.
    	    	for (int i = 0; resp == 0 && i < Math.min(partes_instalada.length, partes.length); i++)
    	    		resp = partes_instalada[i].length() != partes[i].length() ? partes_instalada[i].length() - partes[i].length()
    	    				: partes_instalada[i].compareTo(partes[i]);
    	    	// The part count decides only when all shared parts match: 1.2 against 1.2.1 gives
    	    	// 2 - 3 = -1, which counts as an older install.
    	    	if (resp == 0)
    	    		resp = partes_instalada.length - partes.length;
    	    	// resp > 0, an installed version newer than the stored one, is treated like an
    	    	// equal version and goes straight to allow.
    	    	if(resp < 0){//Hay nueva versión.
    	    		new AlertDialog.Builder(this).setTitle(R.string.new_version_title)
    		        		.setMessage(R.string.new_version_body)
    		                .setPositiveButton(R.string.yes_button, new DialogInterface.OnClickListener() {
    		                    public void onClick(DialogInterface dialog, int which) {
    		                        startMarket();
    		                    }
    		                    })
    		                .setNegativeButton(R.string.no_button, 
    		                    		new DialogInterface.OnClickListener() {
    		                            public void onClick(DialogInterface dialog, int which) {
    		                            	// Declining the update still lets the user in.
    		                            	allow();
    		                            }
    		                        })
    		                .create()
    		                .show();
    	    	}else
    	    		allow();//Estamos actualizados.
    	    }else{
    	    	allow();//Cargamos igualmente Vita.
    	    }
     }
        
    }
    
    private void startMarket(){
		// The isFinishing guards here and in allow, bdCaida and dontAllow mean nothing is shown or
		// launched once the activity is closing, for example after a quit button.
		if (!isFinishing()) {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://market.android.com/details?id=com.obrato.vita"));
               startActivity(marketIntent);
		}
    }
    
    public void allow() {
        if (!isFinishing()) {
            displayResult(getString(R.string.allow));
            // MainActivity is not finished, so Back from VoiceRecognitionActivity returns here and
            // onResume runs the checks again.
            start();
        }
    }

    /**
     * Same effect as dontAllow: the refusal text plus the dialog from onCreateDialog.
     */
    public void bdCaida() {
        if (!isFinishing()) {
            displayResult(getString(R.string.dont_allow));
            showDialog(0);
        }
    }
    
    public void dontAllow() {
        if (!isFinishing()) {
            displayResult(getString(R.string.dont_allow));
            showDialog(0);
        }    
    }


    private void displayResult(final String result) {
        // Posting through mHandler lets callers on any thread update the views; the spinner is
        // stopped and the button enabled again whatever the result.
        mHandler.post(new Runnable() {
            public void run() {
                mStatusText.setText(result);
                // The thanks line is added only when result equals the allow string, which is what
                // allow passes; otherwise mStatusText2 keeps the null text doCheck set.
                if(result.equals(getResources().getString(R.string.allow))){
                   //Agradecemos a los usuarios su interés.
                	mStatusText2.setText(R.string.allow_thanks);	
                }
                setProgressBarIndeterminateVisibility(false);
                mCheckLicenseButton.setEnabled(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    
    private void start(){
    	// Launches VoiceRecognitionActivity using the application context rather than the
    	// activity.
    	Intent myIntent = new Intent(getApplicationContext(), VoiceRecognitionActivity.class);
        startActivity(myIntent);
    }
    
    
    /**
    * Devuelve si s ha detectado un Bloqueador de anuncios ó no.
    */
    private boolean utilizaBloqueadorAnuncios(){
    	boolean detectado = false;
    	LauncherUtil lu = new LauncherUtil();
    	// Package names to look for come from the lista_bloqueados string array resource, and the
    	// answer is whatever LauncherUtil.getInstalledApps returns for them.
    	String[] listaBloqueados = getResources().getStringArray(R.array.lista_bloqueados);
    	detectado = lu.getInstalledApps(getPackageManager(),listaBloqueados);
    	return detectado;
    }
    
    /**
     * Devuelve si se ha detectado el Reconocimiento de voz de Google.
     */
    private boolean utilizaVoiceSearch(){
    	boolean detectado = false;
    	LauncherUtil lu = new LauncherUtil();
    	// These three package names make up the voice search list passed to getInstalledApps.
    	String[] listaMotores = {"com.google.android.voicesearch","com.google.android.voicesearch.x","com.google.android.googlequicksearchbox"};
    	detectado = lu.getInstalledApps(getPackageManager(),listaMotores);
    	return detectado;
    }      
}
