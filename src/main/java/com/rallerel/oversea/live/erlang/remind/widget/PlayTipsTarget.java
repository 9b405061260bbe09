/*
 * Glide target that receives the ad play-tips icon requested by ErlangLiveDropToast.loadAvatars
 * and stores it in the shared avatar cache under the auth info's play_tips.icon URL, the key
 * postShow looks up. A failed load only runs the default behaviour, so nothing is cached and the
 * banner shows text only.
 */
package com.rallerel.oversea.live.erlang.remind.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class PlayTipsTarget extends SimpleTarget<Bitmap> {
    private final ErlangLiveSourceEntity.AuthInfo info;

    PlayTipsTarget(ErlangLiveSourceEntity.AuthInfo authInfo) {
        super();
        this.info = authInfo;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
    }

    @WithTryCatchRuntime
    @Override
    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        ErlangLiveDropToast.getAvatarCache().put(info.interests_info.play_tips.icon, resource);
    }
}
