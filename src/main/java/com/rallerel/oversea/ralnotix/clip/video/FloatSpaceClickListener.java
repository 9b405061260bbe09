/*
 * Click listener for the floating space view: a tap removes the activity's current ad fragment
 * through hideFragment, and does nothing while no ad fragment is tracked.
 */
package com.rallerel.oversea.ralnotix.clip.video;

import android.view.View;

import androidx.fragment.app.Fragment;

public class FloatSpaceClickListener implements View.OnClickListener {

    public final VideoClipActivity activity;

    public FloatSpaceClickListener(VideoClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Fragment adFragment = activity.adFragment;
        if (adFragment != null) {
            activity.hideFragment(activity.adFragment);
        }
    }
}
