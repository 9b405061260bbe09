/*
 * Calls PlayerLayerCastView.handleGCProgressUpdate from an AspectJ AroundClosure's run, with the
 * view and join point from its state array.
 */
package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.runtime.internal.AroundClosure;

public class PlayerLayerGCProgressAdvice extends AroundClosure {
	public PlayerLayerGCProgressAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		PlayerLayerCastView.handleGCProgressUpdate((PlayerLayerCastView) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
		return null;
	}
}
