/*
 * Calls BarrageLayer.showInputDialogImpl from an AspectJ AroundClosure's run, reading the layer
 * and join point from its state array.
 */
package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.runtime.internal.AroundClosure;

public class BarrageLayerInputDialogAdvice extends AroundClosure {
	public BarrageLayerInputDialogAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws java.lang.Throwable {
		BarrageLayer.showInputDialogImpl((BarrageLayer) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
		return null;
	}
}
