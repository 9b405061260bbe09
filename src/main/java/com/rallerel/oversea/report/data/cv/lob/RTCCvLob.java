/*
 * Reports an RTC stream event: vid and roomid always, and screen, status and starid only when
 * non-empty. The nested classes hold the string codes that callers assign to screen and status.
 */
package com.rallerel.oversea.report.data.cv.lob;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Map;

public class RTCCvLob extends BaseCvLob {

    /**
     * 视频id
     */
    public String vid;

    /**
     * '房间id',cp点上传
     */
    public String roomid;

    public String screen;

    /**
     * 0 关流 1开流
     */
    public String status;

    /**
     * 星推客id
     */
    public String starid;

    /**
     * These are the same codes as MeetLob uses: 1 for vertical and 2 for horizontal.
     */
    public static final class RtcScreenOrientation {
        public static final String VERTICAL = "1";
        public static final String HORIZONTAL = "2";
    }

    public static final class RtcStatus {
        /**
         * Codes for status: 0 stream off, 1 stream on.
         */
        public static final String OFF = "0";
        public static final String ON = "1";
    }

    @Override
    public void appendLobParams(@NonNull Map<String, String> lobMap) {
        lobMap.put("vid", vid);
        lobMap.put("roomid", roomid);

        if (!TextUtils.isEmpty(screen)) {
            lobMap.put("screen", screen);
        }

        // Because status is a string, an unset stream state is omitted rather than reported as 0
        // the way an int field would be.
        if (!TextUtils.isEmpty(status)) {
            lobMap.put("status", status);
        }

        if (!TextUtils.isEmpty(starid)) {
            lobMap.put("starid", starid);
        }
    }


}
