/*
 * Click handler for the VIP button of the code 10008 dialog. It closes the dialog and records
 * click location 80306 with VipPlayReporter. It then opens RemindLayer's pay flow with "VIPOnly",
 * -1, and the action and flag the callback kept.
 */
package com.rallerel.oversea.play.vod.player.layer;

import android.view.View;

import com.rallerel.imgo.widget.MgtvAlertDialog;
import app.vip.report.VipPlayReporter;

public class BuyTicketVipListener implements View.OnClickListener {

    public final BuyTicketCallback callback;
    public final MgtvAlertDialog dialog;

    public BuyTicketVipListener(BuyTicketCallback callback, MgtvAlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        VipPlayReporter.setClocation("80306");
        RemindLayer.gotoPayStatic(callback.layer, "VIPOnly", -1, callback.action, callback.flag);
    }
}
