/*
 * Calls VipRecommendLayer.addVipControllerBody from an AspectJ AroundClosure's run, passing the
 * layer, a VipRecommendEntity and the join point from its state array.
 */
package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.play.vod.entity.VipRecommendEntity;
import org.aspectj.runtime.internal.AroundClosure;

public class VipRecommendLayerAddVipControllerAdvice extends AroundClosure {
	public VipRecommendLayerAddVipControllerAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		VipRecommendLayer.addVipControllerBody((VipRecommendLayer) this.state[0], (VipRecommendEntity) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
		// Returns null as the call is void.
		return null;
	}
}
