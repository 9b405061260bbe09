/*
 * Click handler for the acknowledge button of the non-cancelable business-error dialog; dismissing
 * here is the only way that dialog closes.
 */
package com.rallerel.oversea.live.scene.player.layout;

import android.view.View;

import app.dialog.AnimatedAlertDialog;

public class KnowClickListener implements View.OnClickListener {

    public final BuyTicketCallBack parent;
    public final AnimatedAlertDialog dialog;

    public KnowClickListener(BuyTicketCallBack parent, AnimatedAlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
