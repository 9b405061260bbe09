package com.rallerel.oversea.play.vod.player.layer;

public class PlayerLayerGCConnectingAdvice extends b80.a_2 {
	public PlayerLayerGCConnectingAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) {
		// Unlike the connected and complete advices, this f declares no checked exceptions.
		PlayerLayerCastView.handleGCConnecting((PlayerLayerCastView) this.a[0], (org.aspectj.lang.JoinPoint) this.a[1]);
		return null;
	}
}
