/*
 * Calls PlayerLayer.resetData_aroundBody28 from an AspectJ AroundClosure's run, with the layer and
 * join point from its state array.
 */
package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.runtime.internal.AroundClosure;

public class PlayerLayerResetDataAdvice extends AroundClosure {
	public PlayerLayerResetDataAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws java.lang.Throwable {
		// Checked exceptions from resetData_aroundBody28 propagate because run declares Throwable.
		PlayerLayer.resetData_aroundBody28((PlayerLayer) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
		// Returns null since resetData_aroundBody28 produces no value.
		return null;
	}
}
