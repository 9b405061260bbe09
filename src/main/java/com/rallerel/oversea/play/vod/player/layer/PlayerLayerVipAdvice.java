/*
 * Calls PlayerLayer.handleVip_aroundBody24 from an AspectJ AroundClosure's run, with the layer and
 * join point taken from its state array.
 */
package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.runtime.internal.AroundClosure;

public class PlayerLayerVipAdvice extends AroundClosure {
	public PlayerLayerVipAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws java.lang.Throwable {
		PlayerLayer.handleVip_aroundBody24((PlayerLayer) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
		return null;
	}
}
