/*
 * Builds the app's settings screen from an XML preference layout and keeps each entry's summary
 * line showing its current stored value. onCreate inflates the layout, attaches a change listener
 * to each text and list entry that rewrites its summary (masking the password and mapping some
 * codes to display labels), then fills every summary from the default SharedPreferences. It also
 * snapshots the theme and two message flags, and may start a Facebook login or a Twitter activity
 * when those checkboxes are stored as checked. onActivityResult hands non-Twitter results to the
 * Facebook connector. onBackPressed compares the stored values against the snapshots and shows a
 * confirmation dialog for each change before letting the screen close.
 */
package com.obrato.vita.preferences;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Log;

import com.obrato.vita.R;
import com.obrato.vita.util.facebook.FacebookConnector;
import com.obrato.vita.util.twitter.TwitterActivity;

/**
 * Suppresses the deprecation warnings raised by the PreferenceActivity calls
 * addPreferencesFromResource and findPreference used throughout.
 */
@SuppressWarnings("deprecation")
public class PreferencesActivity extends PreferenceActivity {

	/**
	 * Theme value read in onCreate; onBackPressed compares it with the stored theme to detect a
	 * change, and the dialog handlers update or restore against it.
	 */
	private String themeValue;
	/**
	 * Snapshot of the stored messageNotAdvise flag taken in onCreate, used by onBackPressed to
	 * detect a change made on this screen.
	 */
	private boolean messageNotAdvise;
	/**
	 * Snapshot of the stored messageRead flag, checked in onBackPressed the same way as
	 * messageNotAdvise.
	 */
	private boolean messageRead;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any findPreference call, since the lookups below only find keys that
		// this XML layout defines.
		addPreferencesFromResource(R.xml.preferences);
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		
		final EditTextPreference localizacionManual = (EditTextPreference) getPreferenceScreen().findPreference("localizacionManual");
		if(localizacionManual != null) {
			// Each listener below only refreshes the summary; returning true lets the framework
			// persist newValue, whereas false would reject the edit.
			localizacionManual.setOnPreferenceChangeListener (new OnPreferenceChangeListener() { 
				@Override 
				public boolean onPreferenceChange(Preference preference,Object newValue) {			
					localizacionManual.setSummary( newValue.toString() ); 

					return true; 
				} 
			});
		}
		
		final EditTextPreference textRecognitionService = (EditTextPreference) getPreferenceScreen().findPreference("textRecognitionService");
		if(textRecognitionService != null) {
			textRecognitionService.setOnPreferenceChangeListener (new OnPreferenceChangeListener() { 
				@Override 
				public boolean onPreferenceChange(Preference preference,Object newValue) {			
					textRecognitionService.setSummary( newValue.toString() ); 

					return true; 
				} 
			});
		}
		
		final EditTextPreference numberResults = (EditTextPreference) getPreferenceScreen().findPreference("numberResults");
		numberResults.setOnPreferenceChangeListener (new OnPreferenceChangeListener() { 
			@Override 
			public boolean onPreferenceChange(Preference preference,Object newValue) {			
				numberResults.setSummary( newValue.toString() ); 

				return true; 
			} 
		});

		final EditTextPreference emailLogin = (EditTextPreference) getPreferenceScreen().findPreference("emailLogin");
		emailLogin.setOnPreferenceChangeListener (new OnPreferenceChangeListener() { 
			@Override 
			public boolean onPreferenceChange(Preference preference,Object newValue) {			
				emailLogin.setSummary( newValue.toString() ); 

				return true; 
			} 
		});

		final EditTextPreference emailPassword = (EditTextPreference) getPreferenceScreen().findPreference("emailPassword");
		emailPassword.setOnPreferenceChangeListener (new OnPreferenceChangeListener() { 
			@Override 
			public boolean onPreferenceChange(Preference preference,Object newValue) {			
				// The password's summary is always replaced with asterisks so the typed value is
				// never shown on screen.
				emailPassword.setSummary( "*****" ); 

				return true; 
			} 
		});

		final EditTextPreference yourName = (EditTextPreference) getPreferenceScreen().findPreference("yourName");
		yourName.setOnPreferenceChangeListener (new OnPreferenceChangeListener() { 
			@Override 
			public boolean onPreferenceChange(Preference preference,Object newValue) {			
				yourName.setSummary( newValue.toString() ); 

				return true; 
			} 
		});

