package com.obrato.vita.util.calendar;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.obrato.vita.beans.RecordatorioBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Reads and writes events through the calendar content provider with the activity's managed
 * queries. Each lookup tries the "calendar" authority first and then "com.android.calendar".
 */
public class CalendarUtil {
	
	// Debugging
    private static final String DEBUG_TAG = "CalendarActivity";
    
    Activity activity;
    
    public CalendarUtil(Activity activity){
    	this.activity = activity;
    }
    
	/**
	 * Returns the _id of the first selected calendar, or 0 when none is selected. A non-numeric id
	 * makes parseInt throw.
	 */
	public int listSelectedCalendars() {
		int result = 0;
		String[] calendarsProjection = new String[] { "_id",
				"name" };

		// Submit the query and get a Cursor object back.
	    String selection = "selected=1";
	    String cRootPath = "calendars";
		Cursor managedCursor = getCalendarManagedCursor(calendarsProjection,
				selection, cRootPath);

		// Choke if no Calendars are returned
		if ((managedCursor == null) || (managedCursor.moveToFirst() == false)) {
			Log.i(DEBUG_TAG, "No Calendars");
		} else {
			Log.i(DEBUG_TAG, "Listing Selected Calendars Only");
			// Determine the field indices
			int iDisplayNameCol = -1;
			int iCalendarIdCol = -1;

			iDisplayNameCol = managedCursor.getColumnIndex("name");
			iCalendarIdCol = managedCursor.getColumnIndex("_id");

			// Only the first selected calendar is used
			managedCursor.getString(iDisplayNameCol);
			String sCalendarId = managedCursor.getString(iCalendarIdCol);

			result = Integer.parseInt(sCalendarId);
		}
		
		return result;
	}
	
	/**
	 * Ids of every selected calendar, in cursor order; an empty list when none.
	 */
	private List<String> listAllSelectedCalendars() {

		List<String> resultado = new ArrayList<String>();
		String[] calendarsProjection = new String[] { "_id",
				"name" };

		// Submit the query and get a Cursor object back.
	    String selection = "selected=1";
	    String cRootPath = "calendars";
		Cursor managedCursor = getCalendarManagedCursor(calendarsProjection,
				selection, cRootPath);

		int iCount = 0;
		
		// Choke if no Calendars are returned
		if ((managedCursor == null) || (managedCursor.moveToFirst() == false)) {
			Log.i(DEBUG_TAG, "No Calendars");
		} else {
			Log.i(DEBUG_TAG, "Listing Selected Calendars Only");
			// Determine the field indices
			int iCalendarIdCol = -1;

			iCalendarIdCol = managedCursor.getColumnIndex("_id");


			// Loop through Calendar list
			do {
				String sCalendarId = managedCursor.getString(iCalendarIdCol);
				resultado.add(sCalendarId);

				// Increment Calendar Counter
				iCount++;
			} while (managedCursor.moveToNext());
		}
		
		return resultado;
	}	
	
	
	public void listAllCalendarDetails() {
		String[] calendarsProjection = null;

		// Submit the query and get a Cursor object back.
	    String selection = null;
	    String cRootPath = "calendars";
		Cursor managedCursor = getCalendarManagedCursor(calendarsProjection,
				selection, cRootPath);

		// Choke if no Calendars are returned
		if ((managedCursor == null) || (managedCursor.moveToFirst() == false)) {
			Log.i(DEBUG_TAG, "No Calendars");
			return;
		} else {
			Log.i(DEBUG_TAG, "Listing Calendars with Details");
			// Loop through Calendar list
			do {
				// Log start
				Log.i(DEBUG_TAG, "**START Calendar Description**");
				
				int iColumnCnt = -1;
				
				iColumnCnt = managedCursor.getColumnCount();
			
				for (int iColumnIndex = 0; iColumnIndex < iColumnCnt; iColumnIndex++) {
					// Get column name
					String sColName = null;
					sColName = managedCursor.getColumnName(iColumnIndex);
					
					// Get column value
					String sColVal = null;
					sColVal = managedCursor.getString(iColumnIndex);
					
					Log.i(DEBUG_TAG, sColName + "=" + sColVal);
				}
				// Log end
				Log.i(DEBUG_TAG, "**END Calendar Description**");
			} while (managedCursor.moveToNext());
		}
		
		return;
	}
	
