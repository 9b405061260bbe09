/*
 * Right-button handler for the ticket-shortage dialog: it closes the dialog, reports a click
 * event, then starts the VIP payment flow on the callback's layer, passing on the purchase action
 * and fullScreen flag.
 */
package com.rallerel.oversea.play.player.layer;

import android.view.View;

import app.dialog.AnimatedAlertDialog;
import common.module.base.stat.report.EventReporter;

public class GetVipClickListener implements View.OnClickListener {
    public final BuyTicketCallback callback;
    public final AnimatedAlertDialog dialog;

    public GetVipClickListener(BuyTicketCallback callbackin, AnimatedAlertDialog dialogin) {
        callback = callbackin;
        dialog = dialogin;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        EventReporter.report("80306");
        RemindLayer.startPay(callback.layer, "VIPOnly", -1, callback.action, callback.fullScreen);
    }
}
