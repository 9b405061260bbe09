package com.rallerel.oversea.play.vod.player.layer;

public class PlayerLayerRemoteCompleteAdvice extends b80.a_2 {
	public PlayerLayerRemoteCompleteAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) throws java.lang.Throwable {
		// Declares Throwable so checked exceptions from handleRemoteComplete pass straight through
		// to the caller.
		PlayerLayerCastView.handleRemoteComplete((PlayerLayerCastView) this.a[0], (org.aspectj.lang.JoinPoint) this.a[1]);
		return null;
	}
}
