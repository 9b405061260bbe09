/*
 * Glide target that caches a loaded avatar bitmap in RoleManager under the avatar key it was built
 * with. Unlike AvatarLoadTarget, it sets no barrage item's bitmap, so items must read the cache
 * themselves.
 */
package com.rallerel.oversea.play.vod.player.layer;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class InnerHandlerAvatarTarget extends SimpleTarget<Bitmap> {
    public final BarrageLayer.InnerHandler handler;
    public final String avatar;

    public InnerHandlerAvatarTarget(BarrageLayer.InnerHandler handler, String avatar) {
        this.handler = handler;
        this.avatar = avatar;
    }

    @Override
    @WithTryCatchRuntime
    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        RoleManager.getInstance().saveAvatarBitmap(avatar, resource);
    }
}
