/*
 * Shows the soft keyboard for the dialog as soon as it appears, by forwarding onShow to
 * showSoftInputFor.
 */
package com.rallerel.oversea.play.barrage.ui;

import android.content.DialogInterface;

public class DialogShowListener implements DialogInterface.OnShowListener {

    public final BarrageInputDialog dialog;

    public DialogShowListener(BarrageInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        BarrageInputDialog.showSoftInputFor(dialog);
    }
}
