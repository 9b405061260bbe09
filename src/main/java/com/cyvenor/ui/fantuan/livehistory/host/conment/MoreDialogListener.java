/*
 * Handles the actions of the more dialog for one comment and keeps the comment and adapter
 * position captured when the dialog was built. Every action first dismisses the fragment's
 * moreDialog. Report then opens the report option dialog, and delete sends the delete request and
 * updates the list in place.
 */
package com.cyvenor.ui.fantuan.livehistory.host.conment;

import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.player.bean.CommentEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.fantuan.FantuanMoreDialog;

class MoreDialogListener
        implements FantuanMoreDialog.CommentMoreListener {

    final FantuanLiveHistoryHostCommentFragment fragment;
    final CommentEntity.Data.Comment comment;
    final int position;

    MoreDialogListener(
            FantuanLiveHistoryHostCommentFragment fragment,
            CommentEntity.Data.Comment comment,
            int position) {
        this.fragment = fragment;
        this.comment = comment;
        this.position = position;
    }

    @WithTryCatchRuntime
    @Override
    public void onReportClick() {
        DialogUtils.dismissDialog(fragment.moreDialog);
        fragment.showReportOptionDialog(comment);
    }

    @WithTryCatchRuntime
    @Override
    public void onDisinclineClick() {
        // 不感兴趣
        DialogUtils.dismissDialog(fragment.moreDialog);
    }

    @WithTryCatchRuntime
    @Override
    public void onDeleteClick() {
        // 删除
        DialogUtils.dismissDialog(fragment.moreDialog);

        if (null != fragment.presenter) {
            fragment.presenter.requestCommentDelete(comment);
        }

        // For example, deleting at position 3 of 10 removes that row and rebinds the 7 rows from
        // position 3 on, so the rows that moved up show their new positions.
        if (null != fragment.adapter && position <= fragment.adapter.getCount()) {
            // 更新列表
            fragment.adapter.notifyItemRemoved(position);
            fragment.adapter.notifyItemRangeChanged(position, (fragment.adapter.getCount() - position));
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onCancelClick() {
        // 取消
        DialogUtils.dismissDialog(fragment.moreDialog);
    }
}
