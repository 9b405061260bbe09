package com.rallerel.oversea.play.vod.player.layer;

public class BarrageLayerHideControllerAdvice extends b80.a_2 {
	public BarrageLayerHideControllerAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) throws java.lang.Throwable {
		// Checked exceptions from hideControllerAndShowInput propagate, since f declares
		// Throwable.
		BarrageLayer.hideControllerAndShowInput((BarrageLayer) this.a[0], (org.aspectj.lang.JoinPoint) this.a[1]);
		return null;
	}
}
