/*
 * Handles the buttons of the more-menu opened on one reply, bound to the fragment, that reply and
 * the adapter position captured when the menu was built. Every button first dismisses the
 * fragment's current menuDialog. Report then opens the report-option dialog for the same reply,
 * and delete asks the presenter to delete it and redraws the affected rows.
 */
package com.cyvenor.ui.fantuan.livehistory.host.conment;

import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.player.bean.CommentEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.fantuan.FantuanMoreDialog;

class CommentMenuListener implements FantuanMoreDialog.OnMenuClickListener {

    final FantuanLiveHistoryHostCommentDetailFragment fragment;

    final CommentEntity.Data.Comment comment;
    final int position;

    CommentMenuListener(FantuanLiveHistoryHostCommentDetailFragment fragment, CommentEntity.Data.Comment comment, int position) {
        this.fragment = fragment;
        this.comment = comment;
        this.position = position;
    }

    @Override
    @WithTryCatchRuntime
    public void onReportClick() {
        DialogUtils.dismiss(fragment.menuDialog);
        fragment.showReportOptionDialog(comment);
    }

    @Override
    @WithTryCatchRuntime
    public void onDisinclineClick() {
        DialogUtils.dismiss(fragment.menuDialog);
    }

    @Override
    @WithTryCatchRuntime
    public void onDeleteClick() {
        DialogUtils.dismiss(fragment.menuDialog);
        // The presenter is nulled in the fragment's onDestroy, so a click arriving after teardown
        // skips the request.
        if (fragment.presenter != null) {
            fragment.presenter.requestCommentDelete(comment);
        }
        // Rows are only redrawn when position does not exceed the adapter count. The changed range
        // runs from position to the end: count 10 and position 3 rebind rows 3 to 9, so the rows
        // that shifted up redraw.
        if (fragment.commentAdapter != null && position <= fragment.commentAdapter.getCount()) {
            fragment.commentAdapter.notifyItemRemoved(position);
            fragment.commentAdapter.notifyItemRangeChanged(position, fragment.commentAdapter.getCount() - position);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onCancelClick() {
        DialogUtils.dismiss(fragment.menuDialog);
    }
}
