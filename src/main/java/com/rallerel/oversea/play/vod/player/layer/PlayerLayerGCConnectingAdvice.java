package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.runtime.internal.AroundClosure;

public class PlayerLayerGCConnectingAdvice extends AroundClosure {
	public PlayerLayerGCConnectingAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// Unlike the connected and complete advices, this run declares no checked exceptions.
		PlayerLayerCastView.handleGCConnecting((PlayerLayerCastView) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
		return null;
	}
}
