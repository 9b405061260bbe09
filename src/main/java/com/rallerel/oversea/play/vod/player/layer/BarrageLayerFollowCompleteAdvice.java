package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BarrageLayerFollowCompleteAdvice extends AroundClosure {
	public BarrageLayerFollowCompleteAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// Slot 3 is unwrapped with Conversions.booleanValue, while the item info and user info are cast directly.
		// Keep this slot order.
		BarrageLayer.onFollowBarrageComplete((BarrageLayer) this.state[0], (MgtvDanmakusEntity.ItemInfo) this.state[1], (UserInfo) this.state[2], Conversions.booleanValue(this.state[3]), (org.aspectj.lang.JoinPoint) this.state[4]);
		return null;
	}
}
