/*
 * Plays one audio source at a time through a MediaPlayer, driven by start intents and by player
 * and audio-focus callbacks. PLAY from Paused resumes the current player; otherwise start()
 * discards any old player and prepares a new one asynchronously, and onPrepared then takes focus
 * and begins playback. mState is checked before pause, seek and the duration and position queries
 * touch mPlayer. Bound clients reach the instance through MyBinder.
 */
package com.obrato.vita.musicplayer;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

/**
 * Reproduce el fichero (ruta o URL http) que pide MusicList con las acciones PLAY, PAUSE y STOP.
 */
public class MusicService extends Service implements MusicFocusable, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener, AudioManager.OnAudioFocusChangeListener {

	private static final String ACTION_PLAY = "com.obrato.vita.musicplayer.action.PLAY";
	private static final String ACTION_PAUSE = "com.obrato.vita.musicplayer.action.PAUSE";
	private static final String ACTION_STOP = "com.obrato.vita.musicplayer.action.STOP";

	// Los nombres deben coincidir con MusicList.State
	enum State {
		Retrieving, Stopped, Preparing, Playing, Paused
	};

	private State mState = State.Stopped;
	private MediaPlayer mPlayer;
	private AudioManager mAudioManager;
	private final IBinder binder = new MyBinder();

	public class MyBinder extends Binder {
		MusicService getService() {
			return MusicService.this;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent counts as no action, so the call just returns.
		String action = intent != null ? intent.getAction() : null;
		if (ACTION_PLAY.equals(action)) {
			if (mState == State.Paused) {
				play();
			} else {
				// Any state but Paused, including Playing or Preparing, starts over from the file
				// named by the currentFile extra.
				start(intent.getStringExtra("currentFile"));
			}
		} else if (ACTION_PAUSE.equals(action)) {
			if (mState == State.Playing) {
				mPlayer.pause();
				mState = State.Paused;
			}
		} else if (ACTION_STOP.equals(action)) {
			stop();
		}
		return START_NOT_STICKY;
	}

	private void start(String file) {
		// Releasing the current player first keeps a single MediaPlayer alive and also gives up
		// audio focus.
		stop();
		mPlayer = new MediaPlayer();
		mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mPlayer.setOnPreparedListener(this);
		mPlayer.setOnCompletionListener(this);
		try {
			mPlayer.setDataSource(file);
			// State turns to Preparing only once the source is accepted; an exception from
			// setDataSource or prepareAsync releases the player and returns to Stopped.
			mState = State.Preparing;
			mPlayer.prepareAsync();
		} catch (Exception e) {
			stop();
		}
	}

	private void play() {
		// Focus is requested each time playback starts or resumes, and playback proceeds whatever
		// the request returns.
		mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		// Mientras suena, los auriculares desconectados o una llamada pausan (MusicIntentReceiver)
		getPackageManager().setComponentEnabledSetting(new ComponentName(this, MusicIntentReceiver.class),
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
		// Full volume undoes any ducking left over from onLostAudioFocus.
		mPlayer.setVolume(1f, 1f);
		mPlayer.start();
		mState = State.Playing;
	}

	private void stop() {
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
			// Focus is abandoned only when a player existed; stopping from Stopped changes nothing
			// but the state.
			mAudioManager.abandonAudioFocus(this);
		}
		mState = State.Stopped;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		play();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Finishing a track releases the player, so a later PLAY starts over from the file.
		stop();
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
			onGainedAudioFocus();
		} else if (focusChange < 0) {
			onLostAudioFocus(focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
		}
	}

	public void onGainedAudioFocus() {
		if (mState == State.Playing) {
			mPlayer.setVolume(1f, 1f);
		}
	}

	public void onLostAudioFocus(boolean canDuck) {
		if (mState == State.Playing) {
			if (canDuck) {
				// Ducking to 10% keeps playing; onGainedAudioFocus restores 1.0 when focus comes
				// back.
				mPlayer.setVolume(0.1f, 0.1f);
			} else {
				// Regaining focus does not resume a paused player; only a new PLAY intent does.
				mPlayer.pause();
				mState = State.Paused;
			}
		}
	}

	public State getmState() {
		return mState;
	}

	public int getDuration() {
		// Both queries return 0 unless Playing or Paused, so they never reach a null or
		// still-preparing player.
		return mState == State.Playing || mState == State.Paused ? mPlayer.getDuration() : 0;
	}

	public int getCurrentPosition() {
		return mState == State.Playing || mState == State.Paused ? mPlayer.getCurrentPosition() : 0;
	}

	public void seekTo(int msec) {
		// Seeks in any other state are dropped silently.
		if (mState == State.Playing || mState == State.Paused) {
			mPlayer.seekTo(msec);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		stop();
		super.onDestroy();
	}
}
