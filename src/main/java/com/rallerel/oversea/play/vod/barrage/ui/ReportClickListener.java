package com.rallerel.oversea.play.vod.barrage.ui;

import android.view.View;

/**
 * Sends the server's avatar data, which stays null until PraiseInfoCallback succeeds.
 */
public class ReportClickListener implements View.OnClickListener {

    private final BarrageFeedbackDialog dialog;

    public ReportClickListener(BarrageFeedbackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.getListener() == null) {
            return;
        }
        dialog.getListener().onReport(dialog.getAvatarData());
    }
}
