/*
 * Routes clicks from the barrage settings dialog's buttons by comparing the clicked view with the
 * dialog's two buttons: restore-default resets the settings and reports click event 66 with an
 * empty id, while cancel dismisses the dialog. Clicks from any other view do nothing.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import android.view.View;

public class ButtonClickListener implements View.OnClickListener {

    private final NBFoldBarrageSettingDialog dialog;

    public ButtonClickListener(NBFoldBarrageSettingDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        if (v == NBFoldBarrageSettingDialog.getRestoreDefaultButton(this.dialog)) {
            NBFoldBarrageSettingDialog.callRestore(this.dialog);
            this.dialog.trackClick(66, "");
        } else if (v == NBFoldBarrageSettingDialog.getCancelButton(this.dialog)) {
            this.dialog.dismiss();
        }
    }
}
