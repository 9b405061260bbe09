/*
 * Button callback of the delete confirmation dialog, bound to one comment and its list position.
 * Both buttons first call the parent callback, which was built with the dialog. The left button
 * does nothing more. The right button asks the presenter to delete the comment, then removes the
 * row and redraws the rows after it.
 */
package com.cyvenor.ui.audioroom.detail.fragment.host;

import com.rallerel.player.bean.CommentEntity;
import com.rallerel.imgo.widget.CommonDialog;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class AudioLiveHostFragment$6 extends CommonDialog.DialogButtonListener {
    final AudioLiveHostFragment fragment;
    final CommentEntity.Data.Comment comment;
    final int position;

    AudioLiveHostFragment$6(AudioLiveHostFragment fragment, CommonDialog deleteConfirmDialog, CommentEntity.Data.Comment comment, int position) {
        super(deleteConfirmDialog);
        this.fragment = fragment;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onLeftButtonClicked() {
        super.onLeftButtonClicked();
    }

    @WithTryCatchRuntime
    @Override
    public void onRightButtonClicked() {
        super.onRightButtonClicked();
        if (fragment.presenter != null) {
            fragment.presenter.requestCommentDelete(comment);
        }
        // Worked example: with 5 items and position 2, notifyItemRangeChanged updates 3 rows
        // starting at index 2.
        if (fragment.commentAdapter != null && position <= fragment.commentAdapter.getCount()) {
            fragment.commentAdapter.notifyItemRemoved(position);
            fragment.commentAdapter.notifyItemRangeChanged(position, fragment.commentAdapter.getCount() - position);
        }
    }
}