		final EditTextPreference fatherName = (EditTextPreference) getPreferenceScreen().findPreference("fatherName");
		fatherName.setOnPreferenceChangeListener (new OnPreferenceChangeListener() { 
			@Override 
			public boolean onPreferenceChange(Preference preference,Object newValue) {			
				fatherName.setSummary( newValue.toString() ); 

				return true; 
			} 
		});

		final EditTextPreference motherName = (EditTextPreference) getPreferenceScreen().findPreference("motherName");
		motherName.setOnPreferenceChangeListener (new OnPreferenceChangeListener() { 
			@Override 
			public boolean onPreferenceChange(Preference preference,Object newValue) {			
				motherName.setSummary( newValue.toString() ); 

				return true; 
			} 
		});
		
		final EditTextPreference brotherName = (EditTextPreference) getPreferenceScreen().findPreference("brotherName");
		brotherName.setOnPreferenceChangeListener (new OnPreferenceChangeListener() { 
			@Override 
			public boolean onPreferenceChange(Preference preference,Object newValue) {			
				brotherName.setSummary( newValue.toString() ); 

				return true; 
			} 
		});
		
		final EditTextPreference sisterName = (EditTextPreference) getPreferenceScreen().findPreference("sisterName");
		sisterName.setOnPreferenceChangeListener (new OnPreferenceChangeListener() { 
			@Override 
			public boolean onPreferenceChange(Preference preference,Object newValue) {			
				sisterName.setSummary( newValue.toString() ); 

				return true; 
			} 
		});
		
		final EditTextPreference parejaName = (EditTextPreference) getPreferenceScreen().findPreference("parejaName");
		parejaName.setOnPreferenceChangeListener (new OnPreferenceChangeListener() { 
			@Override 
			public boolean onPreferenceChange(Preference preference,Object newValue) {			
				parejaName.setSummary( newValue.toString() ); 

				return true; 
			} 
		});

		final ListPreference horoscopo = (ListPreference) getPreferenceScreen().findPreference("horoscopo");
		horoscopo.setOnPreferenceChangeListener (new OnPreferenceChangeListener() { 
			@Override 
			public boolean onPreferenceChange(Preference preference,Object newValue) {			
				horoscopo.setSummary( newValue.toString() ); 

				return true; 
			} 
		});	

		final ListPreference weather_units = (ListPreference) getPreferenceScreen().findPreference("weather_units");
		weather_units.setOnPreferenceChangeListener (new OnPreferenceChangeListener() { 
			@Override 
			public boolean onPreferenceChange(Preference preference,Object newValue) {			
				// Only the stored code "c" reads as Celsius; any other value, not just "f", is
				// shown as Fahrenheit.
				if(newValue.toString().equals("c"))
					weather_units.setSummary("Celsius");
				else
					weather_units.setSummary("Fahrenheit");

				return true; 
			} 
		});
		
		final ListPreference themes = (ListPreference) getPreferenceScreen().findPreference("theme");
		themes.setOnPreferenceChangeListener (new OnPreferenceChangeListener() { 
			@Override 
			public boolean onPreferenceChange(Preference preference,Object newValue) {			
				themes.setSummary( newValue.toString() ); 

				return true; 
			} 
		});
		
		final ListPreference voiceRecognition = (ListPreference) getPreferenceScreen().findPreference("voiceRecognition");
		voiceRecognition.setOnPreferenceChangeListener (new OnPreferenceChangeListener() { 
			@Override 
			public boolean onPreferenceChange(Preference preference,Object newValue) {			
				voiceRecognition.setSummary( newValue.toString() ); 
				return true; 
			} 
		});
		
		final ListPreference voiceRecognition2 = (ListPreference) getPreferenceScreen().findPreference("voiceRecognition2");
		voiceRecognition2.setOnPreferenceChangeListener (new OnPreferenceChangeListener() { 
			@Override 
			public boolean onPreferenceChange(Preference preference,Object newValue) {			
				voiceRecognition2.setSummary( newValue.toString() ); 
				return true; 
			} 
		});
				
		
		
