/*
 * Item animator for the fragment's list that waits one second after any item animation finishes,
 * then removes the list's item animator unless the fragment is skipping refresh, is loading, or
 * has no list.
 */
package com.cyvenor.ui.channel.selected;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

class ChannelIndexFragment$10 extends DefaultItemAnimator {
    final ChannelIndexFragment fragment;

    ChannelIndexFragment$10(ChannelIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationFinished(@NonNull RecyclerView.ViewHolder viewHolder) {
        this.fragment.runDelayed(new Runnable() {
            @Override
            public void run() {
                // These checks read the fragment's state when the delayed task runs, not when the
                // animation finished.
                if (!ChannelIndexFragment$10.this.fragment.skipRefresh &&
                        !ChannelIndexFragment$10.this.fragment.isLoading() &&
                        ChannelIndexFragment$10.this.fragment.recyclerView != null) {
                    ChannelIndexFragment$10.this.fragment.recyclerView.setItemAnimator(null);
                }
            }
        }, 1000);
    }
}
