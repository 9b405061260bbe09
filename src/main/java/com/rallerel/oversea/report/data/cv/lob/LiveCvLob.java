/*
 * Reports a live-room event: cameraid and roomid are always put, and activityid and msgid only
 * when non-empty.
 */
package com.rallerel.oversea.report.data.cv.lob;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Map;

public class LiveCvLob extends CvLob {

    public String cameraid;
    public String roomid;
    public String activityid;
    public String msgid;



    /**
     * This replaces the empty CvLob method, so nothing is lost by not calling super.
     */
    @Override
    public void appendLobParams(@NonNull Map<String, String> lobMap) {
        lobMap.put("cameraid",cameraid);
        lobMap.put("roomid", roomid);
        if (!TextUtils.isEmpty(activityid)) {
            lobMap.put("activityid", activityid);
        }
        if (!TextUtils.isEmpty(msgid)) {
            lobMap.put("msgid",msgid);
        }
    }
}
