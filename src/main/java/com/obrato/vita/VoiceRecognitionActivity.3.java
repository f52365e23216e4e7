package com.obrato.vita;

import android.app.AlarmManager;
import android.app.ListActivity;
import android.app.PendingIntent;
import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import com.obrato.vita.beans.AlarmaBean;
import com.obrato.vita.beans.BiblieBean;
import com.obrato.vita.beans.DefinicionBean;
import com.obrato.vita.beans.DirecctionStepsBean;
import com.obrato.vita.beans.FamiliarBean;
import com.obrato.vita.beans.ImagenBean;
import com.obrato.vita.beans.NombreBean;
import com.obrato.vita.beans.NoticiaBean;
import com.obrato.vita.beans.PlaceBean;
import com.obrato.vita.beans.RecetaBean;
import com.obrato.vita.beans.RouteBean;
import com.obrato.vita.beans.TextoBean;
import com.obrato.vita.beans.TraductorBean;
import com.obrato.vita.beans.loterias.LoteriaBean;
import com.obrato.vita.musicplayer.MusicList;
import com.obrato.vita.util.ProcessMatches;
import com.obrato.vita.util.alarma.AlarmReceiver;
import com.obrato.vita.util.places.PlacesUtil;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

/**
 * Each execType method handles one kind of request. It sets decir, adds a "vita" TextoBean to
 * matches, then calls publicar and limpiar. When a lookup yields nothing usable, it hands the
 * utterance to execType1000.
 */
public class VoiceRecognitionActivity extends ListActivity implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {

	private Handler handler;
	
	private ArrayList<TextoBean> matches;

	private String decir;

	public MusicList musicList;
		
	private boolean readNews; 

	private boolean readNewsTitles; 
	
	private boolean showPhone; 

	private int numberResults; 

	private int type;
		
	private AlarmaBean alarmaBean = null;
		

	
	
