/*
 * Shows a short toast for an audio-becoming-noisy broadcast or a ringing phone state, then starts
 * MusicService with a pause action string.
 */
package com.obrato.vita.musicplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.Toast;

public class MusicIntentReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context ctx, Intent intent) {
        if (intent.getAction().equals(
                android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
            Toast.makeText(ctx, "Auriculares desconectados", Toast.LENGTH_SHORT).show();
        }
        else if (TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))){
            Toast.makeText(ctx, "Llamada entrante", Toast.LENGTH_SHORT).show();
        }
        // The pause request sits outside the if-else, so it goes out for every broadcast this
        // receiver gets, including ones that match neither branch.
        Intent i = new Intent(ctx, MusicService.class).setAction("com.obrato.vita.musicplayer.action.PAUSE");
        ctx.startService(i);
    }
}
