package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.runtime.internal.AroundClosure;

public class RemindLayerHideReplayViewAdvice extends AroundClosure {
	public RemindLayerHideReplayViewAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// Only unchecked exceptions can escape here, since run declares no throws clause.
		RemindLayer.hideReplayViewIfShown((RemindLayer) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
		return null;
	}
}