		final ListPreference tamanioImagenes = (ListPreference) getPreferenceScreen().findPreference("tamanioImagenes");
		tamanioImagenes.setOnPreferenceChangeListener (new OnPreferenceChangeListener() { 
			@Override 
			public boolean onPreferenceChange(Preference preference,Object newValue) {			
				// Maps each stored size code to its Spanish label; a value outside these five
				// leaves the summary as it was.
				if(newValue.toString().equals("small"))
					tamanioImagenes.setSummary("Pequeñas"); 
				else if(newValue.toString().equals("medium"))
					tamanioImagenes.setSummary("Medianas"); 
				else if(newValue.toString().equals("large"))
					tamanioImagenes.setSummary("Grandes"); 
				else if(newValue.toString().equals("xlarge"))
					tamanioImagenes.setSummary("Muy Grandes"); 
				else if(newValue.toString().equals("xxlarge"))
					tamanioImagenes.setSummary("Enormes"); 

				return true; 
			} 
		});
		
		final ListPreference tipoMapas = (ListPreference) getPreferenceScreen().findPreference("tipoMapas");
		tipoMapas.setOnPreferenceChangeListener (new OnPreferenceChangeListener() { 
			@Override 
			public boolean onPreferenceChange(Preference preference,Object newValue) {			
				// Same code-to-label mapping as in the startup block below; an unrecognised value
				// keeps the previous summary.
				if(newValue.toString().equals("ocultar"))
					tipoMapas.setSummary("No mostrar"); 
				else if(newValue.toString().equals("estatico"))
					tipoMapas.setSummary("Estático"); 
				else if(newValue.toString().equals("dinamico"))
					tipoMapas.setSummary("Dinámico (Más lento)"); 

				return true; 
			} 
		});
		
		final ListPreference metros = (ListPreference) getPreferenceScreen().findPreference("metros");
		metros.setOnPreferenceChangeListener (new OnPreferenceChangeListener() { 
			@Override 
			public boolean onPreferenceChange(Preference preference,Object newValue) {			
				metros.setSummary( newValue.toString() ); 

				return true; 
			} 
		});
		
		final ListPreference metros_city = (ListPreference) getPreferenceScreen().findPreference("metros_city");
		metros_city.setOnPreferenceChangeListener (new OnPreferenceChangeListener() { 
			@Override 
			public boolean onPreferenceChange(Preference preference,Object newValue) {			
				metros_city.setSummary( newValue.toString() ); 

				return true; 
			} 
		});
		
		// Listeners fire only on later edits, so this block fills every summary once at startup,
		// falling back to the resource description text when a key has never been saved.
		if(textRecognitionService!=null)
			textRecognitionService.setSummary(pref.getString("textRecognitionService", getResources().getString(R.string.settings_recognition_text_desc)));
		localizacionManual.setSummary(pref.getString("localizacionManual", getResources().getString(R.string.settings_localizacion_manual_desc)));
		
		numberResults.setSummary(pref.getString("numberResults", getResources().getString(R.string.settings_number_results_desc)));
		emailLogin.setSummary(pref.getString("emailLogin", getResources().getString(R.string.settings_email_desc)));
		// Loads either the saved password or its description text, then the next check masks it
		// when the summary is not the description, meaning a password is stored.
		emailPassword.setSummary(pref.getString("emailPassword", getResources().getString(R.string.settings_password_desc)));
		if(!emailPassword.getSummary().equals(getResources().getString(R.string.settings_password_desc)))
			emailPassword.setSummary("*****");
		yourName.setSummary(pref.getString("yourName", getResources().getString(R.string.settings_your_name_desc)));
		fatherName.setSummary(pref.getString("fatherName", getResources().getString(R.string.settings_father_name_desc)));
		motherName.setSummary(pref.getString("motherName", getResources().getString(R.string.settings_mother_name_desc)));
		brotherName.setSummary(pref.getString("brotherName", getResources().getString(R.string.settings_brother_name_desc)));
		sisterName.setSummary(pref.getString("sisterName", getResources().getString(R.string.settings_sister_name_desc)));
		parejaName.setSummary(pref.getString("parejaName", getResources().getString(R.string.settings_pareja_name_desc)));
		horoscopo.setSummary(pref.getString("horoscopo", getResources().getString(R.string.settings_horoscope_desc)));
		// A missing key defaults to "c", so a fresh install shows Celsius.
		if(pref.getString("weather_units", "c").toString().equals("c"))
			weather_units.setSummary("Celsius");
		else
			weather_units.setSummary("Fahrenheit");
		themes.setSummary(pref.getString("theme", "Default"));
		// setValue is needed alongside setSummary so the list dialog opens with the stored entry
		// selected rather than whatever the XML default is.
		themes.setValue(pref.getString("theme", "Default"));
		voiceRecognition.setSummary(pref.getString("voiceRecognition", "Desactivado"));
		voiceRecognition.setValue(pref.getString("voiceRecognition", "Desactivado"));
		voiceRecognition2.setSummary(pref.getString("voiceRecognition2", "Desactivado"));
		voiceRecognition2.setValue(pref.getString("voiceRecognition2", "Desactivado"));
		// Snapshot of the theme at screen entry; onBackPressed compares against it to decide
		// whether to show a theme alert.
		themeValue= pref.getString("theme", "Default");
		
