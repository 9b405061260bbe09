/*
 * Shows the just-look reminder: makes its views visible, starts its animation, sends the
 * preview-show reports, then queues a delayed follow-up message on the layer's handler.
 */
package com.rallerel.oversea.play.player.layer;

import android.view.View;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class ShowRemindRunnable implements Runnable {
    public final RemindLayer layer;

    public ShowRemindRunnable(RemindLayer layerin) {
        layer = layerin;
    }

    @WithTryCatchRuntime
    @Override
    public void run() {
        RemindLayer.applyJustLookVisibility(layer, View.VISIBLE);
        RemindLayer.showJustLookAnim(layer);
        RemindLayer.getJustLookTextView(layer).setVisibility(View.VISIBLE);
        layer.sendPreviewShowReports();

        // 5秒后发送消息 4
        RemindLayer.getHandler(layer).sendEmptyMessageDelayed(4, 5000L);
    }
}
