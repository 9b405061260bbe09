/*
 * Click handler for the single button of the dialog built for business codes other than 10008; a
 * click only dismisses that dialog.
 */
package com.rallerel.oversea.live.scene.player.layout;

import android.view.View;

import com.rallerel.imgo.widget.MgtvAlertDialog;

class DismissOnlyClickListener implements View.OnClickListener {

    private final CouponUseCallback callback;
    private final MgtvAlertDialog dialog;

    public DismissOnlyClickListener(CouponUseCallback callback, MgtvAlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
