/*
 * Click listener that forwards every click to CommonPlayVipDialog.closeDialog, passing the dialog
 * it was built with.
 */
package com.rallerel.oversea.play.views;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final CommonPlayVipDialog dialog;
    public CloseClickListener(CommonPlayVipDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        CommonPlayVipDialog.closeDialog(dialog);
    }
}
