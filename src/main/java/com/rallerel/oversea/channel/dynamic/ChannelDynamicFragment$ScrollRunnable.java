/*
 * A deferred list scroll. When run, it reads the fragment's current layoutManager, so a manager
 * set after construction is still used, and scrolls so that position sits offset pixels from the
 * list's start edge.
 */
package com.rallerel.oversea.channel.dynamic;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ChannelDynamicFragment$ScrollRunnable implements Runnable {

    public final ChannelDynamicFragment fragment;

    public final int position;

    public final int offset;

    public ChannelDynamicFragment$ScrollRunnable(ChannelDynamicFragment fragment, int position, int offset) {
        this.fragment = fragment;
        this.position = position;
        this.offset = offset;
    }

    @Override
    public void run() {
        try {
            LinearLayoutManager layoutManager = fragment.layoutManager;
            // If the fragment has no layout manager yet, the scroll is silently skipped.
            if (null != layoutManager) {
                layoutManager.scrollToPositionWithOffset(position, offset);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
