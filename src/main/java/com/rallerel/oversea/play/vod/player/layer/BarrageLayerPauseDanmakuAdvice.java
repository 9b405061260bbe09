/*
 * Calls BarrageLayer.pauseDanmakuAdvice from an AspectJ AroundClosure's run, with the layer and
 * join point from its state.
 */
package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.runtime.internal.AroundClosure;

public class BarrageLayerPauseDanmakuAdvice extends AroundClosure {
	public BarrageLayerPauseDanmakuAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		BarrageLayer.pauseDanmakuAdvice((BarrageLayer) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
		return null;
	}
}
