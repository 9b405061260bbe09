/*
 * Click listener that only dismisses its dialog; BaseLayer uses it for the cancel button of the
 * session-invalid dialog, so the user stays logged out.
 */
package com.rallerel.oversea.play.player.layer;

import android.view.View;

import com.rallerel.imgo.widget.CommonDialog;

public class DismissClickListener implements View.OnClickListener {
    public final CommonDialog dialog;
    public final BaseLayer layer;

    public DismissClickListener(BaseLayer baseLayer, CommonDialog commonDialog) {
        this.layer = baseLayer;
        this.dialog = commonDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
