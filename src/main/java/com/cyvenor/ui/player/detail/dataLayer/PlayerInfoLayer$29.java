/*
 * Runnable that calls recyclerView.scrollBy(0, 0), a zero-distance scroll, whenever it is run.
 */
package com.cyvenor.ui.player.detail.dataLayer;

class PlayerInfoLayer$29 implements Runnable {

    final PlayerInfoLayer layer;

    PlayerInfoLayer$29(PlayerInfoLayer layer) {
        this.layer = layer;
    }

    @Override
    public void run() {
        this.layer.recyclerView.scrollBy(0, 0);
    }
}
