/*
 * Glide target that, once an avatar bitmap for one barrage item loads, stores it in RoleManager
 * under the item's avatar key and attaches the stored copy to that item.
 */
package com.rallerel.oversea.play.player.layer;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;

public class AvatarTarget extends SimpleTarget<Bitmap> {
    public final MgtvDanmakusEntity.ItemInfo info;
    public final BarrageLayer layer;

    public AvatarTarget(BarrageLayer barrageLayer, MgtvDanmakusEntity.ItemInfo itemInfo) {
        this.layer = barrageLayer;
        this.info = itemInfo;
    }

    @Override
    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        RoleManager.getInstance().saveAvatarBitmap(this.info.avatar, resource);
        // Reads back from RoleManager instead of assigning resource directly, so the item holds
        // whatever RoleManager returns for that key.
        this.info.avatarBitmap = RoleManager.getInstance().getAvatarBitmap(this.info.avatar);
    }
}
