package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.runtime.internal.AroundClosure;

public class BarrageLayerResumeDanmakuAdvice extends AroundClosure {
	public BarrageLayerResumeDanmakuAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// Returns null, and the args parameter is ignored in favour of this.state.
		BarrageLayer.resumeDanmakuImpl((BarrageLayer) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
		return null;
	}
}
