/*
 * Sends a tap on the dialog's close button to CommonPlayVipDialog.handleCloseClick, which
 * dismisses the dialog and notifies non-VIP users' close listener.
 */
package com.rallerel.oversea.play.views;

import android.view.View;

public class CloseButtonClickListener implements View.OnClickListener {
    public final CommonPlayVipDialog dialog;

    public CloseButtonClickListener(CommonPlayVipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        CommonPlayVipDialog.handleCloseClick(dialog);
    }
}