	/**
	 * Collects events from every selected calendar that start within one day. That day is dia of
	 * month mes, or of the current month when mes is null, in the current year, or in the next one
	 * when mes is before the current month. dia must not be null. The window is recomputed for
	 * each calendar, and each match becomes a reminder with hour, zero-padded minutes and the
	 * all-day flag.
	 */
	public List<RecordatorioBean> listAllCalendarEntries(String dia, String mes) {
		List<RecordatorioBean> lista = new ArrayList<RecordatorioBean>();
        List<String> calendarsIds = listAllSelectedCalendars();
        for(String calID : calendarsIds){
    		String[] eventsProjection = null;

    		// Submit the query. Only get Events for specified Calendar ID.
    	    String selection = "calendar_id=" + calID;
    	    String cRootPath = "events";
    		Cursor managedCursor = getCalendarManagedCursor(eventsProjection,
    				selection, cRootPath);

    		// Choke if no Calendars match selection criteria
    		if (managedCursor == null || managedCursor.moveToFirst() == false) {
    			Log.i(DEBUG_TAG, "No Calendars");
    			continue;
    		} else {
    			
	    		String dia2 = dia;
	    		// Calendar.MONTH counts from 0, hence the +1.
	    		String mes2 = String.valueOf(Calendar.getInstance().get(Calendar.MONTH)+1);
	    		if(mes != null){
	    			mes2 = mes;
	    		}
	    		String ano = String.valueOf(Calendar.getInstance().get(Calendar.YEAR)+(Integer.parseInt(mes2) < Calendar.getInstance().get(Calendar.MONTH)+1 ? 1 : 0));
	    		// Pads to two digits so "ddMMyyyy" gets fixed-width input: dia "5" and mes "3"
	    		// give "0503" followed by the year.
	    		if(dia2.length() == 1){
	    			dia2 = "0" + dia2;
	    		}
	    		if(mes2.length() == 1){
	    			mes2 = "0" + mes2;
	    		}
	    		Date today = null;
	    		Date today2=null;
	    		SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
	    		try {
	    		    today = sdf.parse(dia2 + mes2 + ano);
	    		    Calendar c = Calendar.getInstance(); 
	    		    c.setTime(today); 
	    		    // today2 is the following midnight, one calendar day later.
	    		    c.add(Calendar.DATE, 1);
	    		    today2=c.getTime();
	    		} catch (ParseException e) {
	    		    e.printStackTrace();
	    		}
	    		
	    		Log.i(DEBUG_TAG, "Listing Calendar Event Details");
	    		// Query returned valid Cursor object - proceed
	    		do {
	    			// Get event title
	    			String sTitle = null;
	    			sTitle = managedCursor.getString(managedCursor.
	    					getColumnIndex("title"));
	    			
	    			// Get event dtstart
	    			Date dtStart = new Date(managedCursor.
	    					getLong(managedCursor.getColumnIndex("dtstart")));
	    			// Get event dtend
	    			Date dtEnd = new Date(managedCursor.
	    					getLong(managedCursor.getColumnIndex("dtend")));
	    			// Get all day flag
	    			int iAllDay = managedCursor.getInt(
	    					managedCursor.getColumnIndex("allDay"));
	    			    			 
	    			// An event starting exactly at the day's midnight, as an all-day one, is included.
	    			if(!today.after(dtStart) && dtStart.before(today2)){
	    				RecordatorioBean rb = new RecordatorioBean();
	    				rb.setMensaje(sTitle);
	    				Calendar c = Calendar.getInstance(); 
	    				c.setTime(dtStart);
	    				rb.setHora(String.valueOf(c.get(Calendar.HOUR_OF_DAY)));
	    				// Minutes are padded to two digits but the hour is not: 9:05 gives "9" and
	    				// "05".
	    				if(c.get(Calendar.MINUTE)<10){
	    					rb.setMinutos("0" + c.get(Calendar.MINUTE));
	    				} else {
	    					rb.setMinutos(String.valueOf(c.get(Calendar.MINUTE)));
	    				}
	    				if(iAllDay == 1){
	    					rb.setAllDay(true);
	    				} else {
	    					rb.setAllDay(false);
	    				}
	    				
	    				lista.add(rb);
	    				Log.i(DEBUG_TAG, sTitle + " " + dtStart);
	    			}
	    			
	    		} while (managedCursor.moveToNext());
    		}
        }
		return lista;
	}
	
