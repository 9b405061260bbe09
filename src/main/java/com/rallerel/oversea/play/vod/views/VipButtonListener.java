/*
 * Sends a tap on the VIP dialog's buy button to the dialog's private handler through
 * dispatchVipClick.
 */
package com.rallerel.oversea.play.vod.views;

import android.view.View;

public class VipButtonListener implements View.OnClickListener {
    private final CommonPlayVipDialog dialog;

    public VipButtonListener(CommonPlayVipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        CommonPlayVipDialog.dispatchVipClick(this.dialog);
    }
}
