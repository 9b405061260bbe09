/*
 * Reports a meet event with four always-present keys, vid, roomid, uid and screen, plus
 * starstatus, starid and abt when non-empty. setScreen fills screen from a boolean through
 * ScreenOrientation, so callers need not write the raw codes.
 */
package com.rallerel.oversea.report.data.cv.lob;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Map;

public class MeetLob extends BaseCvLob {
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
     * uid
     */
    public String uid;

    /**
     * 1-竖屏，2-横屏
     */
    public String screen;

    /**
     * 客户端
     */
 public String abt;

    /**
     * 星推客状态 0-加载中 1-成功 2失败 ,cp点上传
     */
    public String starstatus;

    /**
     * 星推客id
     */
    public String starid;

    /**
     * These are the orientation codes from the screen comment: 1 is vertical and 2 is horizontal.
     */
    public static final class ScreenOrientation {
        public static final String VERTICAL = "1";
        public static final String HORIZONTAL = "2";
    }

    @Override
    public void appendLobParams(@NonNull Map<String, String> lobMap) {
        lobMap.put("vid", vid);
        lobMap.put("roomid", roomid);
        lobMap.put("uid", uid);
        // screen is put even when null, so call setScreen first to send a real code.
        lobMap.put("screen", screen);

        if (!TextUtils.isEmpty(starstatus)) {
            lobMap.put("starstatus", starstatus);
        }

        if (!TextUtils.isEmpty(starid)) {
            lobMap.put("starid", starid);
        }

        if (!TextUtils.isEmpty(abt)) {
            lobMap.put("abt", abt);
        }
    }

    public void setScreen(boolean isHorizontal) {
        // For example, setScreen(true) stores "2" and setScreen(false) stores "1".
        this.screen = isHorizontal ? ScreenOrientation.HORIZONTAL : ScreenOrientation.VERTICAL;
    }
}
