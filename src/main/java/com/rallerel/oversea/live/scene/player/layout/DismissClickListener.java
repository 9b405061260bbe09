/*
 * Click handler for the cancel button of the code 10008 dialog; a click only dismisses that
 * dialog.
 */
package com.rallerel.oversea.live.scene.player.layout;

import android.view.View;

import com.rallerel.imgo.widget.MgtvAlertDialog;

class DismissClickListener implements View.OnClickListener {

    private final CouponUseCallback callback;
    private final MgtvAlertDialog dialog;

    public DismissClickListener(CouponUseCallback callback, MgtvAlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
