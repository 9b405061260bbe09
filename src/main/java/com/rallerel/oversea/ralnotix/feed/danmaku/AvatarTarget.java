/*
 * Glide target that receives a loaded avatar bitmap for one danmaku item. It stores the bitmap in
 * the shared RoleManager cache and also on the item itself.
 */
package com.rallerel.oversea.ralnotix.feed.danmaku;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;

class AvatarTarget extends SimpleTarget<Bitmap> {
    private final RalnotixDanmakuSource source;
    private final MgtvDanmakusEntity.ItemInfo info;

    AvatarTarget(RalnotixDanmakuSource source, MgtvDanmakusEntity.ItemInfo itemInfo) {
        this.source = source;
        this.info = itemInfo;
    }

    @Override
    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // Saved under info.avatar, the same key that cacheAvatar() looks up before starting a
        // load.
        RoleManager.getInstance().saveAvatarBitmap(info.avatar, resource);
        info.avatarBitmap = resource;
    }
}
