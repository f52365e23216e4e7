/*
 * Lists audio files from the device's media store in a ListActivity and drives playback through
 * MusicService by sending it action intents and binding to it. resume() finds the views, picks one
 * of three queries from the playlist set, and installs the cursor adapter and the click listeners;
 * it must run before any play, pause or stop call, because those touch the views it looks up. A
 * tap plays the path stored as the row's tag, a long tap offers delete or share, and the play
 * button toggles by the service's state. While playing, updatePosition reposts itself on the
 * supplied handler every UPDATE_FREQUENCY ms to move the seekbar.
 */
package com.obrato.vita.musicplayer;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.obrato.vita.R;

import java.io.File;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Set;

/*
 * Lista de ficheros en el móvil.
 */
public class MusicList {
	/**
	 * Compared with the service's state only through name(), so these names must match the ones
	 * the service's state returns.
	 */
	enum State {
		Retrieving, Stopped, Preparing, Playing, Paused
	};

	/**
	 * Delay in milliseconds between the seekbar refreshes that updatePosition posts.
	 */
	private static final int UPDATE_FREQUENCY = 500;
	// Informacion sobre ficheros
	private TextView selectedFile = null;
	private SeekBar seekbar = null;
	private ImageButton playButton = null;
	private ListView musicList;

	private MediaCursorAdapter mediaAdapter = null;
	// Servicio del android player
	private MusicService musicService;
	/**
	 * Path sent to the service as the currentFile extra; startPlay does nothing while it is empty.
	 */
	private String currentFile = "";
	/**
	 * Label shown in selectedFile and sent as the currentFileText extra.
	 */
	private String currentFileText = "";
	/**
	 * True only between the start and the end of a user drag on the seekbar; while it is set,
	 * updatePosition skips refreshing and onProgressChanged seeks.
	 */
	private boolean isMoveingSeekBar = false;
	private View view;

	// Handler donde se ejecuta el hilo que actualiza el seekbar
	private Handler handler;
	/**
	 * Runs on the caller's handler; each run calls updatePosition, which posts it again, so the
	 * loop continues until stopPlay or a pause removes it.
	 */
	private final Runnable updatePositionRunnable = new Runnable() {
		public void run() {
			updatePosition();
		}
	};

	private View.OnClickListener onButtonClick = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.playDownload:
				// Pauses when the service reports Playing, resumes when it reports Paused, and
				// otherwise starts currentFile; the refresh loop is removed before pausing so the
				// bar stops moving.
				if (musicService != null
						&& musicService.getmState().name()
								.equals(State.Playing.name())) {
					handler.removeCallbacks(updatePositionRunnable);
					pausePlay();
				} else if (musicService != null
						&& musicService.getmState().name()
								.equals(State.Paused.name())) {
					continuePlayer();
					updatePosition();
				} else {
					startPlay();
				}

