/*
 * Calls PlayerLayer.showFreeLayout_aroundBody22 from an AspectJ AroundClosure's run and returns
 * its boolean boxed, reading the layer and join point from state.
 */
package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PlayerLayerShowFreeAdvice extends AroundClosure {
	public PlayerLayerShowFreeAdvice(Object[] args) {
		super(args);
	}

	/**
	 * The args parameter is unused here.
	 */
	@Override
	public Object run(Object[] args) throws java.lang.Throwable {
		// Returns the body's result through Conversions.booleanObject instead of null.
		return Conversions.booleanObject(PlayerLayer.showFreeLayout_aroundBody22((PlayerLayer) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]));
	}
}
