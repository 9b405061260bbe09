/*
 * Reacts to the load of an image promotion: success makes the hidden layer visible and records a
 * consume analytics event, and failure tears the promotion down through skipToNextProcess.
 */
package com.rallerel.oversea.play.player.layer;

import com.rallerel.oversea.play.report.VodReportManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.listener.ResultListener;

class ImageLoadCallback implements ResultListener {

    public final VipRecommendLayer layer;

    ImageLoadCallback(VipRecommendLayer layer) {
        this.layer = layer;
    }

    @Override
    @WithTryCatchRuntime
    public void onSuccess() {
        layer.show();
        VodReportManager.getInstance().reportStartUmengAnalytics("VIP-Image-Consume");
    }

    @Override
    @WithTryCatchRuntime
    public void onError() {
        layer.skipToNextProcess();
    }

}
