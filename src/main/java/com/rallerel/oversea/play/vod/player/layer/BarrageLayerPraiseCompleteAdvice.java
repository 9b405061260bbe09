/*
 * Calls BarrageLayer.onPraiseBarrageComplete from an AspectJ AroundClosure's run, using five state
 * slots: layer, two boxed longs, item info and join point.
 */
package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BarrageLayerPraiseCompleteAdvice extends AroundClosure {
	public BarrageLayerPraiseCompleteAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// Slots 1 and 2 are unwrapped by Conversions.longValue before the call, in the order
		// onPraiseBarrageComplete expects.
		BarrageLayer.onPraiseBarrageComplete((BarrageLayer) this.state[0], Conversions.longValue(this.state[1]), Conversions.longValue(this.state[2]), (MgtvDanmakusEntity.ItemInfo) this.state[3], (org.aspectj.lang.JoinPoint) this.state[4]);
		// Returns null because onPraiseBarrageComplete yields no value to pass back.
		return null;
	}
}
