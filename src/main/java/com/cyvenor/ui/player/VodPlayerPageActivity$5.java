/*
 * Photo tap listener bound to one magnifier fragment: any tap hides exactly the fragment captured
 * at construction through the activity's hideFragment, so each fragment needs its own listener.
 */
package com.cyvenor.ui.player;

import com.cyvenor.widget.magnifier.MagnifierPhotoFragment;
import com.cyvenor.widget.magnifier.PhotoPagerAdapter;

class VodPlayerPageActivity$5 implements PhotoPagerAdapter.OnPhotoTapListener {
    final VodPlayerPageActivity activity;
    final MagnifierPhotoFragment fragment;

    VodPlayerPageActivity$5(VodPlayerPageActivity activity, MagnifierPhotoFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onTap() {
        activity.hideFragment(fragment);
    }
}
