package com.rallerel.oversea.channel.dynamic.report;

import androidx.annotation.NonNull;

import com.rallerel.oversea.report.data.cv.lob.BaseCvLob;

import java.util.Map;

/**
 * The lob of a home-page effect's show (the poster's): the effect's own lob values.
 */
public class SelectSuperAnimationCvLob extends BaseCvLob {

    public Map<String, String> mMap;

    @Override
    public void appendLobParams(@NonNull Map<String, String> lobMap) {
        if (mMap != null) {
            lobMap.putAll(mMap);
        }
    }
}
