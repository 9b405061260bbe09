/*
 * When the dialog is shown, calls the owning BarrageInputDialog's dispatchShowSoftInput.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import android.content.DialogInterface;

public class DialogShowListener implements DialogInterface.OnShowListener {
    private final BarrageInputDialog dialog;

    public DialogShowListener(BarrageInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // this.dialog is the stored BarrageInputDialog; the shown DialogInterface parameter of the
        // same name is ignored.
        BarrageInputDialog.dispatchShowSoftInput(this.dialog);
    }
}
