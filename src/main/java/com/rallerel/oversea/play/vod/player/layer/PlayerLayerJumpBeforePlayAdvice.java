/*
 * Calls PlayerLayer.jumpBeforePlay_aroundBody72 from an AspectJ AroundClosure's run, with the
 * layer and join point from state; checked exceptions may propagate.
 */
package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.runtime.internal.AroundClosure;

public class PlayerLayerJumpBeforePlayAdvice extends AroundClosure {
	public PlayerLayerJumpBeforePlayAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws java.lang.Throwable {
		PlayerLayer.jumpBeforePlay_aroundBody72((PlayerLayer) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
		return null;
	}
}
