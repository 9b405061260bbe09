/*
 * Single-button handler for the dialog that shows the server's business error message in
 * BuyTicketCallback; clicking only dismisses the dialog.
 */
package com.rallerel.oversea.play.player.layer;

import android.view.View;

import app.dialog.AnimatedAlertDialog;

public class IKnowClickListener implements View.OnClickListener {
    public final BuyTicketCallback callback;
    public final AnimatedAlertDialog dialog;

    public IKnowClickListener(BuyTicketCallback callbackin, AnimatedAlertDialog dialogin) {
        callback = callbackin;
        dialog = dialogin;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
