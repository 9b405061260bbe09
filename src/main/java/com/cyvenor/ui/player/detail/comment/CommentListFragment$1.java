/*
 * Callback handed to a CommentInfoView. It ignores deletions, and when the reply list changes it
 * only hides the fragment's detail view, without merging the new replies.
 */
package com.cyvenor.ui.player.detail.comment;

import com.rallerel.player.bean.CommentEntity;

import java.util.List;

class CommentListFragment$1 implements CommentInfoView.CommentActionCallback {
    final CommentListFragment this$0;

    CommentListFragment$1(CommentListFragment fragment) {
        this.this$0 = fragment;
    }

    /**
     * A deleted comment is not removed here, unlike the callback that forwards to deleteComment.
     */
    @Override // com.cyvenor.ui.player.detail.comment.CommentInfoView.CommentActionCallback
    public void onCommentDeleted(CommentEntity.Data.Comment comment) {
    }

    @Override // com.cyvenor.ui.player.detail.comment.CommentInfoView.CommentActionCallback
    public void onReplyListChanged(CommentEntity.Data.Comment comment, List<CommentEntity.Data.Comment.Reply> replies) {
        this.this$0.hideDetailView();
    }
}
