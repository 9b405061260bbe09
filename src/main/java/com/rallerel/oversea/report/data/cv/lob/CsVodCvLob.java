/*
 * Reports video, playlist and interaction-config ids under vid, plid and bdid, all put
 * unconditionally; ShareVodCvLob extends this and calls it before adding its own key.
 */
package com.rallerel.oversea.report.data.cv.lob;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * 看见视频点播 CvLob
 */
public class CsVodCvLob extends BaseCvLob {
    private static final long serialVersionUID = -4636263579213131338L;

    /**
     * 看见的视频id
     */
    public String vid;

    /**
     * 看见的剧id
     */
    public String plid;

    /**
     * 互动配置id
     */
    public String bdid;

    @Override
    public void appendLobParams(@NonNull Map<String, String> lobMap) {
        lobMap.put("vid", vid);
        lobMap.put("plid", plid);
        lobMap.put("bdid", bdid);
    }
}
