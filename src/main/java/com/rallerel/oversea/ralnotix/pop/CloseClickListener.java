package com.rallerel.oversea.ralnotix.pop;

import android.view.View;

import com.rallerel.oversea.ralnotix.clip.music.report.SdkClickEvent;

/**
 * Close icon: logs position 16, then starts the same fade-out close as confirm.
 * The same listener closes the top notice (logged as the friends pop) and, on its share root
 * view, the video share dialog (closed through that dialog's listener, nothing logged).
 */
public class CloseClickListener implements View.OnClickListener {

    private final RalnotixFirstPopDialog dialog;
    public final RalnotixTopNoticeDialog noticeDialog;
    public final RalnotixVideoShareDialog shareDialog;

    public CloseClickListener(RalnotixFirstPopDialog dialog) {
        this.dialog = dialog;
        this.noticeDialog = null;
        this.shareDialog = null;
    }

    public CloseClickListener(RalnotixTopNoticeDialog dialog) {
        this.dialog = null;
        this.noticeDialog = dialog;
        this.shareDialog = null;
    }

    public CloseClickListener(RalnotixVideoShareDialog dialog) {
        this.dialog = null;
        this.noticeDialog = null;
        this.shareDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (shareDialog != null) {
            // Closing goes through the dialog's listener, so nothing happens if none is set.
            RalnotixVideoShareDialog.callClose(shareDialog);
            return;
        }
        if (noticeDialog != null) {
            // The click is reported only when popData exists. Closing happens either way, through
            // the fade.
            if (RalnotixTopNoticeDialog.getPopData(noticeDialog) != null) {
                SdkClickEvent.getInstance(RalnotixTopNoticeDialog.getActivity(noticeDialog))
                        .reportPosClick("ch_ralnotix", "ralnotix", "16", "fcv=c_cornucopiafriendspop");
            }
            noticeDialog.dismiss();
            return;
        }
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
