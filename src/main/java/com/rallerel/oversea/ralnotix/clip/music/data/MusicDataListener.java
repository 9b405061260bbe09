package com.rallerel.oversea.ralnotix.clip.music.data;

/**
 * Receives the end of a music data load: its failure, or the loaded MusicDataEntity.
 */
public interface MusicDataListener {
    void onFailure();

    void onSuccess(MusicDataEntity mdbe);
}
