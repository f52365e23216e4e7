/*
 * Turns raw accelerometer events into OnShakeListener calls. Each event is scaled to g, its
 * magnitude is compared with the threshold, and the time of the last accepted shake gates the
 * callback. The class does not register itself with a sensor manager; whoever owns it must do
 * that.
 */
package com.obrato.vita.listeners;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * Detecta cuando se agita el móvil: una aceleración por encima del umbral, como mucho una vez
 * cada SHAKE_INTERVAL ms.
 */
public class ShakeEventListener implements SensorEventListener {

	private static final float SHAKE_THRESHOLD = 2.5f; // en g
	private static final long SHAKE_INTERVAL = 1000;

	/**
	 * Starting at minus the interval lets the first shake fire at any positive elapsedRealtime,
	 * since now - (-1000) is above 1000 whenever now > 0.
	 */
	private long lastShake = -SHAKE_INTERVAL;
	private OnShakeListener mShakeListener;

	public interface OnShakeListener {
		void onShake();
	}

	public void setOnShakeListener(OnShakeListener listener) {
		mShakeListener = listener;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0] / SensorManager.GRAVITY_EARTH;
		float y = event.values[1] / SensorManager.GRAVITY_EARTH;
		float z = event.values[2] / SensorManager.GRAVITY_EARTH;
		// At rest the magnitude is about 1 g; a reading of (20, 15, 9.8) m/s² gives about 2.74 g,
		// above the 2.5 threshold.
		double gForce = Math.sqrt(x * x + y * y + z * z);
		long now = SystemClock.elapsedRealtime();
		// Both tests are strict, so a shake exactly 1000 ms after the last is ignored; lastShake
		// advances even when no listener is set.
		if (gForce > SHAKE_THRESHOLD && now - lastShake > SHAKE_INTERVAL) {
			lastShake = now;
			if (mShakeListener != null) {
				mShakeListener.onShake();
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
