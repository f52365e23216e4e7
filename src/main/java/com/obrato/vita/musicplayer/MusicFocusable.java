/*
 * Callback contract for gaining and losing audio focus, with a canDuck flag on loss.
 */
package com.obrato.vita.musicplayer;

public interface MusicFocusable {

    public void onGainedAudioFocus();

    public void onLostAudioFocus(boolean canDuck);

}
