/*
 * Send listener for the comment input fragment. onSend forwards text, sticker, bullet time, type,
 * file path and image URL to the comment fragment's presenter, and onClose hides the input
 * fragment and clears the activity's reference to it.
 */
package com.cyvenor.ui.channel.immersive;

import com.rallerel.player.info.pop.SendCommentFragment;

class ImmersivePlayActivity$6 implements SendCommentFragment.OnSendListener {

    final ImmersivePlayActivity activity;

    ImmersivePlayActivity$6(ImmersivePlayActivity activity) {
        this.activity = activity;
    }

    /**
     * 发送评论
     */
    @Override
    public void onSend(String commentText, String stickerId, int bulletTime, long createCommentType, String filePath, String imgUrl) {
        // The comment is dropped when there is no comment fragment or presenter.
        if (activity.commentFragment != null && activity.commentFragment.presenter != null) {
            activity.commentFragment.presenter.sendComment("1", commentText, stickerId, bulletTime, createCommentType, filePath, imgUrl);
        }
    }

    @Override
    public void onClose() {
        activity.hideFragment(activity.sendCommentFragment);
        activity.sendCommentFragment = null;
    }
}
