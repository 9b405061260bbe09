package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.runtime.internal.AroundClosure;

public class RemindLayerRestoreDefaultViewAdvice extends AroundClosure {
	public RemindLayerRestoreDefaultViewAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// Reads only slots 0 and 1, so any extra elements in this.state are ignored.
		RemindLayer.restoreDefaultView((RemindLayer) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
		return null;
	}
}
