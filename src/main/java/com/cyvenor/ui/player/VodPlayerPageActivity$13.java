/*
 * Carries a reply typed in the reply fragment to the comment view that opened it, chosen by type
 * and addressed by targetId, and hides the reply fragment when asked to.
 */
package com.cyvenor.ui.player;

import com.rallerel.player.bean.CommentEntity;
import com.rallerel.player.info.pop.ReplyCommentFragment;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class VodPlayerPageActivity$13 implements ReplyCommentFragment.ReplyListener {
    final VodPlayerPageActivity activity;
    final int type;
    final String targetId;

    VodPlayerPageActivity$13(VodPlayerPageActivity activity, int type, String targetId) {
        this.activity = activity;
        this.type = type;
        this.targetId = targetId;
    }

    @Override
    @WithTryCatchRuntime
    public void replyComment(CommentEntity.Data.Comment comment, String content) {
        // Type 1 goes to the comment list, type 2 to the comment detail, and type 3 to the
        // detail's replyZLComment. Any other type, or a missing target fragment, drops the reply.
        if (type == 1) {
            if (activity.commentListFragment != null) {
                activity.commentListFragment.replyComment(targetId, comment, content);
            }
        } else if (type == 2) {
            if (activity.commentListFragment != null && activity.commentListFragment.commentDetailFragment != null) {
                activity.commentListFragment.commentDetailFragment.replyComment(targetId, comment, content);
            }
        } else if (type == 3 && activity.commentListFragment != null
                && activity.commentListFragment.commentDetailFragment != null) {
            activity.commentListFragment.commentDetailFragment.replyZLComment(targetId, comment, content);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void removeFragment() {
        // Hides the fragment that is in activity.replyCommentFragment when the call is made, not
        // one captured when this listener was built.
        activity.hideFragment(activity.replyCommentFragment);
    }
}
