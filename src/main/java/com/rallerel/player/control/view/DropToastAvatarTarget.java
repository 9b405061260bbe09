/*
 * Glide bitmap target that stores a downloaded play-tips icon in DropToast's shared cache, keyed
 * by the entity's icon URL, so postShow can find it later.
 */
package com.rallerel.player.control.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.rallerel.player.bean.PlayerSourceEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

final class DropToastAvatarTarget extends SimpleTarget<Bitmap> {
    final PlayerSourceEntity entity;

    DropToastAvatarTarget(PlayerSourceEntity entity) {
        this.entity = entity;
    }

    @WithTryCatchRuntime
    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
        // The key is read from the entity when the load finishes, not when it was started.
        DropToast.bitmapCache.put(entity.auth_info.interests_info.play_tips.icon, resource);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
    }
}
