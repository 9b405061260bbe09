/*
 * Glide bitmap target that puts the loaded jumper image into one of two image views, chosen by
 * aspect ratio. It then shows the jumper title and sets the timer and close views from the
 * manager's corner picture checks.
 */
package com.rallerel.imgo.redpacket.manager;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.rallerel.imgo.log.MLog;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class JumperImageTarget extends SimpleTarget<Bitmap> {

    final RedPacketManager manager;

    JumperImageTarget(RedPacketManager manager) {
        this.manager = manager;
    }

    @WithTryCatchRuntime
    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {

        // Width-to-height ratio: a 300x100 bitmap gives 3.0 and goes to the normal view, while a
        // 100x100 bitmap gives 1.0 and goes to the rain view.
        float scale = (float) resource.getWidth() / resource.getHeight();
        if (scale > 1.5f) {
            manager.jumperBgNormal.setImageBitmap(resource);
            manager.jumperBgNormal.setVisibility(View.VISIBLE);

        } else {
            manager.jumperBgRain.setVisibility(View.VISIBLE);
            manager.jumperBgRain.setImageBitmap(resource);
        }
        MLog.d("260", RedPacketManager.TAG, "updateJumperView  load success:");
        // INVISIBLE rather than GONE keeps the timer's space in the layout when no countdown is
        // shown.
        manager.jumperTimeView.setVisibility(manager.isExitCountDownCornerPicture() ? View.VISIBLE : View.INVISIBLE);
        manager.jumperTitleView.setVisibility(View.VISIBLE);
        if (manager.isCanCloseCornerPicture()) {
            manager.jumperCloseView.setVisibility(View.VISIBLE);
        } else {
            manager.jumperCloseView.setVisibility(View.GONE);
        }
    }
}
