/*
 * Records the filter layout's measured height as filterOffsetPx. The click and scroll handlers
 * compare scroll offsets against this threshold.
 */
package com.cyvenor.ui.channel.selected;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class ChannelLibraryHomeFragment$7 implements ViewTreeObserver.OnGlobalLayoutListener {
    final ChannelLibraryHomeFragment fragment;
    final  LinearLayout layout;

    ChannelLibraryHomeFragment$7(ChannelLibraryHomeFragment fragment, LinearLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering first makes this run once. Until it runs, filterOffsetPx keeps its earlier
        // value.
        layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        fragment.filterOffsetPx = layout.getHeight();
    }
}
