/*
 * Click listener that hides the comment panel only while a comment fragment exists; otherwise the
 * click does nothing.
 */
package com.cyvenor.ui.channel.immersive;

import android.view.View;

class ImmersivePlayActivity$5 implements View.OnClickListener {

    final ImmersivePlayActivity activity;

    ImmersivePlayActivity$5(ImmersivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.commentFragment != null) {
            activity.hideComment();
        }
    }
}
