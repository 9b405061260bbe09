/*
 * Runnable that wires the feed manager to this layer. When infoData and its owner reference still
 * resolve, it passes the owner and environment to setEnvironData, then it always registers a fresh
 * PlayerInfoLayer$27$1 as the feed listener.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import com.cyvenor.ui.player.detail.feed.PlayerFeedManager;

class PlayerInfoLayer$27 implements Runnable {

    final PlayerInfoLayer layer;

    PlayerInfoLayer$27(PlayerInfoLayer layer) {
        this.layer = layer;
    }

    @Override
    public void run() {
        if (this.layer.infoData != null && this.layer.infoData.ownerRef != null && this.layer.infoData.ownerRef.get() != null) {
            PlayerFeedManager.getInstance().setEnvironData(this.layer.infoData.ownerRef.get(), this.layer.infoData.environment);
        }
        PlayerFeedManager.getInstance().setFeedListener(new PlayerInfoLayer$27$1(this));
    }
}
