/*
 * Receives the reply-comment fragment's results: a posted reply goes into the list it came from,
 * and the fragment is torn down on removal. val$replyFrom picks the target list, 1 for the comment
 * list and 2 for the reply-detail list, and val$replyPid is passed unchanged to insertReply.
 */
package com.cyvenor.ui.channel.immersive;

import com.rallerel.player.bean.CommentEntity;
import com.rallerel.player.info.pop.ReplyCommentFragment;

class ImmersivePlayActivity$10 implements ReplyCommentFragment.ReplyCallback {
    final /* synthetic */ ImmersivePlayActivity this$0;
    final /* synthetic */ int val$replyFrom;
    final /* synthetic */ String val$replyPid;

    ImmersivePlayActivity$10(ImmersivePlayActivity activity, int replyFrom, String replyPid) {
        this.this$0 = activity;
        this.val$replyFrom = replyFrom;
        this.val$replyPid = replyPid;
    }

    public void replyComment(CommentEntity.Data.Comment comment, String content) {
        // Nothing is inserted unless the comment panel is still visible and its list exists, so a
        // reply that arrives after the panel closed is dropped.
        if (this.this$0.commentFragment != null && this.this$0.commentFragment.isVisible() && this.this$0.commentFragment.commentList != null) {
            if (this.val$replyFrom == 1) {
                this.this$0.commentFragment.commentList.insertReply(this.val$replyPid, comment, content);
            } else if (this.val$replyFrom == 2 && this.this$0.commentFragment.replyDetailFragment != null && this.this$0.commentFragment.replyDetailFragment.isVisible() && this.this$0.commentFragment.replyDetailFragment.replyList != null) {
                // For replyFrom 2 the reply-detail fragment must also be visible and have a list;
                // any other replyFrom value inserts nothing.
                this.this$0.commentFragment.replyDetailFragment.replyList.insertReply(this.val$replyPid, comment, content);
            }

        }
    }

    public void removeFragment() {
        this.this$0.hideFragment(this.this$0.replyCommentFragment);
        // Clearing the field after hiding means the activity no longer holds the removed fragment.
        this.this$0.replyCommentFragment = null;
    }
}
