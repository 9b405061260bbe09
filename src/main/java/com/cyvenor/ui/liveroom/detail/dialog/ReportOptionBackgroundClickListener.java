/*
 * Closes the dialog on a background tap, but only while its cancelable flag is set; the close goes
 * through the animated dismiss.
 */
package com.cyvenor.ui.liveroom.detail.dialog;

import android.view.View;

class ReportOptionBackgroundClickListener implements View.OnClickListener {
    final ReportOptionDialog dialog;

    ReportOptionBackgroundClickListener(ReportOptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.cancelable) {
            dialog.dismiss();
        }
    }
}