	/**
	 * Logs every column of the event with id eventID, one line per column.
	 */
	public void listCalendarEntry(int eventID) {
		String[] eventsProjection = null;

		// Submit the query and get a Cursor object back.
	    String selection = null;
	    String cRootPath = "events/" + eventID;
		Cursor managedCursor = getCalendarManagedCursor(eventsProjection,
				selection, cRootPath);

		// Choke if Cursor object is null
		if (managedCursor == null) {
			Log.i(DEBUG_TAG, "No Calendar Entry");
			return;
		}

		// Query returned invalid Cursor object - choke...
		if (managedCursor.moveToFirst() == false) {
			Log.i(DEBUG_TAG, "No Calendar Entry");
		} else {
			Log.i(DEBUG_TAG, "Listing Calendar Event Details");
			// Query returned valid Cursor object - proceed
			do {
				// Log start
				Log.i(DEBUG_TAG, "**START Calendar Event Description**");
				
				int iColumnCnt = -1;
				
				iColumnCnt = managedCursor.getColumnCount();
			
				for (int iColumnIndex = 0; iColumnIndex < iColumnCnt; iColumnIndex++) {
					// Get column name
					String sColName = null;
					sColName = managedCursor.getColumnName(iColumnIndex);
					
					// Get column value
					String sColVal = null;
					sColVal = managedCursor.getString(iColumnIndex);
					
					Log.i(DEBUG_TAG, sColName + "=" + sColVal);
				}
				// Log end
				Log.i(DEBUG_TAG, "**END Calendar Event Description**");
			} while (managedCursor.moveToNext());
		}
		
		return;
	}	
	
	/**
	 * Same as listCalendarEntry, but the projection limits the output to _id, title and dtstart.
	 */
	public void listCalendarEntrySummary(int eventID) {
		String[] eventsProjection = new String[] {
				"_id",
				"title",
				"dtstart",
			    };		

		// Submit the query and get a Cursor object back.
	    String selection = null;
	    String cRootPath = "events/" + eventID;
		Cursor managedCursor = getCalendarManagedCursor(eventsProjection,
				selection, cRootPath);

		// Choke if Cursor object is null
		if (managedCursor == null) {
			Log.i(DEBUG_TAG, "No Calendar Entry");
			return;
		}

		// Query returned invalid Cursor object - choke...
		if (managedCursor.moveToFirst() == false) {
			Log.i(DEBUG_TAG, "No Calendar Entry");
		} else {
			Log.i(DEBUG_TAG, "Listing Calendar Event Details");
			// Query returned valid Cursor object - proceed
			do {
				// Log start
				Log.i(DEBUG_TAG, "**START Calendar Event Description**");
				
				int iColumnCnt = -1;
				
				iColumnCnt = managedCursor.getColumnCount();
			
				for (int iColumnIndex = 0; iColumnIndex < iColumnCnt; iColumnIndex++) {
					// Get column name
					String sColName = null;
					sColName = managedCursor.getColumnName(iColumnIndex);
					
					// Get column value
					String sColVal = null;
					sColVal = managedCursor.getString(iColumnIndex);
					
					Log.i(DEBUG_TAG, sColName + "=" + sColVal);
				}
				// Log end
				Log.i(DEBUG_TAG, "**END Calendar Event Description**");
			} while (managedCursor.moveToNext());
		}
		
		return;
	}	
	
