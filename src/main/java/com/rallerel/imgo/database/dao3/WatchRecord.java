package com.rallerel.imgo.database.dao3;

/**
 * A watched video's play record, as the search page's episode grids read it: the index of the
 * episode last played, which the grid marks as playing.
 */
public class WatchRecord {
    private int videoIndex;

    public int getVideoIndex() {
        return videoIndex;
    }
}
