/*
 * Describes one shortcut entry for a followed account or live room. It holds where a tap should
 * lead (jumpType, roomId, cameraId, redirectUrl), live and update flags kept as strings, and
 * display data.
 */
package com.cyvenor.ui.live.follow.entity;

import android.text.TextUtils;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 快捷关注对象
 */
public final class LiveShortcutArtistEntity implements JsonInterface {
    /**
     * Type codes are strings, so they must be compared by equality on text, not as numbers.
     */
    public static final String TYPE_ARTIST = "1";
    public static final String TYPE_SCENE = "2";
    private static final long serialVersionUID = -675965462852357457L;


    public String uid;
    public String lastDynamicId;// 最后看过的动态id
    public String accountType;
    public String jumpType;// 跳转方式 1. 艺人主页  2. 直播间
    public String roomId;
    public String cameraId;
    public String liveType;
    public String activityId;
    public String isDyUpdate;   //是否有动态更新
    public String isLiving;// 是否直播中
    public String nickName;
    public String photo;
    /**
     * onLineCount is an int, while fans and the other count-like fields are strings.
     */
    public int onLineCount;// 在线人数
    public String fans;
    public String redirectUrl;// 跳转url

    /**
     * Both flag getters treat only the exact string "1" as true.
     */
    public boolean isDyUpdate() {
        return TextUtils.equals("1", isDyUpdate);
    }

    public boolean isLiving() {
        return TextUtils.equals("1", isLiving);
    }

    /**
     * Repeats the two top-level codes and adds two more, so callers can read either set for "1"
     * and "2".
     */
    public static final class Type2 {
        /**艺人类型*/
        public static final String TYPE_ARTIST = "1";
        /**直播间类型*/
        public static final String TYPE_SCENE = "2";
        /**芒站类型*/
        public static final String TYPE_STATION = "3";
        public static final String TYPE_TOPICAL = "4";

    }
}
