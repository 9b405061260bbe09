/*
 * Holds one recommended account as parsed from JSON: identity, display fields, fan count as text,
 * and a raw follow flag.
 */
package com.cyvenor.ui.live.follow.entity;

import android.text.TextUtils;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 关注信息
 */
public final class LiveFollowInfoEntity implements JsonInterface {
    private static final long serialVersionUID = 1109721735756742294L;

    public String uid;
    public String accountType;
    public String photo;
    public String nickName;
    public String fans;// 粉丝数
    public String isFollowed;

    /**
     * True only when the flag is exactly "1"; null, empty or any other text counts as not
     * followed.
     */
    public boolean isFollowed() {
        return TextUtils.equals("1", isFollowed);
    }
}
