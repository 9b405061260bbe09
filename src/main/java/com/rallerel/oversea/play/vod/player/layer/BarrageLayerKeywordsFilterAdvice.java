package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.runtime.internal.AroundClosure;

public class BarrageLayerKeywordsFilterAdvice extends AroundClosure {
	public BarrageLayerKeywordsFilterAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// Unchecked exceptions from initKeywordsFilter propagate; run has no throws clause for
		// checked ones.
		BarrageLayer.initKeywordsFilter((BarrageLayer) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
		return null;
	}
}
