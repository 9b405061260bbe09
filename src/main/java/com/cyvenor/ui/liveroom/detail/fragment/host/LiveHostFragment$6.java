/*
 * Handles the buttons of the host's delete confirmation dialog built in showDeleteConfirmDialog.
 * The left button only runs the base listener. The right button runs the base handling, then
 * requests deletion of the captured comment and tells the adapter that the item at the captured
 * position was removed and the later items moved.
 */
package com.cyvenor.ui.liveroom.detail.fragment.host;

import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.player.bean.CommentEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class LiveHostFragment$6 extends CommonDialog.DialogButtonListener {

    final LiveHostFragment fragment;

    final CommentEntity.Data.Comment comment;

    final int position;

    LiveHostFragment$6(LiveHostFragment liveHostFragment, CommonDialog commonDialog, CommentEntity.Data.Comment comment, int position) {
        super(commonDialog);
        fragment = liveHostFragment;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onLeftButtonClicked() {
        super.onLeftButtonClicked();
    }

    @Override
    @WithTryCatchRuntime
    public void onRightButtonClicked() {
        super.onRightButtonClicked();
        if (fragment.presenter != null) {
            fragment.presenter.requestCommentDelete(comment);
        }
        // This is the same guarded list update as the non-host delete path in the more dialog, so
        // both delete routes leave the adapter in the same state.
        if (fragment.adapter != null && position <= fragment.adapter.getCount()) {
            fragment.adapter.notifyItemRemoved(position);
            fragment.adapter.notifyItemRangeChanged(position, fragment.adapter.getCount() - position);
        }
    }
}