	/**
	 * Inserts a fixed event into calendarID that starts one hour from now and ends two hours from
	 * now. Returns the Uri the provider gives for the new row.
	 */
	public Uri makeNewCalendarEntry(int calendarID) {
		// Create new event
		ContentValues cle = new ContentValues();
		
		// Set required column values for calendar entry
		cle.put("calendar_id", calendarID);
		cle.put("title", "Today's Event [TEST]");
		cle.put("description", "2 Hour Presentation");
		cle.put("eventLocation", "Online");
	    long startTime = System.currentTimeMillis() + (60 * 60 * 1000);
	    long endTime = System.currentTimeMillis() + (2 * 60 * 60 * 1000);
	    // Event times
	    cle.put("dtstart", startTime);
	    cle.put("dtend", endTime);
	    // Event settings
	    cle.put("allDay", 0);
	    cle.put("eventStatus", true);
	    cle.put("visibility", 0);
	    cle.put("transparency", 0);
	    cle.put("hasAlarm", true);
	    
		Uri uri = Uri.parse(getCalendarUriBase() + "events");
		Uri result = activity.getContentResolver().insert(uri, cle);
		
		return result;
	} //makeNewCalendarEntry()
	
	/**
	 * Inserts a reminder into calendarID. When the reminder's date is today, the event is timed,
	 * running from one to two hours from now. Otherwise it is stored as all-day, with the 24-hour
	 * span computed below.
	 */
	public Uri makeNewCalendarEntry2(int calendarID, RecordatorioBean recordatorioBean) {
		// Create new event
		ContentValues cle = new ContentValues();
		
		// Set required column values for calendar entry
		cle.put("calendar_id", calendarID);
		cle.put("title", recordatorioBean.getMensaje());
		cle.put("description", "Recordatorio introducido desde Vita");
		long startTime = 0;
	    long endTime = 0;
	    
	    // True when the reminder is for the current day
	    boolean esHoy = false;
	    Calendar actual = GregorianCalendar.getInstance();
	    actual.setTime(Calendar.getInstance().getTime());
	    
	    if(recordatorioBean.getDia() != null){ 
	    	// The said day, month and year at midnight; getDia(), getMes() and getAnio() must be
	    	// numbers or valueOf throws. Only today's date gives a difference of 0.
	    	Calendar dia = new GregorianCalendar(Integer.valueOf(recordatorioBean.getAnio()),
	    			Integer.valueOf(recordatorioBean.getMes())-1, Integer.valueOf(recordatorioBean.getDia()));
	    	int diferencia = dia.compareTo(new GregorianCalendar(actual.get(Calendar.YEAR),
	    			actual.get(Calendar.MONTH), actual.get(Calendar.DAY_OF_MONTH)));
	    	
	    	if(diferencia == 0){
	    		esHoy = true;
	    	}
	    	
	    	if(!esHoy){
	    		// Example: at 14:35 on the 10th with dia "12", the event runs from 00:00 on the
	    		// 12th to 00:00 on the 13th.
	    		actual = dia;
	    	}
	    }
	    
   
	    if(esHoy){
	    	startTime = System.currentTimeMillis() + (60 * 60 * 1000);
	 	    endTime = System.currentTimeMillis() + (2 * 60 * 60 * 1000);
		    cle.put("allDay", 0);
	    } else {
		    // The end is a fixed millisecond span of 24 hours, not a calendar day.
		    startTime = actual.getTimeInMillis();
		    endTime = actual.getTimeInMillis() + (24 * 60 * 60 * 1000);
		    cle.put("allDay", 1);
	    }
	    
	    cle.put("dtstart", startTime);
	    cle.put("dtend", endTime);
	    cle.put("eventStatus", 1);
	    cle.put("visibility", 0);
	    cle.put("transparency", 0);
	    cle.put("hasAlarm", 1);
	    
		Uri uri = Uri.parse(getCalendarUriBase() + "events");
		Uri result = activity.getContentResolver().insert(uri, cle);
		
		return result;
	} //makeNewCalendarEntry2()
	
	
	
