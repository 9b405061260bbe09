package com.rallerel.oversea.play.vod.player.layer;

public class PlayerLayerGCConnectedAdvice extends b80.a_2 {
	public PlayerLayerGCConnectedAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) throws java.lang.Throwable {
		// Slot 0 must hold the PlayerLayerCastView instance and slot 1 the join point.
		PlayerLayerCastView.handleGCConnected((PlayerLayerCastView) this.a[0], (org.aspectj.lang.JoinPoint) this.a[1]);
		return null;
	}
}
