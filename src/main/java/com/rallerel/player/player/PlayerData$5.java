/*
 * Source change listener that forwards definition-switch events to PlayerData's asyncTask. Info
 * events pass the new source URL and success passes the definition. Failure passes only the
 * duration and type, because asyncChangeDefinitionFailed takes no definition.
 */
package com.rallerel.player.player;

import com.rallerel.player.core.PlayerEventHelper;

class PlayerData$5 implements PlayerEventHelper.PlayerSourceChangeListener {
	final PlayerData playerData;
	
	PlayerData$5(PlayerData playerData) {
		this.playerData = playerData;
	}
	
	@Override
	public void onChangeSourceInfo(String url, int during, int type) {
		this.playerData.asyncTask.asyncChangeDefinitionInfo(url, during, type);
	}
	
	@Override
	public void onChangeSourceSuccess(String definition, int during, int type) {
		this.playerData.asyncTask.asyncChangeDefinitionComplete(definition, during, type);
	}
	
	@Override
	public void onChangeSourceFailed(String definition, int during, int type) {
		this.playerData.asyncTask.asyncChangeDefinitionFailed(during, type);
	}
}
