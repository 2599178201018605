package com.app.dj;

/**
 * One audio file of the lists: its MediaStore id, title, file path, duration as shown
 * ("mm:ss" or "hh:mm:ss") and artist.
 */
public class Songs {

    private long songID;
    private String songTitle;
    private String mPath;
    private String duration;
    private String artist;

    public Songs(long songID, String songTitle, String mPath, String duration, String artist) {
        this.songID = songID;
        this.songTitle = songTitle;
        this.mPath = mPath;
        this.duration = duration;
        this.artist = artist;
    }

    public long getSongID() {
        return songID;
    }

    public String getSongTitle() {
        return songTitle;
    }

    public String getmPath() {
        return mPath;
    }

    public String getDuration() {
        return duration;
    }

    public String getArtist() {
        return artist;
    }
}
