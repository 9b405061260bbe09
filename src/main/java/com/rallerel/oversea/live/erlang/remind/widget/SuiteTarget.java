/*
 * Glide target for one definition-switch suite icon, started by ErlangLiveDropToast.loadAvatars.
 * When the bitmap is ready, it goes into the shared avatar cache under the suite's icon URL, the
 * key postShow checks when that suite is chosen. On failure nothing is stored, so that suite shows
 * text only.
 */
package com.rallerel.oversea.live.erlang.remind.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class SuiteTarget extends SimpleTarget<Bitmap> {
    private final ErlangLiveSourceEntity.AuthInfo.InterestsInfo.DefTips.Suite suite;

    SuiteTarget(ErlangLiveSourceEntity.AuthInfo.InterestsInfo.DefTips.Suite suite) {
        super();
        this.suite = suite;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
    }

    @WithTryCatchRuntime
    @Override
    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        ErlangLiveDropToast.getAvatarCache().put(suite.icon, resource);
    }
}
