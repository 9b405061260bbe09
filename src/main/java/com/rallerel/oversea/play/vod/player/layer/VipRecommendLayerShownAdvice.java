package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.play.vod.entity.VipRecommendEntity;

public class VipRecommendLayerShownAdvice extends b80.a_2 {
	public VipRecommendLayerShownAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) {
		// Slot 0 must be a VipRecommendLayer$1; passing the VipRecommendLayer itself fails the
		// cast.
		VipRecommendLayer$1.onRecommendShown((VipRecommendLayer$1) this.a[0], (VipRecommendEntity) this.a[1], (org.aspectj.lang.JoinPoint) this.a[2]);
		return null;
	}
}
