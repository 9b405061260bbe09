/*
 * Glide target that puts a loaded play-tips icon bitmap into DropToast's shared bitmap cache. The
 * cache key is the icon value from the AuthInfo passed in at construction.
 */
package com.rallerel.oversea.play.views;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class PlayTipsIconTarget extends SimpleTarget<Bitmap> {
    /**
     * The icon key is read from this AuthInfo when the bitmap arrives, not when the target is
     * built.
     */
    public final PlayAuthEntity.AuthInfo authInfo;

    public PlayTipsIconTarget(PlayAuthEntity.AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    @Override
    @WithTryCatchRuntime
    public void onResourceReady(Bitmap resource,
                                Transition<? super Bitmap> glideAnimation) {
        // Later lookups must use this same icon value as the key to find the bitmap.
        DropToast.getBitmapCache().put(authInfo.interests_info.play_tips.icon, resource);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // On failure it only defers to the base class, so nothing is cached and nothing else
        // happens here.
        super.onLoadFailed(errorDrawable);
    }

}
