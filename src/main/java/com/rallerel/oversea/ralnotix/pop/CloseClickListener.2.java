package com.rallerel.oversea.ralnotix.pop;

import android.view.View;

import com.rallerel.oversea.ralnotix.clip.music.report.SdkClickEvent;

public class CloseClickListener implements View.OnClickListener {
    public final RalnotixTopNoticeDialog dialog;

    public CloseClickListener(RalnotixTopNoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The click is reported only when popData exists. Closing happens either way, through the
        // fade.
        if (RalnotixTopNoticeDialog.getPopData(dialog) != null) {
            SdkClickEvent.getInstance(RalnotixTopNoticeDialog.getActivity(dialog))
                    .reportPosClick("ch_ralnotix", "ralnotix", "16", "fcv=c_cornucopiafriendspop");
        }
        dialog.dismiss();
    }
}
