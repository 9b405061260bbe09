/*
 * Handles the confirm button of the first pop: when the dialog holds pop data it reports a click
 * at position 17 tagged as the points pop, then calls the dialog's dismiss, which fades out before
 * closing.
 */
package com.rallerel.oversea.ralnotix.pop;

import android.view.View;

import com.rallerel.oversea.ralnotix.clip.music.report.SdkClickEvent;

public class ConfirmClickListener implements View.OnClickListener {

    private final RalnotixFirstPopDialog dialog;

    public ConfirmClickListener(RalnotixFirstPopDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (RalnotixFirstPopDialog.getPopData(dialog) != null) {
            SdkClickEvent.getInstance(RalnotixFirstPopDialog.getActivity(dialog))
                    .reportPosClick("ch_ralnotix",
                            "ralnotix",
                            "17",
                            "fcv=c_cornucopiapointspop");
        }
        dialog.dismiss();
    }
}
