package com.rallerel.oversea.play.vod.player.layer;

public class BarrageLayerSwitchOpenAdvice extends b80.a_2 {
	public BarrageLayerSwitchOpenAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) throws java.lang.Throwable {
		// Checked exceptions from handleSwitchOpen escape unchanged because f declares Throwable.
		BarrageLayer.handleSwitchOpen((BarrageLayer) this.a[0], (org.aspectj.lang.JoinPoint) this.a[1]);
		return null;
	}
}
