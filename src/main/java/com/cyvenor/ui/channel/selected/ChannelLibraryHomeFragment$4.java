/*
 * Handles a filter tab selection. It reads the FilterTag on the chosen view, stores its value
 * under its key in filterSelections, scrolls the index list to the top and posts messages 1 and 7.
 */
package com.cyvenor.ui.channel.selected;

import android.view.View;

import com.rallerel.imgo.widget.indicator.Indicator;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class ChannelLibraryHomeFragment$4 implements Indicator.OnItemSelectedListener {
    final ChannelLibraryHomeFragment fragment;

    ChannelLibraryHomeFragment$4(ChannelLibraryHomeFragment fragment) {
        this.fragment = fragment;
    }

    @WithTryCatchRuntime
    @Override
    public void onItemSelected(View selectView, int select, int preSelect) {
        ChannelLibraryHomeFragment.FilterTag filterTag = (ChannelLibraryHomeFragment.FilterTag) selectView.getTag();
        if (filterTag != null) {
            // A later tag with the same key overwrites the earlier value. A view without a tag is
            // ignored entirely.
            fragment.filterSelections.put(filterTag.key, filterTag.value);
            if(fragment.rvIndex!=null)fragment.rvIndex.smoothScrollToPosition(0);
            fragment.postMessage(1, filterTag);
            fragment.sendEmptyMessage(7);
        }
    }
}
