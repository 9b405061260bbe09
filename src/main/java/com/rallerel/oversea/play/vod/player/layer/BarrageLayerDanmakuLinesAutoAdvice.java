/*
 * Calls BarrageLayer.onSetDanmakuLinesAuto from an AspectJ AroundClosure's run, taking the layer
 * and join point from its state array.
 */
package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.runtime.internal.AroundClosure;

public class BarrageLayerDanmakuLinesAutoAdvice extends AroundClosure {
	public BarrageLayerDanmakuLinesAutoAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		BarrageLayer.onSetDanmakuLinesAuto((BarrageLayer) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
		return null;
	}
}
