/*
 * Forwards the Android dialog's show event to NBBarrageInputDialog.onDialogShown for the dialog it
 * was built with.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import android.content.DialogInterface;

/**
 * 展示弹窗后监听器
 */
public class DialogShowListener implements DialogInterface.OnShowListener {

    public final NBBarrageInputDialog dialog;

    public DialogShowListener(NBBarrageInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // The DialogInterface argument is ignored, and the stored dialog is always the target.
        NBBarrageInputDialog.onDialogShown(dialog);
    }
}
