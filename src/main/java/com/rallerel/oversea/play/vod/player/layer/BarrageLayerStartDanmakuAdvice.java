/*
 * Calls BarrageLayer.startDanmakuImpl from an AspectJ AroundClosure's run, with the layer and join
 * point held in its state.
 */
package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.runtime.internal.AroundClosure;

public class BarrageLayerStartDanmakuAdvice extends AroundClosure {
	public BarrageLayerStartDanmakuAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		BarrageLayer.startDanmakuImpl((BarrageLayer) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
		return null;
	}
}
