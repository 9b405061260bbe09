/*
 * Reports just a video id under the key vid, present even when the field is null.
 */
package com.rallerel.oversea.report.data.cv.lob;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * LOB带视频ID
 *
 */
public class VidCvLob extends BaseCvLob {

    public String vid;

    @Override
    public void appendLobParams(@NonNull Map<String, String> lobMap) {
        lobMap.put("vid",vid);
    }
}
