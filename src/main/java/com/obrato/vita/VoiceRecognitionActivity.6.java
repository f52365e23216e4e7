package com.obrato.vita;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.obrato.vita.adapters.GViewAdapter;
import com.obrato.vita.adapters.NewsListAdapter;
import com.obrato.vita.beans.AdivinanzaBean;
import com.obrato.vita.beans.AlarmaBean;
import com.obrato.vita.beans.EmailBean;
import com.obrato.vita.beans.FacebookBean;
import com.obrato.vita.beans.MonedaBean;
import com.obrato.vita.beans.NoticiaBean;
import com.obrato.vita.beans.PhoneBean;
import com.obrato.vita.beans.RecordatorioBean;
import com.obrato.vita.beans.TextoBean;
import com.obrato.vita.beans.TwitterBean;
import com.obrato.vita.beans.WeatherBean;
import com.obrato.vita.beans.WikipediaBean;
import com.obrato.vita.musicplayer.MusicList;
import com.obrato.vita.services.SpeechActivationService;
import com.obrato.vita.task.InsertQuestion;
import com.obrato.vita.task.LoadImage;
import com.obrato.vita.util.ProcessMatches;
import com.obrato.vita.util.general.Utiles;
import com.obrato.vita.util.translator.UtilTranslator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class VoiceRecognitionActivity extends ListActivity implements
		TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {

	// //////////////////////////////// STATICS ////////////////////
	private static String[] no_response;
	private static String lastPhraseSaid = null;
	private static String[] salir_response;
	private AdivinanzaBean adivinanzaBean = null;

	private AlarmaBean alarmaBean = null;

	private EmailBean emailBean = null;
	private FacebookBean facebookBean = null;
	private boolean loadingMore = false;
	private Location location;

	private MonedaBean monedaBean = null;
	private boolean mostrando = false;

	private PhoneBean phoneBean = null;
	private RecordatorioBean recordatorioBean = null;
	private WikipediaBean wikipediaBean = null;

	private TwitterBean twitterBean = null;

	/**
	 * Weather answer. Falls back to execType1000 when the first result is missing or has an empty
	 * description. The result list is attached only when a Celsius or Fahrenheit temperature
	 * exists, so a description-only reply shows as plain text.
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
	 * Picks a random "no answer" reply. no_response must be non-empty, or nextInt(0) throws
	 * IllegalArgumentException.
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

		// "{0}" becomes " " plus the saved name, or is removed when no name is stored. Unlike
		// getSalirRespuesta, double spaces left behind are not collapsed here.
		if (respon.contains("{0}") && name != null) {
			respon = respon.replace("{0}", " " + name);
		} else
			respon = respon.replace("{0}", "");
		return respon;

	}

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

		// Removing "{0}" can leave two adjacent spaces; this collapses them. salir_response must
		// be non-empty.
		return respon.replaceAll("  ", " ");
	}

	/**
	 * Ends the current conversation. type 0 makes the next phrase be classified from scratch, and
	 * every pending bean is dropped.
	 */
	private void limpiar() {
		type = 0;

		phoneBean = null;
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
			// Removing index 9 repeatedly keeps entries 0 to 8 plus the newest one. For example,
			// 12 entries become the original 0 to 8 and 11, ten in total.
			while (matches.size() > 10) {
				matches.remove(9);
			}
		}
		lastPhraseSaid = null;
	}

	// Reconocimiento de Voz
	// Process the text
	private ArrayList<String> phrases;

	private int prevType;
	ProcessMatches processMatches;
	private int type;

	public void procesar(String phrase) {
		if (phrases == null)
			phrases = new ArrayList<String>();
		// Matching works on Spanish text, so other locales are translated first. If translation
		// throws, the untranslated phrase is processed.
		if (!Locale.getDefault().getLanguage().toLowerCase().equals("es")) {
			UtilTranslator ut = new UtilTranslator();
			try {
				phrase = ut.getTraduccion(phrase, Locale.getDefault()
						.getLanguage().toLowerCase(), "es");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Captures the state left by the previous turn before this phrase reclassifies it.
		prevType = type;
		numLLamadas = 0;
		if (processMatches == null) {
			processMatches = new ProcessMatches(this,
					this.getContentResolver(), this.getResources(), location);
		}
		// A one-word phrase that classifies as exit (-1) or cancel (-2) resets the state, unless
		// the previous type is one that expects a one-word reply.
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
		// History is hidden only when a new conversation starts, so a multi-step exchange stays
		// visible.
		if (ocultarHistorico && prevType == 0) {
			matches.clear();
		}
		TextoBean textoBean = new TextoBean();
		textoBean.setWho("yo");
		// "#" marks the user's own message. substring(0, 1) requires a non-empty phrase.
		textoBean.setText("#"
				+ phrase.substring(0, 1).toUpperCase()
				+ phrase.substring(1,
						phrase.length()));
		matches.add(textoBean);
		// The current phrase is appended before dispatch, so phrases.size() - 2 below is the
		// previous phrase and size() - 3 is the one before that.
		phrases.add(phrase);
		publicar();
		procesar(processMatches, phrase);
		// Save phrases asynchronously
		new InsertQuestion(this).execute(decir,
				phrases.get(phrases.size() - 1));
		if (decir != null) {

			say(decir);
		}
	}

	private void procesar(ProcessMatches processMatches, String phrase1) {
		// Dispatch uses the accent-free lowercase form, but phrases keeps the original text.
		// Phrases joined from history therefore mix both forms.
		String phrase = Utiles.eliminarTildes(phrase1).toLowerCase();
		// Previous types in this list allow a fresh classification of the phrase. The other
		// states, in the else-if chain below, pass the whole phrase straight to the step that is
		// waiting for it. A previous type found in neither place does nothing.
		if (prevType == 0 || prevType == 10 || prevType == 11 || prevType == 12
				|| prevType == 23 || prevType == 24 || prevType == 30
				|| prevType == 33 || prevType == 34 || prevType == 36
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
				// Follow-up type: the previous phrase and this one are joined and handled as one
				// request.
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
				if (phrases != null && phrases.size() > 0)
					phrase = phrases.get(phrases.size() - 2) + " " + phrase;
				execType22(processMatches, phrase);
				break;
			// Only the previous phrase is handled, and the current one is ignored.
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
					// Joins the phrase from two turns back with the current one.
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
			case -2:// cancel
				decir = "Acción cancelada";
				TextoBean textoBean = new TextoBean();
				textoBean.setWho("vita");
				textoBean.setText(decir);
				matches.add(textoBean);
				limpiar();
				break;
			case -1: // Exit
				decir = getSalirRespuesta();
				TextoBean textoBean1 = new TextoBean();
				textoBean1.setWho("vita");
				textoBean1.setText(decir);
				matches.add(textoBean1);
				limpiar();
				// finish() plus moveTaskToBack(true) closes the screen and also sends the task to
				// the background.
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

	private void publicar() {

		// Publishing is skipped once executeAsyncTask has been cancelled.
		if (executeAsyncTask == null || executeAsyncTask != null
				&& !executeAsyncTask.isCancelled()) {

			// The list and panels are rebuilt on the UI thread, since this can be called off it.
			// The newest message alone decides which panels are shown.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					listViewAdapter = new ListViewAdapter(
							VoiceRecognitionActivity.this,
							R.layout.layout_message_vita, matches);
					setListAdapter(listViewAdapter);
					if (matches != null && matches.size() > 0) {
						if (matches.get(matches.size() - 1).isMusic()) {
							((LinearLayout) findViewById(R.id.music_player))
									.setVisibility(View.VISIBLE);
							ListView lvMusicList = (ListView) findViewById(R.id.musicList);
							// Streamed "http" sources hide the local track list.
							if (musicList != null
									&& musicList.getCurrentFile()
											.startsWith("http"))
								lvMusicList.setVisibility(View.GONE);
							else
								lvMusicList.setVisibility(View.VISIBLE);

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
							Gallery gallery = (Gallery) findViewById(R.id.gallery);
							final ImageView gallery_detail = (ImageView) findViewById(R.id.gallery_detail);
							final ImageView poweredByGoogle = (ImageView) findViewById(R.id.poweredByGoogleIm);
							// The attribution logo follows only the first image of the set.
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
										// Reads matches when the click happens, so position
										// indexes the images of whatever message is newest at that
										// moment.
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
							final View footerView = inflater.inflate(
									R.layout.list_footer, null, false);
							news_list.addFooterView(footerView);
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
											// More news is requested only while the list holds
											// fewer than 20 items, footer included. Past that, the
											// footer is removed.
											if (totalItemCount < 20) {
												Thread thread = null;
												int lastInScreen = firstVisibleItem
														+ visibleItemCount;

												// mostrando stops repeated loads while the bottom
												// stays on screen. It is cleared once the user
												// scrolls away from the end.
												if (lastInScreen == totalItemCount
														&& !loadingMore
														&& !mostrando) {
													thread = new Thread(null,
															loadMoreListItems);
													thread.start();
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

	private String decir;

	private ArrayList<TextoBean> matches;

	public MusicList musicList;

	private NewsListAdapter newsAdapter;

	private ListView news_list;
	private boolean ocultarHistorico;

	private ExecuteAsyncTask executeAsyncTask;
	private boolean isConinuos;
	private int numLLamadas;
	private ListViewAdapter listViewAdapter;

	/**
	 * The service is both started and bound, so it keeps running after this activity unbinds.
	 */
	private void startVoiceRecognitionService(boolean b) {
		Intent i = SpeechActivationService.makeStartServiceIntent(this, b);
		startService(i);
		bindService(i, serviceConncetion, Context.BIND_AUTO_CREATE);
	}

}
