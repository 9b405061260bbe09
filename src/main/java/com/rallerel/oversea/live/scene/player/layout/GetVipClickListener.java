/*
 * Click handler for the get-VIP button of the code 10008 dialog: it dismisses the dialog, sets a
 * statistics ref id, then opens payment through the callback's layout.
 */
package com.rallerel.oversea.live.scene.player.layout;

import android.view.View;

import com.rallerel.imgo.widget.MgtvAlertDialog;
import stats.StatisticsReporter;

class GetVipClickListener implements View.OnClickListener {

    private final CouponUseCallback callback;
    private final MgtvAlertDialog dialog;

    public GetVipClickListener(CouponUseCallback callback,
                               MgtvAlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        StatisticsReporter.setRefId("1");
        // Passes "VIPOnly" and -1 together with the action and justLook flag that the callback
        // received in its constructor.
        callback.layout.gotoPay("VIPOnly", -1, callback.action, callback.justLook);
    }
}
