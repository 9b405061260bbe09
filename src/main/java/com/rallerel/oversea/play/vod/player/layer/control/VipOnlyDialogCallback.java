/*
 * VIP dialog callback that sets the reporter's location code, then opens payment through
 * ControlLayer.gotoPayFor with VIPOnly, -1, null and false.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import app.vip.report.VipPlayReporter;

import com.rallerel.oversea.play.vod.views.CommonPlayVipDialog;

public class VipOnlyDialogCallback implements CommonPlayVipDialog.Callback2 {

    public final ControlLayer layer;

    public VipOnlyDialogCallback(ControlLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onVipRequired() {
        // The location is set first so it is already in place when gotoPayFor runs.
        VipPlayReporter.setClocation("80313");
        ControlLayer.gotoPayFor(layer, "VIPOnly", -1, null, false);
    }
}
