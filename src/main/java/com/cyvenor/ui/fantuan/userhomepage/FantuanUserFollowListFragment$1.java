/*
 * Handles title-bar component clicks for the follow list fragment. For type 1, an activity other
 * than MainActivity is finished; inside MainActivity, the fragment's callback, if set, receives
 * event 0 with no bundle.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.view.View;

import com.rallerel.imgo.activity.MainActivity;
import com.cyvenor.ui.me.CustomizeTitleBar;

class FantuanUserFollowListFragment$1 implements CustomizeTitleBar.OnComponentClickListener {
    final FantuanUserFollowListFragment fragment;

    FantuanUserFollowListFragment$1(FantuanUserFollowListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view, byte type) {
        if(1 == type) {
            if(!(this.fragment.getActivity() instanceof MainActivity)) {
                this.fragment.getActivity().finish();
            } else if(this.fragment.callback != null) {
                this.fragment.callback.onBundleReceived(0, null);
            }
        }

    }
}
