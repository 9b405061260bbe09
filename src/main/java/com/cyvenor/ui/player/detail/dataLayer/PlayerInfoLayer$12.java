/*
 * Scroll listener for the layer's list that coordinates autoplay, exposure reporting and scroll
 * forwarding through fields shared on the layer. onScrolled records the last dy and forwards
 * scrolls, and once scrolling goes idle the layer picks a feed to play at selectedPosition and
 * then clears it.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class PlayerInfoLayer$12 extends RecyclerView.OnScrollListener {
    final PlayerInfoLayer layer;
    
	 PlayerInfoLayer$12( final PlayerInfoLayer layer) {
        this.layer = layer;
    }
    
    @Override
    public void onScrollStateChanged(@NonNull final RecyclerView recyclerView, final int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            layer.findFeedToPlay(layer.selectedPosition, false);
            if (layer.infoData != null) {
                // pendingScrollPosition holds the last dy from onScrolled, so a positive last dy
                // reports 3 and zero or negative reports 4.
                layer.infoData.exposured((layer.pendingScrollPosition > 0) ? 3 : 4);
            }
            // -1 marks that no position is pending for the next idle state.
            layer.selectedPosition = -1;
            if (!layer.enabled) {
                layer.enabled = true;
            }
        }
    }
    
    @Override
    public void onScrolled(@NonNull final RecyclerView recyclerView, final int dx, final int dy) {
        super.onScrolled(recyclerView, dx, dy);
        layer.pendingScrollPosition = dy;
        // While enabled is false, one onScrolled is swallowed: the callback is skipped and enabled
        // is turned back on.
        if (layer.enabled) {
            if (layer.infoData != null && layer.infoData.callback != null) {
                layer.infoData.callback.scroll(layer.layoutManager, dy);
            }
        }
        else {
            layer.enabled = true;
        }
        // pendingValmeVel is a one-shot flag, cleared before findFeedToPlay(0, true) so only the
        // first scroll after it is set triggers that call.
        if (layer.pendingValmeVel) {
            layer.pendingValmeVel = false;
            layer.findFeedToPlay(0, true);
        }
    }
}
