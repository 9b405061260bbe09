/*
 * Glide target for the avatar URL branch of handleMessageSticky. When the rounded bitmap arrives,
 * it is stored as the avatar on the barrage's BarrageAvatarInfo. The same barrage is then handed
 * to the view for redrawing, so the drawing can pick up the picture that was missing when it first
 * ran.
 */
package com.cyvenor.ui.liveroom.barrage;

import android.graphics.Bitmap;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.rallerel.player.barrage.render.BarrageAvatarInfo;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

class LiveBarragePresenter$InnerHandler$1 extends SimpleTarget<Bitmap> {
    final LiveBarragePresenter.InnerHandler handler;
    final BarrageAvatarInfo pushController;
    final LiveBarragePresenter presenter;
    final BaseDanmaku danmaku;

    LiveBarragePresenter$InnerHandler$1(LiveBarragePresenter.InnerHandler handler, BarrageAvatarInfo pushController, LiveBarragePresenter presenter, BaseDanmaku danmaku) {
        this.handler = handler;
        this.pushController = pushController;
        this.presenter = presenter;
        this.danmaku = danmaku;
    }

    @Override
    @WithTryCatchRuntime
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
        // Stored on the BarrageAvatarInfo, which the barrage still refers to through tag unless it
        // has been released.
        this.pushController.avatar = resource;
        // The false argument is passed through unchanged to LiveBarrageView.invalidateDanmaku for
        // this one barrage.
        this.presenter.view.invalidateDanmaku(this.danmaku, false);
    }
}
