/*
 * Glide target for the default-avatar branch, taken when the URL branch is not (empty URL or
 * invalid application context) and the presenter's context is valid. It extends a raw
 * SimpleTarget, so onResourceReady receives Object. It casts that to Bitmap before the same
 * store-then-invalidate step as the URL target.
 */
package com.cyvenor.ui.liveroom.barrage;

import android.graphics.Bitmap;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.rallerel.player.barrage.render.BarrageAvatarInfo;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

class LiveBarragePresenter$InnerHandler$2 extends SimpleTarget {
    final LiveBarragePresenter.InnerHandler handler;
    final BarrageAvatarInfo pushController;
    final LiveBarragePresenter presenter;
    final BaseDanmaku danmaku;

    LiveBarragePresenter$InnerHandler$2(LiveBarragePresenter.InnerHandler handler, BarrageAvatarInfo pushController, LiveBarragePresenter presenter, BaseDanmaku danmaku) {
        this.handler = handler;
        this.pushController = pushController;
        this.presenter = presenter;
        this.danmaku = danmaku;
    }

    @Override
    public void onResourceReady(Object resource, Transition glideAnimation) {
        // The cast holds because the request feeding this target is built with asBitmap().
        this.applyBitmap((Bitmap)resource, glideAnimation);
    }

    public void applyBitmap(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
        this.pushController.avatar = resource;
        this.presenter.view.invalidateDanmaku(this.danmaku, false);
    }
}
