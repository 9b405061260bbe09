package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.runtime.internal.AroundClosure;

public class PlayerLayerGetPointAdvice extends AroundClosure {
	public PlayerLayerGetPointAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// Slot 1 is unwrapped with b80.e_2.l, and the point is returned directly.
		return PlayerLayer.getPoint_aroundBody76((PlayerLayer) this.state[0], b80.e_2.l(this.state[1]), (org.aspectj.lang.JoinPoint) this.state[2]);
	}
}
