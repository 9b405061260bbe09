/*
 * Records the tag bar's height on the fragment after the first layout pass, so that scroll
 * handling can compare scroll offsets against it.
 */
package com.rallerel.oversea.inventory.ui;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

public class ChannelLibraryHomeFragment$HeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ChannelLibraryHomeFragment fragment;
    public final LinearLayout layout;

    public ChannelLibraryHomeFragment$HeightLayoutListener(ChannelLibraryHomeFragment channelLibraryHomeFragment, LinearLayout linearLayout) {
        this.fragment = channelLibraryHomeFragment;
        this.layout = linearLayout;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first, so the height is recorded only once and later layouts
        // do not change it.
        this.layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ChannelLibraryHomeFragment.setTagBarHeight(this.fragment, this.layout.getHeight());
    }
}
