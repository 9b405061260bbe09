/*
 * Glide target that puts a loaded suite icon bitmap into DropToast's shared bitmap cache. The key
 * is the suite's icon value.
 */
package com.rallerel.oversea.play.views;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class SuiteIconTarget extends SimpleTarget<Bitmap> {
    /**
     * The icon key is read from this suite when loading completes, not at construction.
     */
    public final PlayAuthEntity.AuthInfo.InterestsInfo.DefTips.Suite suite;

    public SuiteIconTarget(PlayAuthEntity.AuthInfo.InterestsInfo.DefTips.Suite suite) {
        this.suite = suite;
    }

    @Override
    @WithTryCatchRuntime
    public void onResourceReady(Bitmap resource,
                                Transition<? super Bitmap> glideAnimation) {
        // Keyed by suite.icon, so the cached bitmap is found again only through that same value.
        DropToast.getBitmapCache().put(suite.icon, resource);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // No fallback on failure: the cache is left unchanged for this icon.
        super.onLoadFailed(errorDrawable);
    }

}
