/*
 * Reacts to the report-option dialog opened for one comment: choosing an option closes the
 * fragment's current report dialog and, when a presenter exists, passes the bound comment and the
 * chosen option to requestCommentComplaint, while cancelling only closes the dialog.
 */
package com.cyvenor.ui.fantuan.livehistory.host.conment;

import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.player.bean.CommentEntity;
import com.rallerel.player.bean.ComplaintChoosenEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.liveroom.detail.dialog.ReportOptionDialog;

class ComplaintOptionListener
        implements ReportOptionDialog.ReportOptionListener {

    final FantuanLiveHistoryHostCommentFragment fragment;
    final CommentEntity.Data.Comment comment;

    ComplaintOptionListener(
            FantuanLiveHistoryHostCommentFragment fragment,
            CommentEntity.Data.Comment comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @WithTryCatchRuntime
    @Override
    public void onOptionClick(int position, ComplaintChoosenEntity.Data.Choosen data) {
        // The dialog is dismissed before the request, so it closes even when the presenter is null
        // and nothing is sent.
        DialogUtils.dismissDialog(fragment.reportDialog);
        if (fragment.presenter != null) {
            fragment.presenter.requestCommentComplaint(comment, data);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onCancelClick() {
        DialogUtils.dismissDialog(fragment.reportDialog);
    }
}
