/*
 * Click handler for the single acknowledge button of the business-error dialog that failedBody
 * builds for codes other than 10008; a click just dismisses that dialog.
 */
package com.rallerel.oversea.play.vod.player.layer;

import android.view.View;

import com.rallerel.imgo.widget.MgtvAlertDialog;

public class BuyTicketIKnowListener implements View.OnClickListener {

    public final BuyTicketCallback callback;
    public final MgtvAlertDialog dialog;

    public BuyTicketIKnowListener(BuyTicketCallback callback, MgtvAlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
