package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.runtime.internal.AroundClosure;

public class PlayerLayerGCCompleteAdvice extends AroundClosure {
	public PlayerLayerGCCompleteAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws java.lang.Throwable {
		// Checked exceptions from handleGCComplete pass through, since run declares Throwable.
		PlayerLayerCastView.handleGCComplete((PlayerLayerCastView) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
		return null;
	}
}
