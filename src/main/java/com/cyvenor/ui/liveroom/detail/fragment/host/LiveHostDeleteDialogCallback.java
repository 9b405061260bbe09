/*
 * Handles the delete-confirmation dialog that the more menu opens for a host. Confirming sends the
 * delete request, empties the shared comment list, redraws the adapter and switches the page to
 * its empty view.
 */
package com.cyvenor.ui.liveroom.detail.fragment.host;

import com.rallerel.player.bean.CommentEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.rallerel.imgo.widget.CommonDialog;

class LiveHostDeleteDialogCallback extends CommonDialog.DialogButtonListener {

    final LiveHostCommentDetailFragment fragment;
    final CommentEntity.Data.Comment comment;

    LiveHostDeleteDialogCallback(LiveHostCommentDetailFragment fragment, CommonDialog dialog, CommentEntity.Data.Comment comment) {
        super(dialog);
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onLeftButtonClicked() {
        super.onLeftButtonClicked();
    }

    @Override
    @WithTryCatchRuntime
    public void onRightButtonClicked() {
        // The super call runs first, and the local list is cleared right after the request is
        // sent, without waiting for its result.
        super.onRightButtonClicked();
        if (null != fragment.presenter) {
            fragment.presenter.requestCommentDelete(comment);
            fragment.presenter.commentList.clear();
            if (null != fragment.adapter) fragment.adapter.notifyDataSetChanged();
            fragment.showEmptyView();
        }
    }
}
