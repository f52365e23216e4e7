// Stand-in for the phone's media store (MediaStore.Audio, authority "media"), for running Vita here: a few tracks,
// each with a small silent WAV file of its length made in the app's files dir; the player is told of each file.
package stubs.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

public class AudioStore extends ContentProvider {

	/** Title and length in ms of each track. */
	public static final Object[][] TRACKS = { { "La rosa", 2500 }, { "Bamboleo", 3200 }, { "Malagueña", 1800 } };
	private static final int RATE = 8000;

	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, _display_name TEXT, duration INTEGER, _data TEXT, mime_type TEXT)");
		for (Object[] t : TRACKS) {
			File f = file(getContext().getFilesDir(), (String) t[0]);
			int ms = (Integer) t[1];
			write(f, ms);
			ContentValues v = new ContentValues();
			v.put("title", (String) t[0]);
			v.put("_display_name", f.getName());
			v.put("duration", ms);
			v.put("_data", f.getPath());
			v.put("mime_type", "audio/x-wav");
			db.insert("audio", null, v);
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new MediaInfo(ms, 0));
		}
		return true;
	}

	/** The track's file under the app's files dir. */
	public static File file(File filesDir, String title) {
		return new File(filesDir, "Music/" + title + ".wav");
	}

	/** 8 kHz, 8-bit mono silence of the given length. */
	private static void write(File f, int ms) {
		int n = RATE * ms / 1000;
		f.getParentFile().mkdirs();
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(f))) {
			out.writeBytes("RIFF");
			out.writeInt(Integer.reverseBytes(36 + n));
			out.writeBytes("WAVEfmt ");
			out.writeInt(Integer.reverseBytes(16));
			out.writeShort(Short.reverseBytes((short) 1));
			out.writeShort(Short.reverseBytes((short) 1));
			out.writeInt(Integer.reverseBytes(RATE));
			out.writeInt(Integer.reverseBytes(RATE));
			out.writeShort(Short.reverseBytes((short) 1));
			out.writeShort(Short.reverseBytes((short) 8));
			out.writeBytes("data");
			out.writeInt(Integer.reverseBytes(n));
			byte[] silence = new byte[n];
			Arrays.fill(silence, (byte) 0x80);
			out.write(silence);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
		return db.query("audio", projection, selection, args, null, null, sort);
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
