/*
 * Avatar click handler: sends the dialog's jump URL to the listener's onIvAvatar, and does nothing
 * once the listener has been cleared.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import android.view.View;

public class AvatarClickListener implements View.OnClickListener {

    private final BarrageFeedbackDialog dialog;

    public AvatarClickListener(BarrageFeedbackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.getListener() == null)
            return;

        dialog.getListener().onIvAvatar(dialog.getJumpUrl());
    }
}
