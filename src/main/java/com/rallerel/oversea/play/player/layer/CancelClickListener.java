/*
 * Left-button handler for the ticket-shortage dialog built in BuyTicketCallback; clicking only
 * dismisses the dialog, starting no payment and no replay.
 */
package com.rallerel.oversea.play.player.layer;

import android.view.View;

import app.dialog.AnimatedAlertDialog;

public class CancelClickListener implements View.OnClickListener {
    public final BuyTicketCallback callback;
    public final AnimatedAlertDialog dialog;

    public CancelClickListener(BuyTicketCallback callbackin, AnimatedAlertDialog dialogin) {
        callback = callbackin;
        dialog = dialogin;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
