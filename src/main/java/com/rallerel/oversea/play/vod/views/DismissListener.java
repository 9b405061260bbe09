/*
 * Dismiss listener that CommonPlayVipDialog.initView registers. Its callback takes no action, so
 * dismissing the dialog runs no extra step.
 */
package com.rallerel.oversea.play.vod.views;

import android.content.DialogInterface;

public class DismissListener implements DialogInterface.OnDismissListener {
    private final CommonPlayVipDialog dialog;

    public DismissListener(CommonPlayVipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

    }
}
