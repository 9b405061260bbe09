package com.rallerel.oversea.play.vod.player.layer;

public class RemindLayerHideReplayViewAdvice extends b80.a_2 {
	public RemindLayerHideReplayViewAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) {
		// Only unchecked exceptions can escape here, since f declares no throws clause.
		RemindLayer.hideReplayViewIfShown((RemindLayer) this.a[0], (org.aspectj.lang.JoinPoint) this.a[1]);
		return null;
	}
}
