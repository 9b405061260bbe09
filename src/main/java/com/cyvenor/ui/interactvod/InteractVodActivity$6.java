/*
 * Reply callback tied to one reply target. It sends the comment and content to a handler chosen by
 * type, always with the stored targetId, and its removeFragment hides the activity's
 * replyCommentFragment.
 */
package com.cyvenor.ui.interactvod;

import com.rallerel.player.bean.CommentEntity;
import com.rallerel.player.info.pop.ReplyCommentFragment;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class InteractVodActivity$6 implements ReplyCommentFragment.ReplyCallback {
    final InteractVodActivity activity;
    /**
     * A type of 1 routes to commentFragment, 2 to the infoView's replyComment, and 3 to the
     * infoView's replyZLComment. Any other value drops the reply.
     */
    final int type;
    final String targetId;

    InteractVodActivity$6(InteractVodActivity activity, int type, String targetId) {
        this.activity = activity;
        this.type = type;
        this.targetId = targetId;
    }

    @Override
    @WithTryCatchRuntime
    public void replyComment(CommentEntity.Data.Comment comment, String content) {
        // Each branch null-checks commentFragment first, and infoView too for types 2 and 3. A
        // reply arriving after these are gone is dropped without notice.
        if (type == 1) {
            if (activity.commentFragment != null) {
                activity.commentFragment.replyComment(targetId, comment, content);
            }
        } else if (type == 2) {
            if (activity.commentFragment != null && activity.commentFragment.infoView != null) {
                activity.commentFragment.infoView.replyComment(targetId, comment, content);
            }
        } else if (type == 3) {
            if (activity.commentFragment != null && activity.commentFragment.infoView != null) {
                activity.commentFragment.infoView.replyZLComment(targetId, comment, content);
            }
        }

    }

    @Override
    @WithTryCatchRuntime
    public void removeFragment() {
        activity.hideFragment(activity.replyCommentFragment);
    }
}
