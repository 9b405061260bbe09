/*
 * Send listener for the comment composer. onSend passes every argument to
 * commentFragment.sendComment with a fixed leading "1", and onClose hides sendCommentFragment.
 */
package com.cyvenor.ui.interactvod;

import com.rallerel.player.info.pop.SendCommentFragment;

/**
 * 发表评论
 */
class InteractVodActivity$8 implements SendCommentFragment.OnSendListener {
    final InteractVodActivity activity;

    InteractVodActivity$8(InteractVodActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onSend(String parentId, String returnId, int mode, long time, String imagesJson, String text) {
        // If commentFragment is null, the comment is dropped without notice.
        if (activity.commentFragment != null) {
            activity.commentFragment.sendComment("1", parentId, returnId, mode, time, imagesJson, text);
        }
    }

    @Override
    public void onClose() {
        activity.hideFragment(activity.sendCommentFragment);
    }
}
