/*
 * Calls PlayerLayer.onVideoTick_aroundBody68 from an AspectJ AroundClosure's run, with the layer
 * and join point taken from its state array.
 */
package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.runtime.internal.AroundClosure;

public class PlayerLayerVideoTickAdvice extends AroundClosure {
	public PlayerLayerVideoTickAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws java.lang.Throwable {
		PlayerLayer.onVideoTick_aroundBody68((PlayerLayer) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
		return null;
	}
}
