package com.cyvenor.ui.player;

import android.view.View;

/**
 * Click handler that hides the video-change tips on the activity.
 */
class VodPlayerPageActivity$29 implements View.OnClickListener {
    final VodPlayerPageActivity activity;

    VodPlayerPageActivity$29(VodPlayerPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideVideoChangeTips();
    }
}
