package com.rallerel.oversea.play.vod.player.layer;

public class BarrageLayerSwitchCloseAdvice extends b80.a_2 {
	public BarrageLayerSwitchCloseAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) {
		// Unlike the switch-open advice, f here declares no checked exceptions.
		BarrageLayer.handleSwitchClose((BarrageLayer) this.a[0], (org.aspectj.lang.JoinPoint) this.a[1]);
		return null;
	}
}
