/*
 * Runnable that shows its stored message string as a toast when run; it never reads its PlayerData
 * reference.
 */
package com.rallerel.player.player;

import com.rallerel.imgo.util.ToastUtils;

class PlayerData$19 implements Runnable {
	final String message;
	final PlayerData playerData;
	
	PlayerData$19(PlayerData playerData, String message) {
		this.playerData = playerData;
		this.message = message;
	}
	
	@Override
	public void run() {
		ToastUtils.show(this.message);
	}
}
