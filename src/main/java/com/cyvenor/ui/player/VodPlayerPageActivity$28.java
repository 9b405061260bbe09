/*
 * Back button handler: in full screen it leaves full screen, and otherwise it calls the
 * presenter's exit listener.
 */
package com.cyvenor.ui.player;

import android.view.View;

class VodPlayerPageActivity$28 implements View.OnClickListener {
    final VodPlayerPageActivity activity;

    VodPlayerPageActivity$28(VodPlayerPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isNotExist(activity.playerPresenter)) {
            return;
        }
        // Full screen is checked first, so one press only steps back out of full screen and does
        // not leave the page.
        if (activity.playerPresenter.playerController.videoPlayer.screenMode.isFullScreen()) {
            // pressBackIcon runs only when exit(false) returns true.
            if (activity.playerPresenter.playerController.screenController.exit(false)) {
                activity.playerPresenter.playerController.controlView.pressBackIcon();
            }
        } else {
            activity.playerPresenter.exitListener.onExit();
        }
    }
}
