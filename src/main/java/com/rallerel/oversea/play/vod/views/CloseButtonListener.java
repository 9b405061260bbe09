/*
 * Sends a tap on the VIP dialog's close icon to the dialog's private close handler through
 * dispatchClose.
 */
package com.rallerel.oversea.play.vod.views;

import android.view.View;

public class CloseButtonListener implements View.OnClickListener {
    private final CommonPlayVipDialog dialog;

    public CloseButtonListener(CommonPlayVipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        CommonPlayVipDialog.dispatchClose(this.dialog);
    }
}
