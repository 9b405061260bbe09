package com.rallerel.oversea.play.vod.player.layer;

public class PlayerLayerGCProgressAdvice extends b80.a_2 {
	public PlayerLayerGCProgressAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) {
		// With no throws clause, only unchecked exceptions can escape this call.
		PlayerLayerCastView.handleGCProgressUpdate((PlayerLayerCastView) this.a[0], (org.aspectj.lang.JoinPoint) this.a[1]);
		return null;
	}
}
