/*
 * Reports a meet event: vid and roomid are always put, and screen and starid only when non-empty.
 */
package com.rallerel.oversea.report.data.cv.lob;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Map;

public class MeetCvLob extends BaseCvLob {
    /**
     * 视频id
     */
    public String vid;

    /**
     * '房间id'
     */
    public String roomid;


    /**
     * 星推客id
     */
    public String starid;

    /**
     * 1-竖屏，2-横屏
     */
    public String screen;

    /**
     * Codes for screen, 1 vertical and 2 horizontal; this class has no setter like MeetLob, so
     * callers assign them directly.
     */
    public static final class ScreenOrientation {
        public static final String VERTICAL = "1";
        public static final String HORIZONTAL = "2";
    }

    @Override
    public void appendLobParams(@NonNull Map<String, String> lobMap) {
        lobMap.put("vid", vid);
        lobMap.put("roomid", roomid);

        // Without a screen value the key is left out rather than sent blank.
        if (!TextUtils.isEmpty(screen)) {
            lobMap.put("screen", screen);
        }

        if (!TextUtils.isEmpty(starid)) {
            lobMap.put("starid", starid);
        }
    }


}
