/*
 * Delayed retry of the pull-to-refresh that starts autoRefresh on the fragment's refresh layout,
 * if that layout still exists when the runnable runs.
 */
package com.cyvenor.ui.channel.selected;

class ChannelIndexFragment$13$1 implements Runnable {
    final ChannelIndexFragment$13 listener;

    ChannelIndexFragment$13$1(ChannelIndexFragment$13 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.listener.fragment.mChannelRefreshLayout != null) {
            this.listener.fragment.mChannelRefreshLayout.autoRefresh();
        }
    }
}
