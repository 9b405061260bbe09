/*
 * Image-load callback that acts only on failure: for an info image it switches the fragment into
 * info mode and reselects the current tab, otherwise it hides the fragment's info panel.
 */
package com.rallerel.oversea.live.scene.detail;

import com.cyvenor.imagelib.callbacks.LoadingCallback;

class InfoImageCallback implements LoadingCallback {
    final SceneLiveDetailFragment fragment;
    final boolean isInfo;

    InfoImageCallback(SceneLiveDetailFragment fragment, boolean isInfo) {
        this.fragment = fragment;
        this.isInfo = isInfo;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {
        if (this.isInfo) {
            // Falls back to tab 0 when the fragment has no view pager.
            int currentItem = 0;
            if (this.fragment.viewPager != null) {
                currentItem = this.fragment.viewPager.getCurrentItem();
            }

            SceneLiveDetailFragment.setInfoMode(this.fragment, true);
            if (this.fragment.tabProvider != null) {
                this.fragment.tabProvider.selectTab(currentItem);
            }
        } else {
            SceneLiveDetailFragment.hideInfoPanelOf(this.fragment);
        }

    }
}