		messageNotAdvise=pref.getBoolean("messageNotAdvise", false);
		messageRead=pref.getBoolean("messageRead", false);
		
		// Missing key defaults to "medium"; a stored value matching none of the five branches
		// leaves both summary and value as the layout set them.
		String tamanio = pref.getString("tamanioImagenes", "medium");
		if(tamanio.equals("small")){
			tamanioImagenes.setSummary("Pequeñas"); 
			tamanioImagenes.setValue("small");
		}else if(tamanio.equals("medium")){
			tamanioImagenes.setSummary("Medianas");
			tamanioImagenes.setValue("medium");
		}else if(tamanio.equals("large")){
			tamanioImagenes.setSummary("Grandes");
			tamanioImagenes.setValue("large");
		}else if(tamanio.equals("xlarge")){
			tamanioImagenes.setSummary("Muy Grandes");
			tamanioImagenes.setValue("xlarge");
		}else if(tamanio.equals("xxlarge")){
			tamanioImagenes.setSummary("Enormes");
			tamanioImagenes.setValue("xxlarge");
		}
		
		// Missing key defaults to "ocultar", shown as "No mostrar"; an unrecognised value changes
		// neither summary nor value.
		String mapa = pref.getString("tipoMapas", "ocultar");
		if(mapa.toString().equals("ocultar")){
			tipoMapas.setSummary("No mostrar");
			tipoMapas.setValue("ocultar");
		}else if(mapa.toString().equals("estatico")){
			tipoMapas.setSummary("Estático");
			tipoMapas.setValue("estatico");
		}else if(mapa.toString().equals("dinamico")){
			tipoMapas.setSummary("Dinámico (Más lento)");
			tipoMapas.setValue("dinamico");
		}
		
		// The stored string is both the summary and the selected value; "1000" and "10000" are
		// used only when the keys are absent.
		metros.setSummary(pref.getString("metros", "1000"));
		metros.setValue(pref.getString("metros", "1000"));
		
		metros_city.setSummary(pref.getString("metros_city", "10000"));
		metros_city.setValue(pref.getString("metros_city", "10000"));
		
		CheckBoxPreference integrarFacebook = (CheckBoxPreference) getPreferenceScreen().findPreference("integrarFacebook");
		// A stored checked state starts a Facebook login as the screen opens; any exception while
		// building or logging in unchecks the box, so the setting is turned off.
		if(integrarFacebook.isChecked()){
			try{
				facebookConnector=new FacebookConnector("YOUR_FACEBOOK_APP_ID",this,getApplicationContext(), new String[] {"publish_stream"}, new Handler());
				facebookConnector.login();
			}catch(Exception e){
				integrarFacebook.setChecked(false);
			}
		}
		
