package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.play.vod.entity.VipRecommendEntity;

public class VipRecommendLayerHiddenAdvice extends b80.a_2 {
	public VipRecommendLayerHiddenAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) throws java.lang.Throwable {
		// Slot 0 must be the VipRecommendLayer$1 instance, followed in order by the entity and the
		// join point.
		VipRecommendLayer$1.onRecommendHidden((VipRecommendLayer$1) this.a[0], (VipRecommendEntity) this.a[1], (org.aspectj.lang.JoinPoint) this.a[2]);
		return null;
	}
}
