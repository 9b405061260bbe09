/*
 * HTTP callback for a credits-task toast. On success, a non-null entity with data is shown as a
 * toast on PlayerData's activity and reported as a c_successtasktoast view event. Message 546 on
 * PlayerData's handler is then scheduled or cleared. A null entity or null data stops the flow
 * before any of this. Cached preview results go to handlePreviewCacheEntity, which does nothing.
 */
package com.rallerel.player.player;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.vod.CreditsTaskToastEntity;
import com.rallerel.player.widget.CreditsToastManager;
import com.cyvenor.reporter.ReportManager;

class PlayerData$13 extends ImgoHttpCallBack<CreditsTaskToastEntity> {
	
	final PlayerData playerData;
	
	PlayerData$13(PlayerData playerData) {
		this.playerData = playerData;
	}
	
	@Override
	public void success(CreditsTaskToastEntity creditsTaskToastEntity) {

		showCreditsToast(creditsTaskToastEntity);
	}
	
	public void showCreditsToast(CreditsTaskToastEntity creditsTaskToastEntity)
	{
		if (creditsTaskToastEntity == null || creditsTaskToastEntity.data == null) {
			return;
		}	
		
		CreditsToastManager.getInstance().showToast(this.playerData.activityRef.get(), creditsTaskToastEntity);
		ReportManager.getInstance().reportCv("c_successtasktoast", "v_play", null);
		
		// 限制消息保持时长。
		if(creditsTaskToastEntity.data.status == 0 && creditsTaskToastEntity.data.duration > 0) {
			// The handler delay is in milliseconds, so duration is scaled by 1000: 5 gives 5000
			// ms. The 1000L factor keeps the product in long arithmetic.
			long duration = creditsTaskToastEntity.data.duration * 1000L;
			this.playerData.messageHandler.sendEmptyMessageDelayed(546, duration);
		} else {
			// Any nonzero status, or a duration of zero or less, cancels a pending message 546
			// instead of scheduling one.
			this.playerData.messageHandler.removeMessages(546);
		}
	}
	
	@Override
	public void previewCache(CreditsTaskToastEntity creditsTaskToastEntity) {		
		handlePreviewCacheEntity(creditsTaskToastEntity);
	}

	public void handlePreviewCacheEntity (CreditsTaskToastEntity creditsTaskToastEntity) {
	}
	
}
