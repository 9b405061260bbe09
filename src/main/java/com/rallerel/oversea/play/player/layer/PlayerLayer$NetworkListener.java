/*
 * Forwards each connectivity change, as a connected or disconnected flag, to
 * PlayerLayer.netWorkChangeForVideo.
 */
package com.rallerel.oversea.play.player.layer;

import j.l.c.player.net.NetStatusListener;

public class PlayerLayer$NetworkListener implements NetStatusListener {
    public final PlayerLayer playerLayer;
        
    public PlayerLayer$NetworkListener(PlayerLayer playerLayer) {
        this.playerLayer = playerLayer;
     }

     @Override
     public void onStatusChanged(boolean isConnected) {
    	 playerLayer.netWorkChangeForVideo(isConnected);
     }
	
}
