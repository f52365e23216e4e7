/*
 * Classifies a typed or spoken phrase into an integer intent code by substring matching against
 * keyword lists. The lists live in static arrays that createTypes fills from string-array
 * resources and from the platform's phone type labels. process then only reads them, so
 * createTypes must run before the first process call, or a for-each loop over a still-null array
 * throws NullPointerException. process lowercases the phrase and runs a long fixed sequence of
 * keyword checks in which later unconditional checks overwrite earlier results, and it uses the
 * previous turn's code to read follow-up answers. Because the arrays are static, every instance
 * shares one set of lists.
 */
package com.obrato.vita.util;

import android.content.Context;
import android.content.res.Resources;
import android.provider.ContactsContract;

import com.obrato.vita.R;
import com.obrato.vita.util.general.Utiles;

/**
 * Keeps no instance state; both methods work on the class-wide arrays declared below.
 */
public class Types {
	
	/**
	 * Keyword lists, one per intent family. Each stays null until createTypes loads it, and
	 * nothing in this class resets it afterwards.
	 */
	static String[] type_1   = null;
	static String[] type_2   = null;
	static String[] type10   = null;	
	static String[] type20   = null;
	static String[] type40   = null;
	static String[] type41   = null;
	static String[] type42   = null;
	static String[] type45   = null;
	static String[] type48   = null;	
	static String[] type80   = null;
	static String[] type90   = null;	
	static String[] type100  = null;	
	static String[] type105  = null;
	static String[] type106  = null;
	static String[] type110  = null;	
	static String[] type120  = null;	
	static String[] type130  = null;
	static String[] type140  = null;	
	static String[] type150  = null;	
	static String[] type155  = null;
	static String[] type160  = null;	
	static String[] type170  = null;
	static String[] type180  = null;
	static String[] type185  = null;		
	static String[] type190  = null;
	static String[] type195  = null;
	static String[] type200  = null;
	static String[] type205  = null;	
	static String[] type210  = null;
	static String[] type215  = null;
	static String[] type220  = null;
	static String[] type225  = null;
	static String[] type226  = null;
	static String[] type230  = null;
	static String[] type235  = null;	
	static String[] type240  = null;	
	static String[] type245  = null;
	static String[] type255  = null;	
	static String[] type260  = null;	
	static String[] wifi     = null;
	static String[] bluetooth= null;
	static String[] cine     = null;	
	static String[] horoscopo= null;
	static String[] otros_telefono = null;
	static String[] otros_email = null;	
	static String[] otros_launcher = null;
	static String[] otros_verbos = null;
	static String[] otros_lugares = null;
	static String[] search_on = null;
	static String[] my_calendario = null;
	/**
	 * Lowercased labels of the 20 phone number kinds, used by the follow-up branches of process to
	 * recognise which number an answer names.
	 */
	static String[] types    = null;
	static String[] familia  = null;
	static String[] route_mode_walking =  null;
	static String[] aux_alarm=null;
	static String[] dominios=null;
	static String[] biblia=null;
	static String[] loteria=null;

	static String[] preposiciones=null;
	static String[] articulos=null;
	static String[] contracion = null;

	static String[] pronombres = null;
	static String[] nexos = null;
	static String[] adverbios = null;

