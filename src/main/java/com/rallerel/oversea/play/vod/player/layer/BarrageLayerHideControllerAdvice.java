/*
 * Calls BarrageLayer.hideControllerAndShowInput from an AspectJ AroundClosure's run, taking the
 * layer and join point from its state array.
 */
package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.runtime.internal.AroundClosure;

public class BarrageLayerHideControllerAdvice extends AroundClosure {
	public BarrageLayerHideControllerAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws java.lang.Throwable {
		// Checked exceptions from hideControllerAndShowInput propagate, since run declares
		// Throwable.
		BarrageLayer.hideControllerAndShowInput((BarrageLayer) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
		// Always null, because the wrapped call returns nothing.
		return null;
	}
}
