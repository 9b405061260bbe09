/*
 * Photo tap listener that handles only the close event, hiding the activity's photoFragment to
 * shut the image viewer.
 */
package com.cyvenor.ui.interactvod;

import com.cyvenor.widget.magnifier.PhotoPagerAdapter;

/**
 * 图片浏览
 */
class InteractVodActivity$9 implements PhotoPagerAdapter.OnPhotoTapListener {
    final InteractVodActivity activity;

    InteractVodActivity$9(InteractVodActivity activity) {
        this.activity = activity;
    }

    /**
     * on close
     */
    @Override
    public void onClose() {
        activity.hideFragment(activity.photoFragment);
    }
}
