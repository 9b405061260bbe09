/*
 * Glide bitmap target that stores a downloaded definition-suite icon in DropToast's shared cache
 * under that suite's icon URL, where postShow looks it up.
 */
package com.rallerel.player.control.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.rallerel.player.bean.PlayerSourceEntity.AuthInfo.InterestsInfo.DefTips.Suite;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

final class DropToastSuiteTarget extends SimpleTarget<Bitmap> {
    final Suite suite;

    DropToastSuiteTarget(Suite suite) {
        this.suite = suite;
    }
    @Override
    @WithTryCatchRuntime
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
        DropToast.bitmapCache.put(suite.icon, resource);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
    }
}
