/*
 * Calls VipRecommendLayer$1.onRecommendHidden from an AspectJ AroundClosure's run, passing the
 * VipRecommendLayer$1 instance, a VipRecommendEntity and the join point from state.
 */
package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.play.vod.entity.VipRecommendEntity;
import org.aspectj.runtime.internal.AroundClosure;

public class VipRecommendLayerHiddenAdvice extends AroundClosure {
	public VipRecommendLayerHiddenAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws java.lang.Throwable {
		VipRecommendLayer$1.onRecommendHidden((VipRecommendLayer$1) this.state[0], (VipRecommendEntity) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
		// Checked exceptions from the call propagate through run.
		return null;
	}
}
