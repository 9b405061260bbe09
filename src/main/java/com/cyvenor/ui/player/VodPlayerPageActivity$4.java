/*
 * Relays send-comment fragment events to the activity: a sent comment goes to
 * commentListFragment.sendComment with "1" placed before the same fields, and is dropped when no
 * list fragment exists; closing hides sendCommentFragment.
 */
package com.cyvenor.ui.player;

import com.rallerel.player.info.pop.SendCommentFragment;

class VodPlayerPageActivity$4 implements SendCommentFragment.FreeFlowReporter {
    final VodPlayerPageActivity activity;

    VodPlayerPageActivity$4(VodPlayerPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSendComment(String content, String resourceID, int type, long replayId, String replayCommentId, String replyUserId) {
        if (activity.commentListFragment != null) {
            activity.commentListFragment.sendComment("1", content, resourceID, type, replayId, replayCommentId, replyUserId);
        }
    }

    @Override
    public void onClose() {
        activity.hideFragment(activity.sendCommentFragment);
    }
}
