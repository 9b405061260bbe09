package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PlayerLayerGetPointAdvice extends AroundClosure {
	public PlayerLayerGetPointAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// Slot 1 is unwrapped with Conversions.intValue, and the point is returned directly.
		return PlayerLayer.getPoint_aroundBody76((PlayerLayer) this.state[0], Conversions.intValue(this.state[1]), (org.aspectj.lang.JoinPoint) this.state[2]);
	}
}
