/*
 * Sends show event 2 through the fragment each time the list's scroll state becomes idle.
 * onScrolled adds nothing beyond the base class.
 */
package com.cyvenor.ui.fantuan.create;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class FantuanScrollListener extends RecyclerView.OnScrollListener {
    final FantuanSelectFragment fragment;

    FantuanScrollListener(FantuanSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the idle state sends an event, not dragging or settling, so one drag and its fling
        // send a single event once motion stops.
        if (newState == RecyclerView.SCROLL_STATE_IDLE)
            fragment.sendShowEvent(2);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
