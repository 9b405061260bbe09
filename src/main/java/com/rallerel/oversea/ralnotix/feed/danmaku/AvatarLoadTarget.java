/*
 * Glide target for one danmaku item's avatar: when the bitmap arrives, it is stored in the shared
 * RoleManager avatar cache and on that item.
 */
package com.rallerel.oversea.ralnotix.feed.danmaku;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;

public class AvatarLoadTarget extends SimpleTarget<Bitmap> {/**
 * 加载头像
 */
    public final RalnotixClipDanmakuSource source;
    public final MgtvDanmakusEntity.ItemInfo info;

    public AvatarLoadTarget(RalnotixClipDanmakuSource source, MgtvDanmakusEntity.ItemInfo info) {
        this.source = source;
        this.info = info;
    }

    @Override
    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // Keyed by the avatar URL, so a later filterAndLoadAvatars pass finds the bitmap in
        // RoleManager and skips a new Glide load for the same URL.
        RoleManager.getInstance().saveAvatarBitmap(info.avatar, resource);
        info.avatarBitmap = resource;
    }
}
