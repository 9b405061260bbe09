/*
 * Handles the report-option dialog for one reply chosen from the more-menu. Picking an option
 * closes the fragment's reportDialog and passes the reply with the chosen reason to the
 * presenter's complaint request; cancelling only closes the dialog. The fragment builds a new
 * instance each time showReportOptionDialog runs.
 */
package com.cyvenor.ui.fantuan.livehistory.host.conment;

import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.player.bean.CommentEntity;
import com.rallerel.player.bean.ComplaintChoosenEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.liveroom.detail.dialog.ReportOptionDialog;

class ReportOptionListener implements ReportOptionDialog.OnOptionClickListener {

    final FantuanLiveHistoryHostCommentDetailFragment fragment;

    final CommentEntity.Data.Comment comment;

    ReportOptionListener(FantuanLiveHistoryHostCommentDetailFragment fragment, CommentEntity.Data.Comment comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    @WithTryCatchRuntime
    public void onOptionClick(int position, ComplaintChoosenEntity.Data.Choosen data) {
        // The dialog is dismissed before the request, so it closes even when the presenter is
        // already gone.
        DialogUtils.dismiss(fragment.reportDialog);
        // The presenter is nulled in the fragment's onDestroy, so a late click sends no complaint.
        if (fragment.presenter != null) {
            fragment.presenter.requestCommentComplaint(comment, data);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onCancelClick() {
        // Cancelling sends nothing and only closes the dialog.
        DialogUtils.dismiss(fragment.reportDialog);
    }
}
