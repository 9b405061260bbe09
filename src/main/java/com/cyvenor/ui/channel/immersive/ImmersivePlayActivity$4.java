/*
 * Close listener for the comment fragment, which on close asks the activity to hide the comment
 * panel.
 */
package com.cyvenor.ui.channel.immersive;

class ImmersivePlayActivity$4 implements ImmersiveCommentFragment.CloseListener {

    final ImmersivePlayActivity activity;

    ImmersivePlayActivity$4(ImmersivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.hideComment();
    }
}
