/*
 * Connects the reply-comment popup back to the fragment: closing the popup hides it and clears the
 * fragment's reference to it, and a submitted reply is passed on with its text and the replied
 * comment's id.
 */
package com.cyvenor.ui.fantuan.detail;

import com.rallerel.player.bean.CommentEntity;
import com.rallerel.player.info.pop.ReplyCommentFragment;

class FantuanDetailFragment$24 implements ReplyCommentFragment.ReplyCallback {
    final FantuanDetailFragment fragment;

    FantuanDetailFragment$24(final FantuanDetailFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void removeFragment() {
        this.fragment.hideFragment(this.fragment.replyFragment);
        this.fragment.replyFragment = null;
    }
    
    @Override
    public void replyComment(final CommentEntity.Data.Comment comment, final String s) {
        // Argument order is the reply text first, then the id of the comment being replied to.
        this.fragment.replyDetailComment(s, comment.commentId);
    }
}
