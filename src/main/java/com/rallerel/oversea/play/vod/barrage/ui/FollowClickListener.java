/*
 * Follow button handler: passes the dialog's current isFollowed state to onFollow, and does
 * nothing once the listener is cleared on dismiss.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import android.view.View;

public class FollowClickListener implements View.OnClickListener {

    private final BarrageFeedbackDialog dialog;

    public FollowClickListener(BarrageFeedbackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.getListener() == null) {
            return;
        }
        dialog.getListener().onFollow(dialog.isFollowed());
    }
}
