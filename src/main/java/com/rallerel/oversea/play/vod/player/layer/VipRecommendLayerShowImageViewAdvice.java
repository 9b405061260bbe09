package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.play.vod.entity.VipRecommendEntity;

public class VipRecommendLayerShowImageViewAdvice extends b80.a_2 {
	public VipRecommendLayerShowImageViewAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) {
		// The slot order is layer, entity, join point; swapping them fails at the cast, not later.
		VipRecommendLayer.showImageViewBody((VipRecommendLayer) this.a[0], (VipRecommendEntity) this.a[1], (org.aspectj.lang.JoinPoint) this.a[2]);
		return null;
	}
}
