package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import org.aspectj.runtime.internal.AroundClosure;

public class BarrageLayerPraiseCompleteAdvice extends AroundClosure {
	public BarrageLayerPraiseCompleteAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// Slots 1 and 2 are unwrapped by b80.e_2.n before the call, in the order
		// onPraiseBarrageComplete expects.
		BarrageLayer.onPraiseBarrageComplete((BarrageLayer) this.state[0], b80.e_2.n(this.state[1]), b80.e_2.n(this.state[2]), (MgtvDanmakusEntity.ItemInfo) this.state[3], (org.aspectj.lang.JoinPoint) this.state[4]);
		return null;
	}
}
