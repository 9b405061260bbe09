package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.play.vod.entity.VipRecommendEntity;

public class VipRecommendLayerAddVipControllerAdvice extends b80.a_2 {
	public VipRecommendLayerAddVipControllerAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) {
		// Slot 1 must be a VipRecommendLayerEntity or null; any other type fails the cast with
		// ClassCastException.
		VipRecommendLayer.addVipControllerBody((VipRecommendLayer) this.a[0], (VipRecommendEntity) this.a[1], (org.aspectj.lang.JoinPoint) this.a[2]);
		return null;
	}
}
