/*
 * Reads and writes device calendar events through the Android CalendarContract provider, using the
 * Activity given to the constructor for every query and insert. listAllSelectedCalendars gathers
 * calendar ids. listAllCalendarEntries queries events once per id, keeps those that start on the
 * requested day or repeat yearly or monthly on it, and turns them into RecordatorioBean objects
 * without duplicates. makeNewCalendarEntry fills and pads the bean's date fields in place, works
 * out start and end millis, and inserts one event, tied to the first calendar id when one exists.
 */
package com.obrato.vita.util.calendar;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.util.Log;

import com.obrato.vita.beans.RecordatorioBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class CalendarUtilICS {

	private static final String DEBUG_TAG = "CalendarActivity";
	/**
	 * Used for managedQuery, which lets the activity manage each returned cursor's lifecycle, and
	 * for the ContentResolver used to insert.
	 */
	Activity activity;
	
	public CalendarUtilICS(Activity activity) {
		this.activity = activity;
	}
	
	 /**
	  * The query has no selection, so every calendar row the provider returns is listed as its _ID
	  * string, in cursor order. A null or empty cursor gives an empty list.
	  */
	 private List<String> listAllSelectedCalendars() {
		  List<String> result = new ArrayList<String>();
		  Uri calendars = Calendars.CONTENT_URI;

		  String[] l_projection = new String[] { Calendars._ID, Calendars.NAME };

		  Cursor l_managedCursor = activity.managedQuery(calendars, l_projection , null , null , null );
		  if ( l_managedCursor != null && l_managedCursor.moveToFirst() ) {

		   Log.i( DEBUG_TAG, "Listing Selected Calendars Only" );
		   String l_calName;
		   String l_calId;
		   int l_nameCol = l_managedCursor.getColumnIndex( Calendars.NAME );
		   int l_idCol = l_managedCursor.getColumnIndex( Calendars._ID );
		   int l_cnt = 0;
		   do {
		    l_calName = l_managedCursor.getString( l_nameCol );
		    l_calId = l_managedCursor.getString( l_idCol );
		    result.add(l_calId);
		    l_cnt++;
		   } while ( l_managedCursor.moveToNext() );

		  }
		  else {
		   Log.i( DEBUG_TAG, "No Calendars" );
		  }
		  return result;
		 }
	 
	 /**
	  * An IllegalArgumentException from the provider is only logged and null is returned, so
	  * callers must check for null before reading.
	  */
	 private Cursor getCalendarManagedCursor( String[] a_projection , String a_where , String a_orderBy ) {
		  Uri l_eventsProvider = Events.CONTENT_URI;
		  Cursor l_managedCursor = null;
		  try {
		   l_managedCursor = activity.managedQuery( l_eventsProvider, a_projection , null , null , null );
		  }
		  catch ( IllegalArgumentException e ) {
		   Log.w( DEBUG_TAG , "Failed to get provider at [" + l_eventsProvider.toString() + "]" );
		  }
		  return l_managedCursor;
	}
	 
	/**
	 * Obtiene todos los recordatorios del día
	 * @param dia El día (sin 0 delante).
	 * @param mes El mes, o null para el mes actual.
	 * @return Una List<RecordatorioBean>
	 */
	public List<RecordatorioBean> listAllCalendarEntries(String dia, String mes)
	{   
	    List<RecordatorioBean> lista = new ArrayList<RecordatorioBean>();
	 List<String> li = listAllSelectedCalendars();
	 Iterator<String> it = li.iterator();
	 while(it.hasNext())
	 {
		
		  String l_where = Events.CALENDAR_ID + "=" + it.next();
		  Cursor c = getCalendarManagedCursor( null , l_where , null );
		  
		  // A null or empty cursor is only logged, and that calendar adds nothing to the result.
		  if ( c != null && c.moveToFirst() ) {
			   Date hoy = null;
			   Date manana = null;
			   String diaH = "", mesH = dia, anioH="";
			   // The month defaults to the current one; a month before the current one is next year's.
			   // For example, dia "5" and mes "3" become "05", "03" and then "0503" followed by the
			   // year.
			   mesH = (Calendar.getInstance().get(Calendar.MONTH)+1)+"";
			   if(mes != null)
			    mesH = mes;
			   anioH = Calendar.getInstance().get(Calendar.YEAR)+(Integer.parseInt(mesH) < Calendar.getInstance().get(Calendar.MONTH)+1 ? 1 : 0)+"";
			   // Pads to two digits so the fixed-width "ddMMyyyy" pattern can split the string,
			   // e.g. "5" becomes "05".
			   if(dia.length()==1)
			   {
			    diaH = "0"+dia;
			    diaH = diaH+"";
			   }
			   else
			    diaH = dia;
			   
			   
			   if(mesH.length()==1)
			    mesH = "0"+mesH;
			   try
			   {
			    // The parsed date is midnight of the requested day, and manana is the following
			    // midnight. An event's start is kept when it lies in that half-open window.
			    SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy");
			    hoy = df.parse(diaH+mesH+anioH);
			    Calendar calendario = Calendar.getInstance();
			    calendario.setTime(hoy);

			    //operacionrealizada,ahora sumamos
			    calendario.add(Calendar.DAY_OF_MONTH, 1);
			    manana = calendario.getTime();
			    
			   }
			   catch(ParseException pe)
			   {
			    pe.printStackTrace();   
			   }
			   
			   Log.i( DEBUG_TAG, "Listing Calendar Event Details" );
			   String l_Title;
			   Date l_DtStart;
			   Date l_DtEnd;
			   String l_Duration;
			   String rrule;
			   String rdate;
			   int allDay;
			   do {
			    l_Title = c.getString( c.getColumnIndex( Events.TITLE ) );
			    // DTSTART and DTEND hold epoch milliseconds.
			    l_DtStart = new Date( c.getLong( c.getColumnIndex( Events.DTSTART ) ) );
			    l_DtEnd = new Date( c.getLong( c.getColumnIndex( Events.DTEND ) ) );
			    l_Duration = c.getString( c.getColumnIndex( Events.DURATION ) );
			    rrule = c.getString( c.getColumnIndex( Events.RRULE ) );
			    rdate = c.getString( c.getColumnIndex( Events.RDATE ) );
			    allDay = c.getInt(c.getColumnIndex( Events.ALL_DAY ));
			    String cadena = "",valor="";
			    int dias = 0;
			    int mese = 0;
			    String freq = "";
			    
			    
			    // Each ";" part is split on "=", e.g. "FREQ=YEARLY;BYMONTH=3;BYMONTHDAY=5" gives
			    // freq "YEARLY", mese 3 and dias 5, and other keys are ignored. Without a rule,
			    // freq stays "" and dias and mese stay 0, so only the start window can keep the
			    // event.
			    if(rrule != null)
			    {
			     StringTokenizer st = new StringTokenizer(rrule, ";");   
			     while(st.hasMoreTokens())
			     {
			      StringTokenizer st2 = new StringTokenizer(st.nextToken(), "=");
			      while(st2.hasMoreTokens())
			      {
			    cadena = st2.nextToken();
			    valor = st2.nextToken();
			    
			    if(cadena.equals("BYMONTHDAY"))
			    {
			     dias = Integer.parseInt(valor); 
			    }
			    else if (cadena.equals("BYMONTH"))
			    {
			     mese = Integer.parseInt(valor); 
			    }
			    else if (cadena.equals("FREQ"))
			    {
			     freq = valor; 
			    }
			      }
			     }
			     
			    }
			    // Keeps an event if it starts inside the day window, or if it repeats
			    // yearly on this month and day, or monthly on this day of the month.
			    if(!((!hoy.after(l_DtStart) && l_DtStart.before(manana)) || (freq.equals("YEARLY") && mese == hoy.getMonth()+1 && dias == hoy.getDate()) || (freq.equals("MONTHLY") && dias == hoy.getDate())))
			     continue;
			    
			    // The hour is stored unpadded and the minute padded to two digits, e.g. 9:05
			    // becomes "9" and "05".
			    RecordatorioBean rb = new RecordatorioBean();
			    rb.setMensaje(l_Title);
			    Calendar calendario = Calendar.getInstance();
			    calendario.setTime(l_DtStart);
			    rb.setHora(calendario.get(Calendar.HOUR_OF_DAY)+"");
			    if(calendario.get(Calendar.MINUTE)<10)
			     rb.setMinutos("0"+calendario.get(Calendar.MINUTE));
			    else 
			     rb.setMinutos(calendario.get(Calendar.MINUTE)+"");
			    
			    if(allDay==1)
			     rb.setAllDay(true);
			    else
			     rb.setAllDay(false);
			    
			    // Two entries count as the same when title, hour, minutes and all-day flag all
			    // match, even if they come from different calendars. The first one found is kept.
			    boolean esta = false;
			    Iterator<RecordatorioBean> iterator = lista.iterator();
			    while(iterator.hasNext())
			    {
			     RecordatorioBean rec = iterator.next();
			     if(rec.getHora().equals(rb.getHora()) && rec.getMensaje().equals(rb.getMensaje()) && rec.getMinutos().equals(rb.getMinutos()) && rec.isAllDay() == rb.isAllDay())
			     {
			      esta = true;
			      break;
			     }
			    }
			    
			    if(!esta)
			     lista.add(rb);
			    
			    Log.i( DEBUG_TAG, l_Title + " " + l_DtStart );
			   } while ( c.moveToNext() );

			  }
			  else {
			   Log.i( DEBUG_TAG, "No Calendars" );
			  }  
		
	 } 
	 	 
	 return lista;
	}
	
	/**
	 * Añade un evento al calendario por defecto
	 * 
	 * @param recordatorioBean Un RecordatorioBean. El mensaje no puede ser null. El año tampoco.
	 */
	public void makeNewCalendarEntry(RecordatorioBean recordatorioBean)
	{
		// The bean is changed in place. The hour is lowered by one here, and one hour is added
		// back to the start time below. For example, "10" is stored as "9", and the event then
		// runs from 10:00 to 11:00. A null hour becomes "00" without the decrement.
		if(recordatorioBean.getHora() == null)
			recordatorioBean.setHora("00");
		else
			recordatorioBean.setHora((Integer.parseInt(recordatorioBean.getHora())-1)+"");
		// Missing minutes become "00", so the pattern below still has a value to parse.
		if(recordatorioBean.getMinutos() == null)
			recordatorioBean.setMinutos("00");
			
		// Pads the day to two digits, e.g. "7" becomes "07".
		if(recordatorioBean.getDia().length()==1)
			recordatorioBean.setDia("0"+recordatorioBean.getDia());
		// A missing month becomes the current one, counted from 1, and is then padded like the
		// day.
		if(recordatorioBean.getMes() == null)
			recordatorioBean.setMes(Calendar.getInstance().get(Calendar.MONTH)+1+"");
		if(recordatorioBean.getMes().length()==1)
			recordatorioBean.setMes("0"+recordatorioBean.getMes());
		
		// Builds "dd/MM/yyyy HH:mm", e.g. day "07", month "03", hour "9" and minutes "30" give
		// "07/03/", the year, then " 9:30". If parsing fails, dateAlarm stays null and the current
		// time is used below.
		String date = recordatorioBean.getDia()+"/"+recordatorioBean.getMes()+
				"/"+recordatorioBean.getAnio()+" "+recordatorioBean.getHora()+
				":"+recordatorioBean.getMinutos();
		
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		Date dateAlarm = null;
		try{
			dateAlarm = sdf.parse(date);
		}
		catch(ParseException elError){}
		
		boolean siDia = false;
		
		Calendar c = GregorianCalendar.getInstance();
		if(dateAlarm!=null)
			c.setTime(dateAlarm);
		else
			c.setTime(Calendar.getInstance().getTime());
		
		// When parsing worked, the parsed day equals the bean's day, so dias is 0 and siDia
		// becomes true. Only on the fallback to now can dias differ. The calendar then moves to
		// that day and its hour drops to 0 while the minutes remain.
		if(recordatorioBean.getDia()!= null){
			int dias = Integer.valueOf(recordatorioBean.getDia()) - c.get(Calendar.DAY_OF_MONTH);
			c.add(Calendar.DAY_OF_MONTH, dias);
			if(dias == 0)
				siDia = true;
			else
				c.add(Calendar.HOUR_OF_DAY, -c.get(Calendar.HOUR_OF_DAY));
		}
		
		// Exactly one branch sets the times. A parsed timed reminder runs from one to two hours
		// after the stored time, e.g. stored "9:30" gives 10:30 to 11:30. The fallback gives now
		// plus one to two hours when the day is today, and otherwise the whole next day after the
		// shifted time.
		long startTime = 0;
		long endTime = 0;
		if(dateAlarm!=null && recordatorioBean.isAllDay())
		{
			// A reminder without an hour takes its whole day.
			startTime = c.getTimeInMillis();
			// siDia is cleared so this event is written with ALL_DAY 1.
			endTime   = c.getTimeInMillis() + 24*60*60*1000;
			siDia = false;
		}
		else if(dateAlarm!=null)
		{
			startTime = c.getTimeInMillis() + 1*60*60*1000;
			endTime   = c.getTimeInMillis() + 2*60*60*1000;
		}
		else if(siDia)
		{
			startTime = System.currentTimeMillis() + 1*60*60*1000;
			endTime   = System.currentTimeMillis() + 2*60*60*1000;	
		}
		else
		{
			startTime = c.getTimeInMillis() + 24*60*60*1000;
			endTime   = c.getTimeInMillis() + 2*24*60*60*1000;
		}
		
		ContentResolver cr = activity.getContentResolver();
		ContentValues values = new ContentValues();
		values.put(
		Events.DTSTART,
		startTime);
		values.put(
		Events.DTEND,
		endTime);
		// Only the timed cases, where siDia stays true, write ALL_DAY 0. Every other case writes
		// 1.
		if(siDia)
			values.put(Events.ALL_DAY, 0);
		else
			values.put(Events.ALL_DAY, 1);
		
		values.put(Events.TITLE, recordatorioBean.getMensaje());
		values.put(Events.DESCRIPTION, "Recordatorio introducido desde Vita");

		 // When no calendar id is found, CALENDAR_ID is not set at all.
		 List<String> l = listAllSelectedCalendars(); 
		 if(l!=null && l.size()>0)
		  values.put(Events.CALENDAR_ID, Integer.parseInt(listAllSelectedCalendars().get(0)));
		// Times are given in the time zone set on the event.
		values.put(Events.EVENT_TIMEZONE, "UTC");
		values.put(Events.STATUS, true);
		values.put(Events.HAS_ALARM, true);
		// The Uri returned by the insert is not used.
		cr.insert(Events.CONTENT_URI, values);
		
	}
}
