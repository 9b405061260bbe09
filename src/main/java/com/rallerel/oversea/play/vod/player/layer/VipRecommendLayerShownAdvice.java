/*
 * Calls VipRecommendLayer$1.onRecommendShown from an AspectJ AroundClosure's run, passing the
 * VipRecommendLayer$1 instance, a VipRecommendEntity and the join point from state.
 */
package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.play.vod.entity.VipRecommendEntity;
import org.aspectj.runtime.internal.AroundClosure;

public class VipRecommendLayerShownAdvice extends AroundClosure {
	public VipRecommendLayerShownAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		VipRecommendLayer$1.onRecommendShown((VipRecommendLayer$1) this.state[0], (VipRecommendEntity) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
		// Returns null because the call is void.
		return null;
	}
}
