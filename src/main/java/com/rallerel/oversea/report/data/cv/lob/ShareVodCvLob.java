/*
 * Adds upgcid to the vid, plid and bdid keys from CsVodCvLob; super runs first, so a share event
 * carries all four keys.
 */
package com.rallerel.oversea.report.data.cv.lob;

import androidx.annotation.NonNull;

import java.util.Map;

public class ShareVodCvLob extends CsVodCvLob {

    /**
     * 分享的视频上一级回溯id
     */
    public String upgcid;

    @Override
    public void appendLobParams(@NonNull Map<String, String> lobMap) {
        super.appendLobParams(lobMap);
        lobMap.put("upgcid",upgcid);
    }
}
