/*
 * Handles a click by checking how far the index list has scrolled against filterOffsetPx, then
 * either scrolling back to the top or calling animateShow.
 */
package com.cyvenor.ui.channel.selected;

import android.view.View;

class ChannelLibraryHomeFragment$1 implements View.OnClickListener {
    final ChannelLibraryHomeFragment fragment;

    ChannelLibraryHomeFragment$1(ChannelLibraryHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.rvIndex != null) {
            int scrollY = fragment.rvIndex.computeVerticalScrollOffset();
            // An offset strictly between touchSlop and filterOffsetPx scrolls to the top and calls
            // hideLayer. An offset exactly equal to filterOffsetPx runs neither branch. With no
            // list, hideLayer is called directly.
            if (scrollY < fragment.filterOffsetPx && scrollY > fragment.touchSlop) {
                fragment.rvIndex.smoothScrollToPosition(0);
                fragment.hideLayer();
            } else if (fragment.rvIndex.computeVerticalScrollOffset() > fragment.filterOffsetPx) {
                fragment.animateShow();
            }
        } else {
            fragment.hideLayer();
        }
    }
}
