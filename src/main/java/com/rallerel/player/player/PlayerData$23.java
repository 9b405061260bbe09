/*
 * Click listener for a pay prompt. It reports event 10001 through the report proxy when one is set
 * and records a VIP pay click with code 21082. It then opens payment for the definition of the
 * captured router entity.
 */
package com.rallerel.player.player;

import android.view.View;

import com.rallerel.mpdt.statistics.vip.VipStatistics;
import com.rallerel.player.bean.PlayerSourceRouterEntity;

class PlayerData$23 implements View.OnClickListener {
	final PlayerSourceRouterEntity routerEntity;
	
	final PlayerData playerData;
	
	PlayerData$23(PlayerData playerData, PlayerSourceRouterEntity routerEntity) {
		this.playerData = playerData;
		this.routerEntity = routerEntity;
	}
	
	@Override
	public void onClick(View v) {
		if (this.playerData.reportProxy != null) {
			this.playerData.reportProxy.report(10001, "", true);
		}
		VipStatistics.reportPayClick("21082");
		this.playerData.gotoPay("", this.routerEntity.definition, null, false);
	}
}
