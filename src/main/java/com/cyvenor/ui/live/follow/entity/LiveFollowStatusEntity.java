/*
 * Holds the follow state of one artist, keyed by artistId, with the flag kept as a raw string.
 */
package com.cyvenor.ui.live.follow.entity;

import android.text.TextUtils;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 关注状态的数据结构
 */
public final class LiveFollowStatusEntity implements JsonInterface {
    private static final long serialVersionUID = -8628665907528260005L;

    public String artistId;
    public String isFollowed;

    /**
     * Only the exact string "1" counts as followed.
     */
    public boolean isFollowed() {
        return TextUtils.equals("1", isFollowed);
    }
}
