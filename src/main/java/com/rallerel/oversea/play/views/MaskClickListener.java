/*
 * Click listener that forwards every click to CommonPlayVipDialog.closeDialog with the dialog it
 * holds, same as CloseClickListener.
 */
package com.rallerel.oversea.play.views;

import android.view.View;

public class MaskClickListener implements View.OnClickListener {
    public final CommonPlayVipDialog dialog;
    public MaskClickListener(CommonPlayVipDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        CommonPlayVipDialog.closeDialog(dialog);
    }
}
