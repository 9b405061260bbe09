/*
 * Tells the dialog's OptionSelectListener that cancel was tapped. It does not dismiss the dialog,
 * and does nothing when no listener is set.
 */
package com.cyvenor.ui.liveroom.detail.dialog;

import android.view.View;

class ReportOptionCancelClickListener implements View.OnClickListener {
    final ReportOptionDialog dialog;

    ReportOptionCancelClickListener(ReportOptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.optionListener != null) {
            dialog.optionListener.onCancelClick();
        }
    }
}
