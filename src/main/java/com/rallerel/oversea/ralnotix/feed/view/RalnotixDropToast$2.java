/*
 * Glide target created by loadAvatars that receives a loaded avatar bitmap and puts it into the
 * shared static bitmap cache, so a later postShow can find it there; a failed load stores nothing.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.model2.AuthInfo2;

/**
 * caches the loaded avatar bitmap
 */
class RalnotixDropToast$2 extends SimpleTarget<Bitmap> {
    public final AuthInfo2 authInfo;

    public RalnotixDropToast$2(AuthInfo2 authInfo) {
        this.authInfo = authInfo;
    }

    @WithTryCatchRuntime
    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The cache key is the same icon value that loadAvatars passed to Glide, which is what
        // postShow looks up.
        RalnotixDropToast.getBitmapCache().put(authInfo.getInterestsInfo().getPlayTips().getIconAlias(), resource);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
    }
}
