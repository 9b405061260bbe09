/*
 * Sends a tap on the dialog's background mask to CommonPlayVipDialog.handleCloseClick, so it
 * closes the same way as the close button.
 */
package com.rallerel.oversea.play.views;

import android.view.View;

public class CloseMaskClickListener implements View.OnClickListener {
    public final CommonPlayVipDialog dialog;

    public CloseMaskClickListener(CommonPlayVipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        CommonPlayVipDialog.handleCloseClick(dialog);
    }
}
