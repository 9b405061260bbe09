/*
 * Report button handler for both feedback dialogs, chosen by the constructor used; it forwards the
 * avatar data to onReport.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import android.view.View;

public class ReportClickListener implements View.OnClickListener {

    private final BarrageFeedbackDialog dialog;
    /**
     * The older feedback dialog, set instead of {@link #dialog}.
     */
    private final BarrageOldFeedbackDialog oldDialog;

    public ReportClickListener(BarrageFeedbackDialog dialog) {
        this.dialog = dialog;
        this.oldDialog = null;
    }

    public ReportClickListener(BarrageOldFeedbackDialog dialog) {
        this.oldDialog = dialog;
        this.dialog = null;
    }

    @Override
    public void onClick(View view) {
        // Old mode reports only when the clicked view is that dialog's report button, and returns
        // there so the null new-dialog field is never read.
        if (oldDialog != null) {
            if (oldDialog.feedbackListener == null) return;
            if (view == oldDialog.reportButton) {
                oldDialog.feedbackListener.onReport(oldDialog.avatarData);
            }
            return;
        }
        if (dialog.getListener() == null) {
            return;
        }
        // The avatar data is null until the praise-info request succeeds.
        dialog.getListener().onReport(dialog.getAvatarData());
    }
}
