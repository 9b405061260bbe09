/*
 * Click handler that dismisses the animated alert dialog given at construction, keeping the owning
 * layer alongside it.
 */
package com.rallerel.oversea.play.player.layer;

import android.view.View;

import app.dialog.AnimatedAlertDialog;

public class DismissListener implements View.OnClickListener {
    public final BaseLayer layer;
    public final AnimatedAlertDialog dialog;

    /**
     * Both references are final, so each listener is bound to one dialog.
     */
    public DismissListener(BaseLayer baseLayer, AnimatedAlertDialog animatedAlertDialog) {
        layer = baseLayer;
        dialog = animatedAlertDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
