/*
 * Receives one barrage item's avatar bitmap once the image library has loaded it. The bitmap is
 * stored in the shared role cache under the avatar string and also set on the item.
 */
package com.rallerel.oversea.play.barrage.datasrc;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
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
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> glideAnimation) {
        // Caching under the avatar string lets MgtvDanmakuSource.cacheAvatar attach the bitmap to
        // later items with the same avatar without loading it again.
        RoleManager.getInstance().saveAvatarBitmap(info.avatar, bitmap);
        info.avatarBitmap = bitmap;
    }
}
