/*
 * Handles a choice in the report-option dialog. Picking an option closes the fragment's current
 * reportDialog and sends a complaint for the comment given at construction with that option.
 * Cancelling only closes the dialog.
 */
package com.cyvenor.ui.liveroom.detail.fragment.host;

import com.rallerel.player.bean.CommentEntity;
import com.rallerel.oversea.live.scene.compat.ComplaintChoosenEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.liveroom.detail.dialog.ReportOptionDialog;
import com.rallerel.imgo.util.DialogUtils;

class LiveHostReportOptionListener implements ReportOptionDialog.ReportOptionListener {

    final LiveHostCommentDetailFragment fragment;
    final CommentEntity.Data.Comment comment;

    LiveHostReportOptionListener(LiveHostCommentDetailFragment fragment, CommentEntity.Data.Comment comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    @WithTryCatchRuntime
    public void onOptionClick(int position, ComplaintChoosenEntity.Data.Choosen data) {
        DialogUtils.dismissDialog(fragment.reportDialog);
        // The complaint is skipped when the fragment has already released its presenter.
        if (null != fragment.presenter) fragment.presenter.requestCommentComplaint(comment, data);
    }

    @Override
    @WithTryCatchRuntime
    public void onCancelClick() {
        DialogUtils.dismissDialog(fragment.reportDialog);
    }
}
