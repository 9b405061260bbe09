package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.runtime.internal.AroundClosure;

public class PlayerLayerGCConnectedAdvice extends AroundClosure {
	public PlayerLayerGCConnectedAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws java.lang.Throwable {
		// Slot 0 must hold the PlayerLayerCastView instance and slot 1 the join point.
		PlayerLayerCastView.handleGCConnected((PlayerLayerCastView) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
		return null;
	}
}
