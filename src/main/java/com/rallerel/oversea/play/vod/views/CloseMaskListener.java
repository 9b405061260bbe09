/*
 * Sends a tap on the VIP dialog's background mask to the dialog's private close handler through
 * dispatchClose.
 */
package com.rallerel.oversea.play.vod.views;

import android.view.View;

public class CloseMaskListener implements View.OnClickListener {
    private final CommonPlayVipDialog dialog;

    public CloseMaskListener(CommonPlayVipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        CommonPlayVipDialog.dispatchClose(this.dialog);
    }
}