		CheckBoxPreference integrarTwitter = (CheckBoxPreference) getPreferenceScreen().findPreference("integrarTwitter");
		if(integrarTwitter.isChecked()){
			try{
				Intent intent = new Intent(this, TwitterActivity.class);
				// Request code 2 marks the Twitter flow; onActivityResult uses it to keep this
				// result away from the Facebook callback. A failure to start the activity unchecks
				// the box.
				startActivityForResult(intent,2);
			}catch(Exception e){
				integrarTwitter.setChecked(false);
			}
		}
	}
	
	/**
	 * Assigned only when the Facebook checkbox is checked in onCreate; otherwise it stays null.
	 */
	FacebookConnector facebookConnector;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Results other than code 2 go to the Facebook authorisation callback. If no connector was
		// created, the call on null throws, and the catch logs it only when the exception has a
		// message.
		if(requestCode!=2){
			try{
				facebookConnector.getFacebook().authorizeCallback(requestCode, resultCode, data);
			}catch(Exception e){
				if(e!=null && e.getMessage()!=null)
					Log.e("ERROR", e.getMessage());
			}
		}
		// The superclass is always called, whichever branch ran above.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	@Override
	public void onBackPressed() {
		
		// Each branch shows a non-cancelable dialog whose OK handler settles the difference and
		// calls onBackPressed again; the method repeats until no snapshot differs from storage,
		// and only then does the screen close.
		if(!themeValue.equals(PreferenceManager.getDefaultSharedPreferences(this).getString("theme", "Default"))){
			// The WhatsApp theme needs the theme_whatsapp flag to be true; if the flag is unset,
			// the billing alert is shown and the choice is undone.
			if(PreferenceManager.getDefaultSharedPreferences(this).getString("theme", "Default").equals("WhatsApp") && !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("theme_whatsapp", false)){
				AlertDialog alert = new AlertDialog.Builder(this)
				.setMessage(R.string.alert_theme_billing)
				.setCancelable(false)
				.setPositiveButton(R.string.ok_button,new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int i) {
						SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PreferencesActivity.this);
						Editor editor = prefs.edit();
						// Writes the old theme back so the stored value matches themeValue again;
						// commit saves synchronously, so the re-entry below already reads the
						// restored value.
						editor.putString("theme", themeValue);
						editor.commit();
						// Re-entering now passes the theme check and moves on to the message-flag
						// checks.
						onBackPressed();
					}
				})
				.create();
				alert.show();
			}else if(PreferenceManager.getDefaultSharedPreferences(this).getString("theme", "Default").equals("Google Now") && !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("theme_googlenow", false)){
				AlertDialog alert = new AlertDialog.Builder(this)
				.setMessage(R.string.alert_theme_billing)
				.setCancelable(false)
				.setPositiveButton(R.string.ok_button,new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int i) {
						SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PreferencesActivity.this);
						Editor editor = prefs.edit();
						editor.putString("theme", themeValue);
						editor.commit();
						onBackPressed();
					}
				})
				.create();
				alert.show();
			}else{
				AlertDialog alert = new AlertDialog.Builder(this)
				.setMessage(R.string.alert_theme_changed)
				.setCancelable(false)
				.setPositiveButton(R.string.ok_button,new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int i) {
						// Accepts the new theme by moving the snapshot forward instead of
						// reverting storage, so the next pass sees no difference.
						themeValue=PreferenceManager.getDefaultSharedPreferences(PreferencesActivity.this).getString("theme", "Default");
						onBackPressed();
					}
				})
				.create();
				alert.show();
			}
		}else if(!messageNotAdvise==PreferenceManager.getDefaultSharedPreferences(this).getBoolean("messageNotAdvise", false)){
			AlertDialog alert = new AlertDialog.Builder(this)
			.setMessage(R.string.alert_messageNotAdvise)
			.setCancelable(false)
			.setPositiveButton(R.string.ok_button,new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface, int i) {
					// Updating the snapshot marks the change as acknowledged, so the recursive
					// call falls through to the next check.
					messageNotAdvise=PreferenceManager.getDefaultSharedPreferences(PreferencesActivity.this).getBoolean("messageNotAdvise", false);
					onBackPressed();
				}
			})
			.create();
			alert.show();
		}else if(!messageRead==PreferenceManager.getDefaultSharedPreferences(this).getBoolean("messageRead", false)){
			AlertDialog alert = new AlertDialog.Builder(this)
			.setMessage(R.string.alert_messageNotAdvise)
			.setCancelable(false)
			.setPositiveButton(R.string.ok_button,new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface, int i) {
					messageRead=PreferenceManager.getDefaultSharedPreferences(PreferencesActivity.this).getBoolean("messageRead", false);
					onBackPressed();
				}
			})
			.create();
			alert.show();
		}else{
			// Reached only when the theme and both flags match their snapshots, either unchanged
			// or acknowledged through the dialogs above.
			super.onBackPressed();
		}
		
	}
}