	/**
	 * Sets a fixed title and turns the alarm on for event entryID. Returns the number of rows the
	 * provider reports as updated.
	 */
	public int updateCalendarEntry(int entryID) {
		ContentValues cle = new ContentValues();
		cle.put("title", "Changed Event Title");
		cle.put("hasAlarm", 1);
		Uri uri = Uri.parse(getCalendarUriBase() + "events");
		// Gives the base "events" path with entryID appended as the last segment.
		final Uri updateUri = ContentUris.withAppendedId(uri, entryID);
		final int iNumRowsUpdated = activity.getContentResolver().update(updateUri,
				cle, null, null);
 
		Log.i(DEBUG_TAG, "Updated " + iNumRowsUpdated +
				" calendar entry.");
				
		return iNumRowsUpdated;
	} //updateCalendarEntry()
	
	/**
	 * Returns the number of rows the provider reports as deleted for entryID.
	 */
	public int deleteCalendarEntry(int entryID) {
		Uri uri = Uri.parse(getCalendarUriBase() + "events");
		final Uri deleteUri = ContentUris.withAppendedId(uri, entryID);
		final int iNumRowsDeleted = activity.getContentResolver().delete(deleteUri,
				null, null);
		
 
		Log.i(DEBUG_TAG, "Deleted " + iNumRowsDeleted +
				" calendar entry.");
				
		return iNumRowsDeleted;
	}
	
	/**
	 * Falls back to the second authority when the first query throws IllegalArgumentException or
	 * returns null. Returns null when both fail, and every caller checks for it. Managed cursors
	 * follow the activity's lifecycle, so they are not closed here.
	 */
	private Cursor getCalendarManagedCursor(String[] projection, 
			String selection, String path) {
	    String cRootPath = path;
	    Uri cUri = Uri.parse("content://calendar/" + cRootPath);
	    Cursor managedCursor = null;
		
    	try {
    		managedCursor = activity.managedQuery(cUri, 
    				projection, 
    				selection, 
    				null, 
    				null);
	    }
	    catch (IllegalArgumentException e) {
	    	Log.w(DEBUG_TAG, "Failed to get provider at [" + cUri.toString() + "]" );			    		
	    }
		
		// Try to invoke provider at com.android.calendar
	    if (managedCursor == null) {
	    	cUri = Uri.parse("content://com.android.calendar/" + cRootPath);
			
		    	try {
		    		managedCursor = activity.managedQuery(cUri, 
		    				projection, 
		    				selection, 
		    				null, 
		    				null);
			    }
			    catch (IllegalArgumentException e) {
			    	Log.w(DEBUG_TAG, "Failed to get provider at [" + cUri.toString() + "]" );			    		
			    }
	    }
	    
		return managedCursor;
	}
	
	/**
	 * Returns the base of whichever authority answers a calendars query, checked in the same order
	 * as getCalendarManagedCursor. Returns null if neither answers. Any exception counts as no
	 * answer.
	 */
	private String getCalendarUriBase() {
		String sCalendarUriBase = null;
		Uri calendars = Uri.parse("content://calendar/calendars");
		
		Cursor managedCursor = null;
		try {
			managedCursor = activity.managedQuery(calendars, null, null, null, null);
		} catch (Exception e) {
			managedCursor = null;
		}
		
		if (managedCursor != null) {
			sCalendarUriBase = "content://calendar/";			
		} else {
			calendars = Uri.parse("content://com.android.calendar/calendars");

			try {
				managedCursor = activity.managedQuery(calendars, null, null, null, null);
			} catch (Exception e) {
				managedCursor = null;
			}
			
	        if (managedCursor != null) {
	        	sCalendarUriBase = "content://com.android.calendar/";
	        }
		}
		return sCalendarUriBase;
	}	
	
}
