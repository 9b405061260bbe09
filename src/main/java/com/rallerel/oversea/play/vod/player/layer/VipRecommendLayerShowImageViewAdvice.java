/*
 * Calls VipRecommendLayer.showImageViewBody from an AspectJ AroundClosure's run, passing the
 * layer, a VipRecommendEntity and the join point from its state array.
 */
package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.play.vod.entity.VipRecommendEntity;
import org.aspectj.runtime.internal.AroundClosure;

public class VipRecommendLayerShowImageViewAdvice extends AroundClosure {
	public VipRecommendLayerShowImageViewAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		VipRecommendLayer.showImageViewBody((VipRecommendLayer) this.state[0], (VipRecommendEntity) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
		// Null is returned since the call is void.
		return null;
	}
}
