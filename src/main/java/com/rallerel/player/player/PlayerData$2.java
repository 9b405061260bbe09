/*
 * Player info listener that routes three info codes to PlayerData. Code 900 reports video render
 * start, and 5 becomes warning 80000001 with the extra as its info text. Code 10011 notifies the
 * play-state notifier.
 */
package com.rallerel.player.player;

import com.rallerel.player.core.PlayerEventHelper;

class PlayerData$2 implements PlayerEventHelper.PlayerInfoListener {
	final PlayerData playerData;
	
	PlayerData$2(PlayerData playerData) {
		this.playerData = playerData;
	}
	
	@Override
	public boolean onInfo(int what, int extra) {
        switch (what) {
            case 900:
            	this.playerData.onVideoRenderStart(this.playerData.playerLayer.playerView);
                break;
                
            case 5:
            	this.playerData.onVideoWarning(80000001, "" + extra, "");
            	break;
            	
            case 10011:
            	this.playerData.playerLayer.playStateNotifier.onPlayInfo();
            	break;
        }
        
        // Always returns false, whether or not the code matched a case.
        return false;
	}
}
