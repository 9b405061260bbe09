/*
 * Routes clicks from the alert dialog's two buttons. The negative button only dismisses. The
 * positive button dismisses and then calls jump. Buttons are matched by reference, and clicks from
 * any other view are ignored.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import android.view.View;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class DialogClickListener implements View.OnClickListener {

    private final BarrageIdentityAlertDialog dialog;

    public DialogClickListener(BarrageIdentityAlertDialog dialog) {
        this.dialog = dialog;
    }

    @WithTryCatchRuntime
    @Override
    public void onClick(View v) {
        if (v == dialog.negativeButton) {
            dialog.dismiss();
        } else if (v == dialog.positiveButton) {
            dialog.dismiss();
            dialog.jump();
        }
    }
}
