/*
 * Close-button handler for the pop dialog. When the dialog has pop data, it reports a click at
 * position 16 using the dialog's activity, then starts the dialog's fade-out dismiss.
 */
package com.rallerel.oversea.ralnotix.pop;

import android.view.View;

import com.rallerel.oversea.ralnotix.clip.music.report.SdkClickEvent;

public class NewPopCloseClickListener implements View.OnClickListener {
    public final RalnotixNewPopDialog dialog;

    public NewPopCloseClickListener(RalnotixNewPopDialog ralnotixNewPopDialog) {
        this.dialog = ralnotixNewPopDialog;
    }

    @Override
    public void onClick(View view) {
        if (RalnotixNewPopDialog.getPopData(this.dialog) != null) {
            SdkClickEvent.getInstance(RalnotixNewPopDialog.getActivity(this.dialog)).reportPosClick("ch_ralnotix", "ralnotix", "16", "fcv=c_cornucopiainvitesuccpop");
        }
        // This calls the overridden fading dismiss(), so the window closes only after the
        // animation callback runs.
        this.dialog.dismiss();
    }
}
