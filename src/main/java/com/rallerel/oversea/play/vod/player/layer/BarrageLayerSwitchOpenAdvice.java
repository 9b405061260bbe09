package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.runtime.internal.AroundClosure;

public class BarrageLayerSwitchOpenAdvice extends AroundClosure {
	public BarrageLayerSwitchOpenAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws java.lang.Throwable {
		// Checked exceptions from handleSwitchOpen escape unchanged because run declares Throwable.
		BarrageLayer.handleSwitchOpen((BarrageLayer) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
		return null;
	}
}
