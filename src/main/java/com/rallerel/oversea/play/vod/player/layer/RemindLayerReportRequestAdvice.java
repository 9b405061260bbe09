package com.rallerel.oversea.play.vod.player.layer;

public class RemindLayerReportRequestAdvice extends b80.a_2 {
	public RemindLayerReportRequestAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) {
		// Slot 1 is cast to String, and any other type throws ClassCastException.
		RemindLayer.sendReportRequest((RemindLayer) this.a[0], (java.lang.String) this.a[1], (org.aspectj.lang.JoinPoint) this.a[2]);
		return null;
	}
}
