/*
 * Receives an avatar image loaded by Glide for one barrage item. It stores the image in the shared
 * RoleManager cache under the item's avatar value, then points the item at the cached bitmap.
 */
package com.rallerel.player.barrage.layer;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.rallerel.player.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.player.barrage.manager.RoleManager;

class BarrageLayer$4 extends SimpleTarget {

    final BarrageLayer layer;
    final MgtvDanmakusEntity.ItemInfo info;

    BarrageLayer$4(BarrageLayer layer, MgtvDanmakusEntity.ItemInfo info) {
        super();
        this.layer = layer;
        this.info = info;
    }

    @Override
    public void onResourceReady(Object resource, Transition glideAnimation) {
        // The resource is cast to Bitmap without a check, so the load must deliver a Bitmap or
        // this throws ClassCastException.
        cacheAvatarBitmap((Bitmap) resource, glideAnimation);
    }

    public void cacheAvatarBitmap(Bitmap bitmap, Transition<? super Bitmap> glideAnimation) {
        RoleManager.getInstance().saveAvatarBitmap(info.avatar, bitmap);
        // Reads back from the manager instead of using the argument, so the item holds whatever
        // bitmap RoleManager keeps for that key.
        info.avatarBitmap = RoleManager.getInstance().getAvatarBitmap(info.avatar);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // Nothing is written on failure, so info.avatarBitmap keeps its previous value.
        super.onLoadFailed(errorDrawable);
    }


}
