/*
 * Handles the actions in the more dialog for one comment. Each action first dismisses the
 * fragment's current moreDialog. Report opens the report-option dialog, and delete either removes
 * the comment at once or asks for confirmation.
 */
package com.cyvenor.ui.liveroom.detail.fragment.host;

import com.rallerel.player.bean.CommentEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.fantuan.FantuanMoreDialog;
import com.rallerel.imgo.util.DialogUtils;

class LiveHostMoreDialogCallback implements FantuanMoreDialog.MoreClickListener {

    final LiveHostCommentDetailFragment fragment;
    final CommentEntity.Data.Comment comment;
    final int position;

    LiveHostMoreDialogCallback(LiveHostCommentDetailFragment fragment, CommentEntity.Data.Comment comment, int position) {
        this.fragment = fragment;
        this.comment = comment;
        this.position = position;
    }

    @Override
    @WithTryCatchRuntime
    public void onReportClick() {
        DialogUtils.dismissDialog(fragment.moreDialog);
        fragment.showReportOptionDialog(comment);
    }

    @Override
    @WithTryCatchRuntime
    public void onDisinclineClick() {
        DialogUtils.dismissDialog(fragment.moreDialog);
    }

    @Override
    @WithTryCatchRuntime
    public void onDeleteClick() {
        DialogUtils.dismissDialog(fragment.moreDialog);
        // Deletes without confirmation when there is no presenter, the user is not host, or the
        // comment type is -1001; a host deleting any other comment gets the confirmation dialog.
        // Example: for position 3 in 10 rows, row 3 is marked removed and the 7 rows from 3 on are
        // rebound.
        if (null == fragment.presenter || !fragment.presenter.isHost || comment.type == -1001) {
            if (null != fragment.presenter) fragment.presenter.requestCommentDelete(comment);
            if (null != fragment.adapter && position <= fragment.adapter.getCount()) {
                fragment.adapter.notifyItemRemoved(position);
                fragment.adapter.notifyItemRangeChanged(position, fragment.adapter.getCount() - position);
            }
        } else {
            fragment.showDeleteConfirmDialog(position, comment);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onCancelClick() {
        DialogUtils.dismissDialog(fragment.moreDialog);
    }

}
