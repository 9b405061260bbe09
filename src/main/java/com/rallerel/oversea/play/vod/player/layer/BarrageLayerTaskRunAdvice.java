package com.rallerel.oversea.play.vod.player.layer;

public class BarrageLayerTaskRunAdvice extends b80.a_2 {
	public BarrageLayerTaskRunAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) {
		// Slot 0 is the BarrageLayer$12$1 task instance, and slot 1 its join point.
		BarrageLayer$12$1.runAdvice((BarrageLayer$12$1) this.a[0], (org.aspectj.lang.JoinPoint) this.a[1]);
		return null;
	}
}
