package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;

public class BarrageLayerPraiseCompleteAdvice extends b80.a_2 {
	public BarrageLayerPraiseCompleteAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) {
		// Slots 1 and 2 are unwrapped by b80.e_2.n before the call, in the order
		// onPraiseBarrageComplete expects.
		BarrageLayer.onPraiseBarrageComplete((BarrageLayer) this.a[0], b80.e_2.n(this.a[1]), b80.e_2.n(this.a[2]), (MgtvDanmakusEntity.ItemInfo) this.a[3], (org.aspectj.lang.JoinPoint) this.a[4]);
		return null;
	}
}
