/*
 * Holds one song's lyric with its artist and title, all as Strings.
 */
package com.obrato.vita.beans;

public class LyricBean {

    private String artist;
    private String song;
    /**
     * Kept whole as a single String; line breaks stay as given.
     */
    private String lyric;

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getSong() {
        return song;
    }

    public void setSong(String song) {
        this.song = song;
    }

    public String getLyric() {
        return lyric;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }
}
