package com.rallerel.oversea.play.vod.player.layer;

public class PlayerLayerGCCompleteAdvice extends b80.a_2 {
	public PlayerLayerGCCompleteAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) throws java.lang.Throwable {
		// Checked exceptions from handleGCComplete pass through, since f declares Throwable.
		PlayerLayerCastView.handleGCComplete((PlayerLayerCastView) this.a[0], (org.aspectj.lang.JoinPoint) this.a[1]);
		return null;
	}
}
