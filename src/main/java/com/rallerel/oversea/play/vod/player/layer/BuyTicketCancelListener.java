/*
 * Click handler for the cancel button of the dialog that failedBody builds for code 10008; a click
 * only dismisses the dialog it was built with.
 */
package com.rallerel.oversea.play.vod.player.layer;

import android.view.View;

import com.rallerel.imgo.widget.MgtvAlertDialog;

public class BuyTicketCancelListener implements View.OnClickListener {

    public final BuyTicketCallback callback;
    public final MgtvAlertDialog dialog;

    public BuyTicketCancelListener(BuyTicketCallback callback, MgtvAlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
