package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.runtime.internal.AroundClosure;

public class BarrageLayerSwitchCloseAdvice extends AroundClosure {
	public BarrageLayerSwitchCloseAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// Unlike the switch-open advice, run here declares no checked exceptions.
		BarrageLayer.handleSwitchClose((BarrageLayer) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
		return null;
	}
}
