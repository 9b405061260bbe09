/*
 * Contributes song_id and album_id entries, taken from the public fields, to a page-view parameter
 * map supplied by the caller.
 */
package com.rallerel.oversea.ralnotix.clip.music.report;

import androidx.annotation.NonNull;

import com.rallerel.oversea.report.data.pv.lob.BasePvLob;

import java.util.Map;

public class MusicPvLob extends BasePvLob {
    public String album_id;
    public String song_id;

    @Override
    public void appendLobParams(@NonNull Map<String, String> params) {
        params.put("song_id", this.song_id);
        params.put("album_id", this.album_id);
    }
}
