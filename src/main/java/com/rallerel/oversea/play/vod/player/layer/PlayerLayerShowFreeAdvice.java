package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.runtime.internal.AroundClosure;

public class PlayerLayerShowFreeAdvice extends AroundClosure {
	public PlayerLayerShowFreeAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws java.lang.Throwable {
		// Returns the body's result through b80.e_2.a instead of null.
		return b80.e_2.a(PlayerLayer.showFreeLayout_aroundBody22((PlayerLayer) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]));
	}
}