	/**
	 * Each list is loaded only while it is null, so repeated calls cost almost nothing and a later
	 * call with other Resources leaves the loaded lists unchanged. The phone labels are read
	 * through context.getResources(), while every other list comes from rsr.
	 */
	public void createTypes(Context context,Resources rsr) {

		if(types==null){
			types = new String[20];
			// Labels are lowercased so they can be compared with the lowercased input in process.
			// Each follow-up scan in process gives the same code whichever label matches, so the
			// index order decides nothing.
			types[0] = ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), ContactsContract.CommonDataKinds.Phone.TYPE_HOME, "").toString().toLowerCase();
			types[1] = ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE, "").toString().toLowerCase();
			types[2] = ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), ContactsContract.CommonDataKinds.Phone.TYPE_WORK, "").toString().toLowerCase();
			types[3] = ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK, "").toString().toLowerCase();
			types[4] = ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME, "").toString().toLowerCase();
			types[5] = ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), ContactsContract.CommonDataKinds.Phone.TYPE_PAGER, "").toString().toLowerCase();
			types[6] = ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), ContactsContract.CommonDataKinds.Phone.TYPE_OTHER, "").toString().toLowerCase();
			types[7] = ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), ContactsContract.CommonDataKinds.Phone.TYPE_CALLBACK, "").toString().toLowerCase();
			types[8] = ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), ContactsContract.CommonDataKinds.Phone.TYPE_CAR, "").toString().toLowerCase();
			types[9] = ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), ContactsContract.CommonDataKinds.Phone.TYPE_COMPANY_MAIN, "").toString().toLowerCase();
			types[10] = ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), ContactsContract.CommonDataKinds.Phone.TYPE_ISDN, "").toString().toLowerCase();		
			types[11] = ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), ContactsContract.CommonDataKinds.Phone.TYPE_MAIN, "").toString().toLowerCase();
			types[12] = ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), ContactsContract.CommonDataKinds.Phone.TYPE_OTHER_FAX, "").toString().toLowerCase();
			
			types[13] = ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), ContactsContract.CommonDataKinds.Phone.TYPE_RADIO, "").toString().toLowerCase();
			types[14] = ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), ContactsContract.CommonDataKinds.Phone.TYPE_TELEX, "").toString().toLowerCase();
			types[15] = ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), ContactsContract.CommonDataKinds.Phone.TYPE_TTY_TDD, "").toString().toLowerCase();
			types[16] = ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE, "").toString().toLowerCase();
			types[17] = ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), ContactsContract.CommonDataKinds.Phone.TYPE_WORK_PAGER, "").toString().toLowerCase();
			types[18] = ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), ContactsContract.CommonDataKinds.Phone.TYPE_ASSISTANT, "").toString().toLowerCase();
			types[19] = ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), ContactsContract.CommonDataKinds.Phone.TYPE_MMS, "").toString().toLowerCase();
		}
		
		if(type_1==null){type_1 = rsr.getStringArray(R.array.type_1);}
		if(type_2==null){type_2 = rsr.getStringArray(R.array.type_2);}
		
		if(type10==null){type10 = rsr.getStringArray(R.array.type10);}
		if(type20==null){type20 = rsr.getStringArray(R.array.type20);}
		if(type40==null){type40 = rsr.getStringArray(R.array.type40);}
		if(type41==null){type41 = rsr.getStringArray(R.array.type41);}
		if(type42==null){type42 = rsr.getStringArray(R.array.type42);}
		if(type45==null){type45 = rsr.getStringArray(R.array.type45);}
		if(type48==null){type48 = rsr.getStringArray(R.array.type48);}		
		if(type80==null){type80 = rsr.getStringArray(R.array.type80);}
		if(type90==null){type90 = rsr.getStringArray(R.array.type90);}		
		if(type100==null){type100 = rsr.getStringArray(R.array.type100);}
		if(type105==null){type105 = rsr.getStringArray(R.array.type105);}
		if(type106==null){type106 = rsr.getStringArray(R.array.type106);}
		if(type110==null){type110 = rsr.getStringArray(R.array.type110);}		
		if(type120==null){type120 = rsr.getStringArray(R.array.type120);}		
		if(type130==null){type130 = rsr.getStringArray(R.array.type130);}
		if(type140==null){type140 = rsr.getStringArray(R.array.type140);}
		if(type150==null){type150 = rsr.getStringArray(R.array.type150);}
		if(type155==null){type155 = rsr.getStringArray(R.array.type155);}
		if(type160==null){type160 = rsr.getStringArray(R.array.type160);}
		if(type170==null){type170 = rsr.getStringArray(R.array.type170);}
		if(type180==null){type180 = rsr.getStringArray(R.array.type180);}
		if(type185==null){type185 = rsr.getStringArray(R.array.type185);}
		if(type190==null){type190 = rsr.getStringArray(R.array.type190);}
		if(type195==null){type195 = rsr.getStringArray(R.array.type195);}
		if(type200==null){type200 = rsr.getStringArray(R.array.type200);}
		if(type205==null){type205 = rsr.getStringArray(R.array.type205);}
		if(type210==null){type210 = rsr.getStringArray(R.array.type210);}
		if(type215==null){type215 = rsr.getStringArray(R.array.type215);}			
		if(type220==null){type220 = rsr.getStringArray(R.array.type220);}
		if(type225==null){type225 = rsr.getStringArray(R.array.type225);}
		if(type226==null){type226 = rsr.getStringArray(R.array.type226);}
		if(type230==null){type230 = rsr.getStringArray(R.array.type230);}
		if(type235==null){type235 = rsr.getStringArray(R.array.type235);}
		if(type240==null){type240 = rsr.getStringArray(R.array.type240);}
		if(type245==null){type245 = rsr.getStringArray(R.array.type245);}
		if(type255==null){type255 = rsr.getStringArray(R.array.type255);}
		if(type260==null){type260 = rsr.getStringArray(R.array.type260);}
		
		
		if(wifi==null){wifi = rsr.getStringArray(R.array.wifi);}
		if(bluetooth==null){bluetooth = rsr.getStringArray(R.array.bluetooth);}
		if(cine==null){cine = rsr.getStringArray(R.array.cine);}	
		if(horoscopo==null){horoscopo = rsr.getStringArray(R.array.horoscopo);}
		if(otros_telefono==null){otros_telefono = rsr.getStringArray(R.array.otros_telefono);}
		if(otros_email==null){otros_email = rsr.getStringArray(R.array.otros_email);}		
		if(otros_launcher==null){otros_launcher = rsr.getStringArray(R.array.otros_launcher);}
		if(otros_verbos==null){otros_verbos = rsr.getStringArray(R.array.otros_verbos);}
		if(otros_lugares==null){otros_lugares = rsr.getStringArray(R.array.otros_lugares);}
		if(search_on==null){search_on = rsr.getStringArray(R.array.search_on);}
		if(my_calendario==null){my_calendario = rsr.getStringArray(R.array.my_calendario);}
		if(familia==null){familia = rsr.getStringArray(R.array.familia);}
		if(route_mode_walking==null){route_mode_walking = rsr.getStringArray(R.array.route_mode_walking);}

		// This field is filled from the resource named aux_alarma, not aux_alarm.
		if(aux_alarm==null){aux_alarm = rsr.getStringArray(R.array.aux_alarma);}
		if(dominios==null){dominios = rsr.getStringArray(R.array.dominios);}
		if(biblia==null){biblia = rsr.getStringArray(R.array.biblia);}
		if(loteria==null){loteria = rsr.getStringArray(R.array.loteria);}

		if(preposiciones==null){preposiciones = rsr.getStringArray(R.array.preposiciones);}
		if(articulos==null){articulos = rsr.getStringArray(R.array.articulos);}
		if(contracion==null){contracion = rsr.getStringArray(R.array.contracion);}

		if(pronombres==null){pronombres = rsr.getStringArray(R.array.pronombres);}
		if(nexos==null){nexos = rsr.getStringArray(R.array.nexos);}
		if(adverbios==null){adverbios = rsr.getStringArray(R.array.adverbios);}
	}
	
	/**
	 * Returns the intent code for s, given the code this method returned on the previous turn.
	 * 1000 means nothing matched. -1 comes only from the single-word check, and -2 comes from that
	 * check or from a negative follow-up answer. The blocks run in a fixed order and many assign
	 * without testing the current code, so a later match replaces an earlier one and moving a
	 * block changes priority. s must be non-null.
	 */
	public int process(String s,int _prevType){
		int response=0;//tipo de respuesta
			
		// Every contains test below relies on this lowercasing, so a keyword list entry with
		// capital letters can never match.
		s=s.toLowerCase().trim();
		// Runs only for single-word input. A type_1 hit gives -1 unless the word is exactly saldo.
		// A type_2 hit then overrides it with -2, so a word in both lists ends as -2.
		if(!s.trim().contains(" ")){//puras palabras
			for (String string : type_1) {
				if(s.contains(string) && !s.equals("saldo")){
					response=-1;break;
				}
			}
			for (String string : type_2) {
				if(s.contains(string)){
					response=-2;break;
				}
			}			
		}
		
		// Skipped when the phrase contains se llama or " llamas". Because s is already trimmed and
		// that second test has a leading space, a phrase that begins with llamas still passes. A
		// type10 hit replaces any -1 or -2 set above.
		if(!s.contains("se llama") && !s.contains(" llamas")){//si dice se llama, se refiere a otro
			for (String string : type10) {
				if(s.contains(string)){
					response=10;break;
				}
			}
		}
		
		// Skipped after a turn that returned 50, because that answer is resolved in the branching
		// section instead. On a type20 keyword, the channel words pick the code: texto or sms
		// gives 20 before any mail word is checked, so a phrase with both ends as 20. With no
		// channel word the code is 50 and the loop continues, but the channel tests do not depend
		// on the keyword, so any later match gives 50 again.
		if (response == 0 && _prevType!=50){
			//leer/enviarSMS
			for (String string : type20) {
				if(s.contains(string)){
					if(s.contains("texto") || s.contains("sms")){
						response=20;break;
					}
					else if(s.contains("mail") || s.contains("meil") || s.contains("correo")){
						response=30;break;
					}
					else if(s.contains("facebook") || s.contains("feisbuk")){
						response=60;break;
					}
					else if(s.contains("twitter") || s.contains("tuiter")|| s.contains("twiter")){
						response=65;break;
					}
					else{//call general para ver si hay nombre en el mensaje
						response=50;
					}
				}
			}
		}
		if(response==0){
			for (String string : type100) {
				if(s.contains(string)){
					response=100;break;
				}
			}
		}
		if(response==0){
			for (String string : type110) {
				if(s.contains(string)){
					response=110;break;
				}
			}
		}		
		if(response==0){
			for (String string : type80) {
				if(s.contains(string)){					
					// hora anywhere in the phrase picks 80; any other type80 hit gives 81.
					if(s.contains("hora")){
						response=80;//hora del día
					}else{
						response=81;//fecha del día
					}
					break;
				}
			}
		}
		if(response==0){
			for (String string : type90) {
				if(s.contains(string)){
					response=90;//ubicación - localizar a alguien,
					break;
				}
			}
		}
		
		
		// Once a type40 keyword matches, every sub-list is checked in turn and each hit overwrites
		// the code, so the last matching list wins. For example, a phrase hitting both type41 and
		// my_calendario ends as 186. type120 is tried only when no sub-list hit, 70 is the
		// fallback, and the outer break stops after the first type40 keyword.
		if(response==0){
			for (String string : type40) {
				if(s.contains(string)){
					for (String str : type41) {
						if(s.contains(str)){
							response=41;break;
						}
					}
					for (String str : type42) {
						if(s.contains(str)){
							response=42;break;
						}
					}
					//para calculadora
					for (String str : type45) {
						if(s.contains(str)){
							response=45;break;
						}
					}
					//para otros teléfonos
					for (String str : otros_telefono) {
						if(s.contains(str)){
							response=46;break;
						}
					}
					//para otros  emails
					for (String str : otros_email) {
						if(s.contains(str)){
							response=47;break;
						}
					}					
					//para chistes
					for (String str : type48) {
						if(s.contains(str)){
							response=48;break;
						}
					}
					//para historia
					for (String str : type200) {
						if(s.contains(str)){
							response=200;break;
						}
					}
					//para definiciones de palabras
					for (String str : type235) {
						if(s.contains(str)){
							response=235;break;
						}
					}
					//para preguntas al calendario
					for (String str : my_calendario) {
						if(s.contains(str)){
							response=186;break;
						}
					}
					//para informarme por mis amigos
					if(response==0){
						for (String str : type120) {
							if(s.contains(str)){
								response=120;break;
							}
						}
					}


					if(response==0){response=70;}//abrir principal
					break;
				}
				
			}
		}
		// Calculator override, applied whatever the code is so far.
		int idx=s.indexOf(" ");
		// A single word matching type45 gives 45.
		if(idx==-1){
			for (String str : type45) {
				if(s.contains(str)){
					response=45;break;
				}
			}
		}else {
			// For longer input the first token must parse as an int. For example, "12 ..." parses
			// and allows 45, while "doce ...", "12,5 ..." or a token too large for int throws
			// NumberFormatException and leaves the code unchanged.
			String num=s.substring(0,s.indexOf(" "));
			try {
				Integer.parseInt(num);
				//para calculadora
				for (String str : type45) {
					if(s.contains(str)){
						response=45;break;
					}
				}
			} catch (NumberFormatException e) {
			}
		}

		//-----------------------------------------------
		//branching
		if(response==0){
			if(_prevType==10){
				// After code 10, any phone label found in the phrase gives 11, while the exact
				// answer otros leaves 0. Only the label goes through Utiles.eliminarTildes; s is
				// compared as given.
				if(!s.equals("otros")){
					//tratar de reconocer el tipo de telefono
					for (String string : types) {
						if(s.contains(Utiles.eliminarTildes(string))){
							response=11;
							break;
						}
					}
				}
			}else if(_prevType==11){
					// Codes 11, 24, 51 and 181 are repeated for any answer, keeping the dialog in
					// the same step.
					response=11;			
			}else if(_prevType==24){
				response=24;		
			}else if(_prevType==30){
				if(!s.equals("otros")){
					//tratar de reconocer el tipo de telefono
					for (String string : types) {
						if(s.contains(Utiles.eliminarTildes(string))){
							response=31;
							break;
						}
					}
				}
			}else if(_prevType==12 || 
					_prevType==33 ||
					_prevType==23 ||
					_prevType==61 ||
					_prevType==66 || 
					_prevType==182){			
				// si is tested first and as a plain substring, so "no sé si" keeps the previous
				// code. Only a phrase without si but containing no gives -2, and anything else
				// leaves 0.
				if(s.contains("sí") || s.contains("si")){
					response=_prevType;
				}
				else if(s.contains("no")){
					response=-2;
				}
			
			}else if(_prevType==34){//mail del contacto general
				for (String str : types) {
					if(s.contains(Utiles.eliminarTildes(str))){
						response=35;
						break;
					}
				}
			}else if(_prevType==36){//mail del contacto general
				// Code 36 maps to 31 whatever the answer is.
				response=31;
			}else if(_prevType==50){	//mail o sms
				if(s.contains("mensaje") || s.contains("sms")){
					response=22;
				}else if(s.contains("mail") || s.contains("meil") || s.contains("correo")){
					response=34;
				}
			}else if(_prevType==51){	//openWhatsAppContact
				response=51;
			}else if(_prevType==48 || _prevType==49){	//opcional por si no sabe el chiste, llamamos a leerConRetroalimentacion
				response=49;
			}else if(_prevType==52){	//retroalimentación: explicar chiste?
				if(s.contains("sí") || s.contains("si")){
					response=48;
				}else{
					response=-2;
				}
			}else if(_prevType==181){	//redirigimos hacía el contacto que se preguntó
				response=181;
			}else if(_prevType==195){
				//definimos si es un chiste o una adivinanza
				if(s.contains("chiste")){response=41;}
				else if(s.contains("adivinanza") || s.contains("acertijo")){response=48;}//mandamos a chistes a que genere la adivinanza
			}
		}
		

		//búsquedas
		for (String string : type130) {
			if(s.contains(string)){
				response=130;break;
			}
		}
		// Refines 130 by target word, testing google/web/internet, then the youtube spellings or
		// video, then foto/image, then noticia. The first group found wins, and with no target
		// word the code stays 130.
		if(response==130){
			//leemos en google
			if(s.contains("google") || s.contains("web") || s.contains("internet")){
				response=131;
			}else if(s.contains("youtube")|| s.contains("yotube")|| s.contains("video") || s.contains("you tube")){
				response=132;//en youtube
			}else if(s.contains("foto") || s.contains("image") || s.contains("imáge")){
				response=133;//buscar imagen
			}else if(s.contains("noticia")){
				response=134;//buscar noticias
			}
		}
		//fin búsquedas
		
		
		//tweets
		for (String string : type150) {
			if(s.contains(string)){
				// Gives 151 when the phrase begins with the keyword and 150 when the keyword
				// appears later; the loop stops at the first keyword found.
				if(s.startsWith(string)){
					response=151;break;//Hay un tuit o tweet de ______
				}else{
					response=150;break;//Hay un tuit o tweet de ______
				}
			}
		}
		//fin tweets
		
		
		//whatsapp
		for (String string : type155) {
			// Needs both a type155 keyword and a familia word. The inner break exits after the
			// first familia match, giving 156 if the phrase starts with that word and 155
			// otherwise. The outer loop keeps scanning, and another type155 keyword reruns the
			// same check with the same result.
			if(s.contains(string)){
				for (String string2 : familia) {
					if(s.contains(string2)){
						if(s.startsWith(string2)){
							response=156;break;
						}else{
							response=155;
						}
						break;
					}
				}
			}
		}
		//fin whatsapp
		
		//waze
		for (String string : type140) {
			if(s.contains(string)){
				response=140;break;
			}
		}
		//fin waze
		
		if(response==0 || response==70){//para que tenga prioridad de llamadas
			for (String string : type160) {
				if(s.contains(string)){
					response=160;break;
				}
			}
		}
		
		//ubicación de contactos
		for (String string : type170) {//description Cuál es mi ubicación?, Mi ubicación, como estoy, contactos, Dónde estoy
			if(s.contains(string)){
				// nombre in the phrase gives 171; any other type170 hit gives 170.
				if(s.contains("nombre")){
					response=171;
				}else{
					response=170;
				}
				break;
			}
		}
		//fin ubicación de contactos
		
		
		//goole+
		for (String string : type180) {
			if(s.contains(string)){
				response=180;break;
			}
		}
		//goole+
		
		//google Translate
		for (String string : type185) {
			if(s.contains(string)){
				response=185;break;
			}
		}
		//google Translate

		
		for (String string : type190) {
			// A type190 keyword counts only when the word letra also appears.
			if(s.contains(string) && s.contains("letra")){
				response=190;break;
			}
		}
		
		
		// Applied only when no other block has set a code.
		if(response==0){
			for (String string : type195) {
				if(s.contains(string)){
					response=195;break;
				}
			}
		}
		
		//tipo de cambio
		for (String string : type205) {
			if(s.contains(string)){
				response=205;break;
			}
		}
		//tipo de cambio
		
		//aplicaciones
		for (String string : type210) {
			if(s.contains(string)){
				response=210;break;
			}
		}
		//aplicaciones
		
		//yahoo respuestas
		for (String string : type215) {
			if(s.contains(string)){
				response=215;break;
			}
		}
		//yahoo respuestas
		
		//configurar WIFI//configurar bluetooth
		for (String string : type225) {
			// For a type225 keyword the three sub-lists are checked in order and a later hit
			// overwrites, so an otros_telefono word (227) wins over a wifi or bluetooth word
			// (225).
			if(s.contains(string)){
				for (String string2 : wifi) {
					if(s.contains(string2)){
						response=225;break;
					}
				}
				for (String string2 : bluetooth) {
					if(s.contains(string2)){
						response=225;break;
					}
				}
				for (String string2 : otros_telefono) {
					if(s.contains(string2)){
						response=227;break;
					}
				}
				
				
			}
		}
		for (String string : type226) {
			// A type226 keyword plus an otros_telefono word gives 226, replacing a 225 or 227 set
			// just above.
			if(s.contains(string)){
				for (String string2 : otros_telefono) {
					if(s.contains(string2)){
						response=226;break;
					}
				}				
			}
		}

		// Skipped only when the code is 225, so type220 cannot turn it into 220. A code of 226 or
		// 227 can still be replaced here.
		if(response!=225){
			//configurar WiFi/bluetooth
			for (String string : type220) {
				if(s.contains(string)){
					for (String str : wifi) {
						if(s.contains(str)){
							response=220;break;
						}
					}
					for (String str : bluetooth) {
						if(s.contains(str)){
							response=220;break;
						}
					}
					
				}
			}
		}
		
		// Restricted to 0 or 70 so that calls and places found earlier keep priority.
		if(response==0 || response==70){//para que tenga prioridad de llamadas y lugares
			for (String string : type230) {
				if(s.contains(string)){
					response=230;break;
				}
			}
		}		
		
		//para discriminar que no sea "iA", "kA", "eA" .....para evitar que se mezclen tipos
		s=s+" ";
		for(String str:type105){// "hola ia"? "adios ia"? "que hora eS"? no se cumple
			if(s.contains(str+" ")){
				for (String string : type106) {
					if(s.contains(string)){
						response=105;break;
					}
				}
			}
		}
		// Restores the phrase so the checks below do not see the added space.
		s=s.trim();
		//para discriminar....

		//para preguntas de pueblo
		 if(response==0){
			 // Applied only when nothing else has matched.
			 for (String str : type240) {
				 if(s.contains(str)){
					 response=240;break;
				 }
			 }
		 }
		//fin de pregunas de pueblo
		
		//------------- DICCIONARIOS--------------------
		//para biblia
		for (String str : type245) {
			// This check and the type255 check below assign unconditionally, overriding whatever
			// code was set before.
			if(s.contains(str)){
				response=245;break;
			}
		}
		//fin para biblia
	
		//para loteria
		for (String str : type255) {
			if(s.contains(str)){
				response=255;break;
			}
		}
		//Fin para loteria
		
		
		//para frases famosas
		if(response==0||response==70){
			// Restricted to 0 or the fallback 70 so that any more specific intent is kept.
			for (String str : type260) {
				if(s.contains(str)){
					response=260;break;
				}
			}
		}
		//Fin para frases famosas
		
		//-------------------FIN DICCIONARIOS---------------

		//para identificar aniversarios en murmullos//o en facebook:date:names
		if(response==106 || response==110 || response==130 || response==240){
			// A dominios hit turns any of the listed codes into 250. It runs after every other
			// keyword block, so no later check can undo it.
			for (String str : dominios) {
				if(s.contains(str)){
					response=250;break;
				}
			}
		}
		//Fin para identificar aniversarios en murmullos//o en facebook:date:names	
		

	
		if(response==0){response=1000;}
		return response;//default
	}
}
