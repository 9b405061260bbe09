/*
 * Reports a meet entrance event with vid and screen always put, and roomid and type only when
 * non-empty.
 */
package com.rallerel.oversea.report.data.cv.lob;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Map;

public class MeetEntranceLob extends BaseCvLob {
    private static final long serialVersionUID = 8941953772798726133L;

    /**
     * 视频id
     */
    public String vid;

    /**
     * '房间id',cp点上传
     */
    public String roomid;


    /**
     * 1-竖屏，2-横屏
     */
    public String screen;

    /**
     * mini火热入口上传1
     */
    public String type;

    @Override
    public void appendLobParams(@NonNull Map<String, String> lobMap) {
        lobMap.put("vid", vid);
        // screen is put here whatever its value, unlike MeetCvLob, so a missing orientation shows
        // up as a null value.
        lobMap.put("screen", screen);

        if (!TextUtils.isEmpty(roomid)) {
            lobMap.put("roomid", roomid);
        }
        if (!TextUtils.isEmpty(type)) {
            lobMap.put("type", type);
        }
    }
}
