/*
 * Calls PlayerLayer.jumpInPlay_aroundBody74 from an AspectJ AroundClosure's run, with the layer
 * and join point held in its state array.
 */
package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.runtime.internal.AroundClosure;

public class PlayerLayerJumpInPlayAdvice extends AroundClosure {
	public PlayerLayerJumpInPlayAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws java.lang.Throwable {
		PlayerLayer.jumpInPlay_aroundBody74((PlayerLayer) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
		return null;
	}
}
