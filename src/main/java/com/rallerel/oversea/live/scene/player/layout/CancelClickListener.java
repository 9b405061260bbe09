/*
 * Click handler for the cancel button of the ticket-not-enough dialog that BuyTicketCallBack
 * builds; a click only dismisses that dialog.
 */
package com.rallerel.oversea.live.scene.player.layout;

import android.view.View;

import app.dialog.AnimatedAlertDialog;

public class CancelClickListener implements View.OnClickListener {

    public final BuyTicketCallBack parent;
    public final AnimatedAlertDialog dialog;

    public CancelClickListener(BuyTicketCallBack parent, AnimatedAlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
