package com.rallerel.oversea.play.vod.player.layer;

public class RemindLayerRestoreDefaultViewAdvice extends b80.a_2 {
	public RemindLayerRestoreDefaultViewAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) {
		// Reads only slots 0 and 1, so any extra elements in this.a are ignored.
		RemindLayer.restoreDefaultView((RemindLayer) this.a[0], (org.aspectj.lang.JoinPoint) this.a[1]);
		return null;
	}
}
