/*
 * Receives a decoded avatar bitmap from a Glide load and attaches it to one barrage item by way of
 * the shared RoleManager cache.
 */
package com.rallerel.oversea.play.vod.player.layer;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;

public class AvatarLoadTarget extends SimpleTarget<Bitmap> {

    public final BarrageLayer layer;
    public final MgtvDanmakusEntity.ItemInfo info;

    public AvatarLoadTarget(BarrageLayer layer, MgtvDanmakusEntity.ItemInfo info) {

        this.layer = layer;
        this.info = info;
    }

    @Override
    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The bitmap is stored first and then read back by the same avatar key, so
        // info.avatarBitmap holds whatever the cache returns for that key rather than the raw
        // resource.
        RoleManager.getInstance().saveAvatarBitmap(info.avatar, resource);
        info.avatarBitmap = RoleManager.getInstance().getAvatarBitmap(info.avatar);
    }
}
