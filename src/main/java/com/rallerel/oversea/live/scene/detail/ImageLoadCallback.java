/*
 * Decides the fallback when the blurred info background image fails to load: on the info page the
 * default background is shown, on any other page both info backgrounds are hidden.
 */
package com.rallerel.oversea.live.scene.detail;

import app.image.callback.BaseCallback;

public class ImageLoadCallback implements BaseCallback {

    private final SceneLiveDetailFragment fragment;
    private final boolean isInfo;

    public ImageLoadCallback(SceneLiveDetailFragment fragment, boolean isInfo) {
        this.fragment = fragment;
        this.isInfo = isInfo;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError() {
        if (isInfo) {
            // Uses page 0 when no pager exists, so the tab provider still gets a selected tab.
            int position = fragment.viewPager == null ? 0 : fragment.viewPager.getCurrentItem();
            fragment.showInfoBackground(true);
            if (fragment.tabProvider != null) {
                fragment.tabProvider.onTabSelected(position);
            }
        } else {
            fragment.hideInfoBackground();
        }
    }
}
