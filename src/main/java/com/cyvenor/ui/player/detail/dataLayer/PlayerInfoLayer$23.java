/*
 * When the list reaches its tail, requests the next recommendation page if recommendations were
 * requested; otherwise tells interactiveCallback that the info tab scrolled to the end.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import com.rallerel.player.widget.PlayerNestRecyclerView;

class PlayerInfoLayer$23 extends PlayerNestRecyclerView.LoadingDataListener {
    final PlayerInfoLayer layer;
    
	 PlayerInfoLayer$23( final PlayerInfoLayer layer2) {
        this.layer = layer2;
    }
    
    @Override
    public void onTailReached() {
        if (layer.infoData != null && layer.infoData.recommendRequested) {
            // The page counter rises before the request, which is keyed on the last entry of
            // infoData.items.
            layer.infoData.page++;
            layer.infoData.feedRequest(layer.infoData.items.get(layer.infoData.items.size() - 1));
        }
        else if (layer.interactiveCallback != null) {
            layer.interactiveCallback.onInfoTabScrollToEnd();
        }
    }
}
