/*
 * Dismiss callback registered by CommonPlayVipDialog.initView. It holds the dialog but takes no
 * action.
 */
package com.rallerel.oversea.play.views;

import android.content.DialogInterface;

public class DismissListener implements DialogInterface.OnDismissListener {
    public final CommonPlayVipDialog dialog;

    public DismissListener(CommonPlayVipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }
}
