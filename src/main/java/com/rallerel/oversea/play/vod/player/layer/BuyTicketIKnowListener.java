package com.rallerel.oversea.play.vod.player.layer;

import android.view.View;

import com.rallerel.imgo.widget.CommonAlertDialog;

/**
 * The only button of the dialog shown for other business errors. It just closes the dialog.
 */
public class BuyTicketIKnowListener implements View.OnClickListener {

    public final BuyTicketCallback callback;
    public final CommonAlertDialog dialog;

    public BuyTicketIKnowListener(BuyTicketCallback callback, CommonAlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