				break;
			}

		}
	};

	/**
	 * bindService delivers the binder asynchronously, so musicService is still null right after
	 * startPlay, and every use of it checks for null.
	 */
	private ServiceConnection serviceConncetion = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder binder) {
			musicService = ((MusicService.MyBinder) binder).getService();
		}

		public void onServiceDisconnected(ComponentName name) {
			musicService = null;

		}

	};
	private SeekBar.OnSeekBarChangeListener seekBarChanged = new SeekBar.OnSeekBarChangeListener() {
		public void onStopTrackingTouch(SeekBar seekBar) {
			isMoveingSeekBar = false;
		}

		public void onStartTrackingTouch(SeekBar seekBar) {
			isMoveingSeekBar = true;
		}

		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Only user drags seek; the setProgress calls from updatePosition also fire this
			// listener, but they leave the flag false.
			if (isMoveingSeekBar) {
				if (musicService != null) {
					musicService.seekTo(progress);
				}
			}
		}
	};

	ListActivity listActivity;

	private Set<String> listaReproduccion;

	/**
	 * The handler belongs to the caller and carries the seekbar refresh loop; if the set is null,
	 * resume lists every audio file.
	 */
	public MusicList(ListActivity la, Set<String> li, Handler _handler) {
		listActivity = la;
		listaReproduccion = li;
		handler = _handler;
	}
	

	public String getCurrentFile() {
		return currentFile;
	}

	public void resume() {
		musicList = (ListView) listActivity.findViewById(R.id.musicList);
		selectedFile = (TextView) listActivity
				.findViewById(R.id.selectedfileDownload);
		selectedFile.setText(listActivity.getResources().getText(
				R.string.not_file_selected));
		seekbar = (SeekBar) listActivity.findViewById(R.id.seekbarDownload);
		playButton = (ImageButton) listActivity.findViewById(R.id.playDownload);
		if (musicService != null
				&& musicService.getmState().name()
						.equals(State.Paused.name())) {
			playButton.setImageResource(android.R.drawable.ic_media_play);
		}
		// Sends STOP to the service each time the views are set up, before any new playback
		// starts.
		listActivity.startService(new Intent(listActivity, MusicService.class).setAction("com.obrato.vita.musicplayer.action.STOP"));
		seekbar.setOnSeekBarChangeListener(seekBarChanged);

		// Builds a quoted, comma-separated string used only to test for emptiness and the http
		// prefix; the names a.mp3 and b.mp3 give 'a.mp3', 'b.mp3', with a trailing comma and
		// space.
		String lista = "";
		if (listaReproduccion != null) {
			Iterator<String> iListaReproduccion = listaReproduccion.iterator();
			while (iListaReproduccion.hasNext()) {
				lista += "'" + iListaReproduccion.next() + "', ";
			}
		}
		Cursor cursor;
		String[] PROJECTION = new String[] { MediaStore.Audio.Media.DISPLAY_NAME,
				MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA };
		// An entry starting with http holds url##title; substring(1, length-3) strips the leading
		// quote and the trailing quote, comma and space, so 'httpA##B', becomes httpA##B, giving
		// currentFile httpA and currentFileText B, and playback starts at once.
		if (lista.length() > 0 && lista != null && lista.startsWith("'http")) {
			lista = lista.substring(1, lista.length() - 3);
			currentFile = lista.substring(0, lista.indexOf("##"));
			currentFileText = lista.substring(lista.indexOf("##") + 2, lista.length());
			
			cursor = listActivity.getContentResolver().query(
					MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
					MediaStore.Audio.Media.DISPLAY_NAME + " =  ('##')", null,
					null);
			startPlay();
		} else if (lista.length() > 0) {
			// Los nombres van como argumentos, no dentro de la consulta
			String[] nombres = listaReproduccion
					.toArray(new String[listaReproduccion.size()]);
			// One placeholder per name, so three names give ?, ?, ?; the names themselves are
			// bound as selection arguments.
			StringBuilder marcas = new StringBuilder();
			for (int n = 0; n < nombres.length; n++) {
				marcas.append(n == 0 ? "?" : ", ?");
			}
			cursor = listActivity.getContentResolver().query(
					MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
					MediaStore.Audio.Media.DISPLAY_NAME + " IN (" + marcas + ")",
					nombres, null);
		} else {
			// With no playlist, every audio file on external storage is listed.
			cursor = listActivity.getContentResolver().query(
					MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null,
					null, null);
		}

		// The play button gets its listener only when the query returned a cursor.
		if (cursor != null) {
			cursor.moveToFirst();
			mediaAdapter = new MediaCursorAdapter(listActivity,
					R.layout.downloadslistitem, cursor);
			musicList.setAdapter(mediaAdapter);
			playButton.setOnClickListener(onButtonClick);

		}
		musicList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View v,
					int position, long id) {
				onLongListItemClick(v, position, id);
				return true;
			}

		});
		musicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				onListItemClick(v, position, id);
			}
		});
		
		

	}

	/**
	 * The row tag holds the file path set in bindView; the label is the part after the last slash,
	 * so /music/a.mp3 shows as a.mp3.
	 */
	private void onListItemClick(View view, int position, long id) {
		currentFile = (String) view.getTag();
		currentFileText =  currentFile.substring(
				currentFile.lastIndexOf("/") + 1, currentFile.length());
		startPlay();

	}

	/**
	 * Offers delete (item 0) and share (item 1) for the row's file; both act only if the path in
	 * the row tag still exists, and otherwise a not-deleted message shows the row's title.
	 */
	protected void onLongListItemClick(final View v, int pos, long id) {
		final CharSequence[] items = {
				listActivity.getResources()
						.getString(R.string.deleteMenu),
				listActivity.getResources()
						.getString(R.string.shareMenu) };
		AlertDialog.Builder builder = new AlertDialog.Builder(listActivity);
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				String titulo = ((TextView) ((LinearLayout) v)
						.findViewById(R.id.titleDownload))
						.getText().toString();
				File f = new File((String) v.getTag());
				if (f.exists()) {
					if (item == 0) {
						f.delete();
						// Scanning the deleted file's path makes the media scanner drop it from
						// MediaStore.
						MediaScannerConnection.scanFile(listActivity,
								new String[] { f.getPath() }, null, null);
						Toast.makeText(
								listActivity.getApplicationContext(),
								titulo
										+ " "
										+ listActivity
												.getResources()
												.getString(
														R.string.file_deleted),
								Toast.LENGTH_SHORT).show();
					} else if (item == 1) {
						Intent sharingIntent = new Intent(
								Intent.ACTION_SEND);
						// Shares the file through a chooser as an audio stream with a file URI.
						sharingIntent.setType("audio/*");
						sharingIntent
								.putExtra(
										Intent.EXTRA_STREAM,
										Uri.fromFile(f));
						listActivity.startActivity(Intent
								.createChooser(sharingIntent,
										"Send options"));
					}
				} else {
					Toast.makeText(
							listActivity.getApplicationContext(),
							titulo
									+ " "
									+ listActivity
											.getResources()
											.getString(
													R.string.file_not_deleted),
							Toast.LENGTH_SHORT).show();
				}

			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Rows are filled by the overridden bindView, which reads display name, duration and path by
	 * column name instead of using the from/to mapping passed to super.
	 */
	private class MediaCursorAdapter extends SimpleCursorAdapter {
		public MediaCursorAdapter(Context context, int layout, Cursor c) {
			super(context, layout, c, new String[] { MediaStore.Audio.Media._ID,
					MediaStore.Audio.Media.DISPLAY_NAME,
					MediaStore.Audio.Media.DURATION }, new int[] {
					R.id.titleDownload, R.id.durationDownload });
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			TextView name = (TextView) view.findViewById(R.id.titleDownload);
			TextView duration = (TextView) view.findViewById(R.id.durationDownload);
			name.setText(cursor.getString(cursor
					.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME)));
			// A null or non-numeric duration makes parseLong throw, so the value stays 0 and shows
			// as 0.0.
			long durationInMs = 0;
			try {
				durationInMs = Long.parseLong(cursor.getString(cursor
						.getColumnIndex(MediaStore.Audio.Media.DURATION)));

			} catch (NumberFormatException nfe) {
				// Duración desconocida: se queda en 0
			}
			// Shows decimal minutes, not minutes and seconds: 185000 ms is 3.0833 min, rounded up
			// at two places to 3.09; passing the text from Double.toString keeps BigDecimal from
			// taking the binary expansion of the double.
			double min = durationInMs / 1000.0 / 60.0;

			String strMin = Double.toString(min);
			BigDecimal bd = new BigDecimal(strMin);
			min = bd.setScale(2, BigDecimal.ROUND_UP).doubleValue();
			strMin = "" + min;
			duration.setText(strMin);
			// Clicks and long clicks read this path back from the tag.
			view.setTag(cursor.getString(cursor
					.getColumnIndex(MediaStore.Audio.Media.DATA)));
		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			final LayoutInflater inflater = LayoutInflater.from(context);
			final View v = inflater.inflate(R.layout.downloadslistitem, parent, false);
			// Binding right after inflating means a new row already carries its tag.
			bindView(v, context, cursor);
			return v;
		}
	}

	/**
	 * Stops any current playback and resets the bar, then sends PLAY with the file, its label and
	 * type D, binds to reach the service, and starts the refresh loop.
	 */
	private void startPlay() {
		if (currentFile != null && currentFile.length() > 0) {
			stopPlay();
			Log.i("Selected: ", currentFileText);
			selectedFile.setText(currentFileText);
			seekbar.setProgress(0);
			playButton.setImageResource(android.R.drawable.ic_media_pause);
			Intent i = new Intent(listActivity, MusicService.class).setAction("com.obrato.vita.musicplayer.action.PLAY");
			i.putExtra("currentFile", currentFile);
			//Mostrar delante el nombre del fichero
			i.putExtra("currentFileText", currentFileText);
			i.putExtra("type", "D");
			listActivity.startService(i);
			listActivity.bindService(i, serviceConncetion,
					Context.BIND_AUTO_CREATE);
			updatePosition();
			// Until the binder arrives, the bar gets a provisional maximum of 50000;
			// updatePosition replaces it with the real duration once the service is bound.
			if (musicService != null) {
				seekbar.setMax(musicService.getDuration());
			} else {
				seekbar.setMax(50000);
			}

		}
	}

	// Para el servicio
	private void pausePlay() {
		listActivity.startService(new Intent(listActivity, MusicService.class).setAction("com.obrato.vita.musicplayer.action.PAUSE"));
		playButton.setImageResource(android.R.drawable.ic_media_play);
	}

	/**
	 * Sends the same PLAY intent as startPlay, but without stopping first or resetting the bar.
	 */
	private void continuePlayer() {
		playButton.setImageResource(android.R.drawable.ic_media_pause);
		Intent i = new Intent(listActivity, MusicService.class).setAction("com.obrato.vita.musicplayer.action.PLAY");
		i.putExtra("currentFile", currentFile);
		i.putExtra("currentFileText", currentFileText);
		i.putExtra("type", "D");
		listActivity.startService(i);
		listActivity.bindService(i, serviceConncetion, Context.BIND_AUTO_CREATE);
		updatePosition();
		if (musicService != null) {
			seekbar.setMax(musicService.getDuration());
		} else {
			seekbar.setMax(50000);
		}

	}

	/**
	 * The refresh loop is cleared before the bar is reset, so a pending run cannot move it back.
	 */
	public void stopPlay() {
		playButton.setImageResource(android.R.drawable.ic_media_play);
		handler.removeCallbacks(updatePositionRunnable);
		seekbar.setProgress(0);
		listActivity.startService(new Intent(listActivity, MusicService.class).setAction("com.obrato.vita.musicplayer.action.STOP"));
	}

	/*
	 * Pone en la barra el valor en el que está el fichero en ejecución
	 */
	private void updatePosition() {
		// Removing first keeps at most one run pending, even when a click calls this while the
		// loop is also running.
		handler.removeCallbacks(updatePositionRunnable);
		// While the user drags the seekbar, the bar follows the finger and is not refreshed.
		if (musicService != null && !isMoveingSeekBar) {
			seekbar.setProgress(musicService.getCurrentPosition());
			if (seekbar.getMax() != musicService.getDuration()) {
				seekbar.setMax(musicService.getDuration());
			}
		}
		handler.postDelayed(updatePositionRunnable, UPDATE_FREQUENCY);
	}

}
