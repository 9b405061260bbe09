/*
 * One profile tab with an index, a type key and a display name. enable accepts a tab only if both
 * name and type are non-empty and the type matches one of the checked constants.
 */
package com.rallerel.oversea.ralnotix.feed.entity;

import android.text.TextUtils;

import com.mg.mgdc.interfaces.JsonInterface;

public class UserTabBean implements JsonInterface {
    public static final String TYPE_DYNAMIC     = "dynamics";
    public static final String TYPE_WORK        = "works";
    public static final String TYPE_LIKE        = "like";
    public static final String TYPE_PLAY_LIST   = "playList";
    public static final String TYPE_SHORT_VIDEO = "shortVideo";
    public static final String TYPE_PLAY_LET    = "playLet";

    public int index;
    public String type;
    public String name;

    /**
     * TYPE_SHORT_VIDEO is not in the checked set, so a "shortVideo" tab returns false, as does an
     * unknown type such as "music".
     */
    public boolean enable() {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(type))
            return false;
        return TextUtils.equals(type, TYPE_DYNAMIC)
                || TextUtils.equals(type, TYPE_WORK)
                || TextUtils.equals(type, TYPE_LIKE)
                || TextUtils.equals(type, TYPE_PLAY_LIST)
                || TextUtils.equals(type, TYPE_PLAY_LET);
    }
}
