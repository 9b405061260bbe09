package com.rallerel.oversea.play.vod.barrage.ui;

import android.view.View;

/**
 * 举报按钮的点击事件处理
 */
public class ReportClickListener implements View.OnClickListener {

    private final BarrageOldFeedbackDialog dialog;

    public ReportClickListener(BarrageOldFeedbackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.feedbackListener == null) return;
        // Passes avatarData, which is null until the avatar request succeeds.
        if (v == dialog.reportButton) {
            dialog.feedbackListener.onReport(dialog.avatarData);
        }
    }
}
