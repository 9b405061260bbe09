/*
 * Hides the play record activity's bottom layout after an animation ends, so the layout stays
 * visible while it animates.
 */
package com.rallerel.oversea.playcommonbus;

import android.view.View;
import android.view.animation.Animation;

import app.dialog.AnimationEndListener;

public class HideAnimationListener extends AnimationEndListener {

    public final PlayRecordActivity activity;

    public HideAnimationListener(PlayRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE also removes the layout's space.
        PlayRecordActivity.getBottomLayout(activity).setVisibility(View.GONE);
    }
}
