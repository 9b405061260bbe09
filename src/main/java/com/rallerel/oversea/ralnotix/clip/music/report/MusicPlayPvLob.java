/*
 * Adds music play ids to page-view parameters, writing songid, albumid and audiotype only when
 * each field is non-empty.
 */
package com.rallerel.oversea.ralnotix.clip.music.report;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rallerel.oversea.report.data.pv.lob.BasePvLob;

import java.util.Map;

public class MusicPlayPvLob extends BasePvLob {

    public String songId;

    public String albumId;

    public String audiotype;

    @Override
    public void appendLobParams(@NonNull Map<String, String> params) {
        // A null or empty field is skipped, so any value already in params under that key is left
        // in place, not overwritten.
        if (!TextUtils.isEmpty(songId)) {
            params.put("songid", songId);
        }
        if (!TextUtils.isEmpty(albumId)) {
            params.put("albumid", albumId);
        }
        if (!TextUtils.isEmpty(audiotype)) {
            params.put("audiotype", audiotype);
        }
    }
}
