// Stand-in for the phone's contacts provider (ContactsContract), for running Vita here: a few contacts with
// phones, e-mails, addresses and a photo in an in-memory SQLite database, answering the queries that
// ContactManager makes (contacts, data/phones, data/emails, data/postals, contacts/#/photo).
package stubs.contacts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Serves four fixed contacts from an in-memory SQLite database built in onCreate, each with the
 * same small PNG photo. Unlike Android's contacts provider, this one keeps no writes: insert
 * returns null, and update and delete change nothing and return 0. getType also gives null for
 * every Uri, where the real provider gives MIME types.
 */
public class Contacts extends ContentProvider {

	/** {name, phones "number:type;…", e-mails "address:type;…", addresses "text:type"}; types as in ContactsContract. */
	public static final String[][] PEOPLE = {
			{ "Carmen Ruiz", "633444555:2", "", "" },
			{ "Ana Romero", "600111222:2;914445566:1", "ana.romero@correo.example:1", "Calle Mayor 1, Madrid:1" },
			{ "Juan Pérez", "611222333:2", "juan@correo.example:1;juan.perez@trabajo.example:2", "" },
			{ "Pedro Sánchez", "622333444:2;913334455:3", "", "Gran Vía 20, Madrid:2" } };

	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("create table contacts (_id integer primary key, display_name text, has_phone_number text, data15 blob)");
		for (String t : new String[] { "phones", "emails", "postals" }) {
			db.execSQL("create table " + t + " (contact_id integer, display_name text, data1 text, data2 integer, data3 text)");
		}
		Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		photo.eraseColor(0xff3366cc);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.PNG, 100, png);
		for (int i = 0; i < PEOPLE.length; i++) {
			String[] p = PEOPLE[i];
			db.execSQL("insert into contacts values (?, ?, ?, ?)", new Object[] { i + 1, p[0], p[1].isEmpty() ? "0" : "1", png.toByteArray() });
			for (int k = 1; k < 4; k++) {
				for (String row : p[k].isEmpty() ? new String[0] : p[k].split(";")) {
					int c = row.lastIndexOf(':');
					db.execSQL("insert into " + new String[] { "", "phones", "emails", "postals" }[k] + " values (?, ?, ?, ?, null)",
							new Object[] { i + 1, p[0], row.substring(0, c), Integer.parseInt(row.substring(c + 1)) });
				}
			}
		}
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		List<String> path = uri.getPathSegments();
		if (path.size() == 3) {
			// contacts/#/photo
			return db.query("contacts", projection, "_id = ?", new String[] { path.get(1) }, null, null, null);
		}
		return db.query(path.get(path.size() - 1), projection, selection, args, null, null, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