	private void execType130(ProcessMatches pm, String voiceResult) {
        List<PlaceBean> respuesta = pm.processForPlaces(voiceResult, showPhone, numberResults);
        if (respuesta != null && respuesta.size() > 0) {

            PlacesUtil pu= new PlacesUtil();
            TextoBean textoBean = null;
            if(respuesta.size()>1) {
	            // The city wording is used only when the first result has a city and the utterance
	            // names it. Otherwise the answer reports the search radius instead.
	            if(respuesta.get(0).getCiudad()!=null && pu.containsCity(voiceResult,respuesta.get(0).getCiudad()) ) {
	                decir = "He encontrado "+respuesta.size()+" resultados de "+respuesta.get(0).getTypes()+" en "+respuesta.get(0).getCiudad();
	                textoBean = new TextoBean();
	                textoBean.setWho("vita");
	                textoBean.setText("He encontrado "+respuesta.size()+" resultados de <i>"+respuesta.get(0).getTypes()+"</i> en "+respuesta.get(0).getCiudad());
	                matches.add(textoBean);
            	} else {
	                // The radius is the "metros" preference string, "1000" when unset, inserted as
	                // is.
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
                if(respuesta.size()>1) {
                	// With several results, every place's icon is replaced by the map icon. A
                	// single result keeps its own icon.
                	placeBean.setIcon(getResources().getString(R.string.icon_map));
                }
            	if(placeBean.getPhone()==null) {
            		// Each place is written as "@$name(address)[icon]%reference%" followed by
            		// "<br></br>". When a phone number exists, it goes in its own parentheses
            		// between name and address. The markers must stay in this order for whatever
            		// reads the text.
            		lugares=lugares+"@$"+placeBean.getName()+"("+placeBean.getAddress()+")["+placeBean.getIcon()+"]%"+placeBean.getReference()+"%"+"<br></br>";
            	} else {
            		lugares=lugares+"@$"+placeBean.getName()+" ("+placeBean.getPhone()+")"+"("+placeBean.getAddress()+")["+placeBean.getIcon()+"]%"+placeBean.getReference()+"%"+"<br></br>";            		
            	}
            }
            textoBean = new TextoBean();
            textoBean.setWho("vita");
            textoBean.setText(lugares);
            // A map is only attached for a single result. "estatico" needs an image from the
            // place, "dinamico" passes its coordinates, and the default "ocultar" attaches
            // neither.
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
        	// With no places found, the message about manual location is given only when
        	// "localizacionAuto" is true. Otherwise the utterance falls through to the generic
        	// handler.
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

	
	private void execType240(ProcessMatches pm, String voiceResult) {
        RouteBean respuesta = pm.processForRoute(voiceResult);
        if (respuesta != null) {
            decir = "Aquí tienes la ruta solicitada.";
            TextoBean textoBean = new TextoBean();
            textoBean.setWho("vita");
            String texto = "";
            // Each direction step becomes its own paragraph, in the order returned.
            for(DirecctionStepsBean dir: respuesta.getDirecciones().getPasos()) {
                texto=texto+"<p>"+dir.getInstrucciones()+"</p>";
            }
            textoBean.setText(texto);   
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
	
	
	

	private void execType245(ProcessMatches pm, String voiceResult) {
		Set<String> pistas = pm.processForMusic(voiceResult);
		// The first element "TODAS" means every track: MusicList then gets null instead of a set.
		// Any other non-empty set is passed as the track selection.
		if (pistas != null && pistas.iterator().next().equals("TODAS")) {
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

	
	private void execType131(ProcessMatches pm, String voiceResult) {  
        String search = pm.processForSearchWeb(voiceResult);                                  
        Intent search1 = new Intent(Intent.ACTION_WEB_SEARCH);
        search1.putExtra(SearchManager.QUERY, search);
        startActivity(search1);   
        decir = "Abriendo Google"; 
        TextoBean textoBean = new TextoBean();
        textoBean.setWho("vita");
        textoBean.setText(decir);
        matches.add(textoBean);
        publicar();
        limpiar();
		
	}
	
	
	
	
	private void execType250(ProcessMatches pm, String voiceResult) {
	    String search = pm.processForOpenWeb(voiceResult);                                  
	    Intent match = new Intent(Intent.ACTION_VIEW, Uri.parse(search));
	    startActivity(match);
        decir = "Abriendo Web";
        TextoBean textoBean = new TextoBean();
        textoBean.setWho("vita");
        textoBean.setText(decir);
        matches.add(textoBean);
        publicar();
        limpiar();
	}
	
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
	
	
	
	
	private void execType132(ProcessMatches pm, String voiceResult) {
		try {
	        // voiceResult is reassigned before the intent is built, so the fallback in the catch
	        // receives the processed query, not the raw utterance. Any exception from
	        // startActivity, such as no activity matching the YouTube package, also falls back
	        // there.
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


	private void execType133(ProcessMatches pm, String voiceResult) {
		List<ImagenBean> resultado = pm.processForSearchImagen(voiceResult);
		if(resultado!=null && resultado.size()>0) {
		    TextoBean textoBean = new TextoBean();
		    // A null or empty term on the first image marks images taken from the device rather
		    // than a search.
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

	private void execType134(ProcessMatches pm, String voiceResult) {
		List<NoticiaBean> resultado = pm.processForSearchNews(voiceResult);
		if(resultado!=null && resultado.size()>0) {
			decir="";
			
			// Titles, contents or both are chained with ". " for every item, depending on the two
			// preferences. With neither set, only a summary naming the first item's term is used.
			// The bubble text stays empty, and the news list is attached instead.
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
	
	
	private void execType140(ProcessMatches pm, String voiceResult) {
		TraductorBean respuesta = pm.processForTranslate(voiceResult);
		if(respuesta!=null && respuesta.getTextoDestino()!=null && respuesta.getTextoDestino().length()>0) {
			// Capitalises only the first character, e.g. "hola mundo" becomes "Hola mundo". The
			// length check above guarantees substring(0,1) has a character to take.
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

	
	
	
	private void execType150(ProcessMatches pm, String voiceResult) {
	    String respuesta = pm.processForName(voiceResult);
	    // A null name gives a fixed reply about the preferences and never falls back to
	    // execType1000.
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
	
	private void execType155(ProcessMatches pm, String voiceResult) {
	    FamiliarBean respuesta = pm.processForFamilyName(voiceResult);
	    // A name gives the answer. A relative without a name asks to fill it in the preferences.
	    // Anything else falls back.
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
	
	

	private void execType160(ProcessMatches pm, String voiceResult) {
	    RecetaBean respuesta = pm.processForRecipes(voiceResult);
	    // A recipe without a name is treated as not found.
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
	
	
	private void execType180(ProcessMatches pm, String voiceResult) {
		
	    boolean cancel=false;
	        
	    // The cancel phrases are checked with a plain substring match before any alarm parsing.
	    // Any utterance containing one of them cancels, even if it also names a time.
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
		        // Unlike the other branches, limpiar is not called here. alarmaBean stays stored
		        // in the field, and type becomes 182, the number of the method that reads
		        // alarmaBean to set the alarm.
		        type=182;
		        publicar();
		        
		    } else if (alarmaBean != null && !alarmaBean.isActivada() && alarmaBean.getHora()==null) {
		    	decir = "¿A qué hora quieres que fije la alarma?";
		        TextoBean textoBean = new TextoBean();
		        textoBean.setWho("vita");
		        textoBean.setText(decir);
		        matches.add(textoBean);
		        // Same as above, but the hour is still missing, so type becomes 181 and alarmaBean
		        // is kept for that step.
		        type=181;
		        publicar();
		        
		    } else {
		        execType1000(pm,voiceResult);
		    }
	    } else {
            Intent alarmintent = new Intent(this, AlarmReceiver.class);
            // The cancel request uses the same receiver class, request code 1 and flags as the
            // PendingIntent built in execType182. Extras are not part of PendingIntent matching,
            // so this cancels the alarm set there whatever its title and note. Changing the code
            // or the class here would leave that alarm in place.
            PendingIntent sender = PendingIntent.getBroadcast(this, 1, alarmintent, 134217730);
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

	
	private void execType182(ProcessMatches pm, String voiceResult) {
        Calendar cal = Calendar.getInstance();
        // Only the day of month, hour and minute are changed. Month and year stay the current
        // ones, and seconds and milliseconds keep the current clock values. Calendar is lenient,
        // so a day such as 31 in a 30-day month rolls into the next month. Integer.parseInt throws
        // if a field is null or not numeric.
        cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(alarmaBean.getDia()));
        cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(alarmaBean.getHora()));
        cal.set(Calendar.MINUTE, Integer.parseInt(alarmaBean.getMinutos()));
        
        
        
        Intent alarmintent = new Intent(this, AlarmReceiver.class);
        alarmintent.putExtra("title", alarmaBean.getTitulo());
        alarmintent.putExtra("note", alarmaBean.getMensaje());
        // Request code 1 is shared with the cancel branch of execType180. AlarmManager replaces an
        // alarm that already uses an equal PendingIntent, so only one alarm from here is ever
        // pending. Setting a new one drops the previous one.
        PendingIntent sender = PendingIntent.getBroadcast(this, 1, alarmintent, 134217730);
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), sender);
        decir = "He fijado una nueva alarma a las "+alarmaBean.getHora()+" y "+alarmaBean.getMinutos();
        TextoBean textoBean = new TextoBean();
        textoBean.setWho("vita");
        textoBean.setText("He fijado una nueva alarma a las "+alarmaBean.getHora()+":"+alarmaBean.getMinutos()+".");
        matches.add(textoBean);
        publicar();
        limpiar();
	}
	
	
	
	
}
