package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AdLayerBarrageSwitchAdvice extends AroundClosure {
	public AdLayerBarrageSwitchAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// Unlike the void advices, this returns the body's result, passed through Conversions.booleanObject.
		return Conversions.booleanObject(AdLayer$11.isBarrageSwitchBody((AdLayer$11) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]));
	}
}
