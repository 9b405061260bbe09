/*
 * Handles taps on the widget dialog's left text. It calls OnLeftClick on the dialog's callback
 * when one is set, then dismisses the dialog, which fades out first.
 */
package com.rallerel.oversea.ralnotix.pop;

import android.view.View;

public class LeftClickListener implements View.OnClickListener {

    public final RalnotixWidgetDialog dialog;

    public LeftClickListener(RalnotixWidgetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (RalnotixWidgetDialog.getCallback(dialog) != null) {
            RalnotixWidgetDialog.getCallback(dialog).OnLeftClick();
        }
        dialog.dismiss();
    }
}
