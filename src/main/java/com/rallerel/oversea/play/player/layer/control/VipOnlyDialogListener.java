/*
 * Dialog action listener that reports stat event 80313 and then calls ControlLayer.startVipPay
 * with VIPOnly, -1, null and false.
 */
package com.rallerel.oversea.play.player.layer.control;

import com.rallerel.oversea.play.views.CommonPlayVipDialog;

import lib.common.business.event.stat.StatReporter;

/**
 * 仅限VIP用户
 */
public class VipOnlyDialogListener implements CommonPlayVipDialog.VipActionListener {

    public final ControlLayer layer;

    public VipOnlyDialogListener(ControlLayer controlLayer) {
        this.layer = controlLayer;
    }

    @Override
    public void onAction() {
        // The stat event is reported before the pay call.
        StatReporter.reportEvent("80313");
        ControlLayer.startVipPay(layer, "VIPOnly", -1, null, false);
    }
}
