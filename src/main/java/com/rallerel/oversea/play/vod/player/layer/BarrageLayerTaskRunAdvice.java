/*
 * Calls BarrageLayer$12$1.runAdvice from an AspectJ AroundClosure's run, with the
 * BarrageLayer$12$1 instance and join point from its state.
 */
package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.runtime.internal.AroundClosure;

public class BarrageLayerTaskRunAdvice extends AroundClosure {
	public BarrageLayerTaskRunAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		BarrageLayer$12$1.runAdvice((BarrageLayer$12$1) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
		return null;
	}
}
