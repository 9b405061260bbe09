/*
 * Receives a bitmap that Glide has decoded for one danmaku item's avatar. It stores the bitmap in
 * the role cache and on that item.
 */
package com.rallerel.oversea.barrage.datasrc;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;

public class AvatarTarget extends SimpleTarget<Bitmap> {

    private final MgtvDanmakuSource source;
    private final MgtvDanmakusEntity.ItemInfo info;

    public AvatarTarget(MgtvDanmakuSource source, MgtvDanmakusEntity.ItemInfo info) {
        this.source = source;
        this.info = info;
    }

    @Override
    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // Keyed by the avatar URL, so cacheAvatar() finds the bitmap through getAvatarBitmap() for
        // later batches instead of loading it again.
        RoleManager.getInstance().saveAvatarBitmap(info.avatar, resource);
        info.avatarBitmap = resource;
    }

}
