/*
 * Calls PlayerLayerCastView.handleRemoteComplete from an AspectJ AroundClosure's run, with the
 * view and join point from its state array.
 */
package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.runtime.internal.AroundClosure;

public class PlayerLayerRemoteCompleteAdvice extends AroundClosure {
	public PlayerLayerRemoteCompleteAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws java.lang.Throwable {
		PlayerLayerCastView.handleRemoteComplete((PlayerLayerCastView) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
		return null;
	}
}
