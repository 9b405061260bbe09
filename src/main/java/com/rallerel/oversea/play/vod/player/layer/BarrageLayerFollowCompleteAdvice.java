package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;

public class BarrageLayerFollowCompleteAdvice extends b80.a_2 {
	public BarrageLayerFollowCompleteAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) {
		// Slot 3 is unwrapped with b80.e_2.b, while the item info and user info are cast directly.
		// Keep this slot order.
		BarrageLayer.onFollowBarrageComplete((BarrageLayer) this.a[0], (MgtvDanmakusEntity.ItemInfo) this.a[1], (UserInfo) this.a[2], b80.e_2.b(this.a[3]), (org.aspectj.lang.JoinPoint) this.a[4]);
		return null;
	}
}
