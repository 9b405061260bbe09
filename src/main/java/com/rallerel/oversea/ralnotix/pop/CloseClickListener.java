package com.rallerel.oversea.ralnotix.pop;

import android.view.View;

import com.rallerel.oversea.ralnotix.clip.music.report.SdkClickEvent;

/**
 * Close icon: logs position 16, then starts the same fade-out close as confirm.
 */
public class CloseClickListener implements View.OnClickListener {

    private final RalnotixFirstPopDialog dialog;

    public CloseClickListener(RalnotixFirstPopDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The click is reported only when the dialog has popData.
        if (RalnotixFirstPopDialog.getPopData(dialog) != null) {
            SdkClickEvent.getInstance(RalnotixFirstPopDialog.getActivity(dialog))
                    .reportPosClick("ch_ralnotix",
                            "ralnotix",
                            "16",
                            "fcv=c_cornucopiapointspop");
        }
        dialog.dismiss();
    }
}
