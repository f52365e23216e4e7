// Stand-in for the phone's calendar provider (authority com.android.calendar), which Robolectric lacks, for running
// Vita here: its calendars and events tables in an in-memory SQLite, with one calendar as on a phone.
package stubs.calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import org.robolectric.Robolectric;

public class CalendarStub extends ContentProvider {

	private SQLiteDatabase db;

	/** Registers a new, empty calendar provider for the running app. */
	public static CalendarStub register() {
		return Robolectric.setupContentProvider(CalendarStub.class, "com.android.calendar");
	}

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, name TEXT, calendar_displayName TEXT)");
		db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id INTEGER, title TEXT, description TEXT, dtstart INTEGER,"
				+ " dtend INTEGER, duration TEXT, rrule TEXT, rdate TEXT, allDay INTEGER DEFAULT 0, eventTimezone TEXT,"
				+ " eventStatus INTEGER, hasAlarm INTEGER DEFAULT 0)");
		db.execSQL("INSERT INTO calendars (name, calendar_displayName) VALUES (?, ?)", new Object[] { "personal", "Personal" });
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		return db.query(uri.getPathSegments().get(0), projection, selection, args, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, db.insert(uri.getPathSegments().get(0), null, values));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return db.update(uri.getPathSegments().get(0), values, selection, args);
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return db.delete(uri.getPathSegments().get(0), selection, args);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
