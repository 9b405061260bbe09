package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.runtime.internal.AroundClosure;

public class AdLayerScaleAnimationAdvice extends AroundClosure {
	public AdLayerScaleAnimationAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// Slot 1 is unwrapped with b80.e_2.b before it reaches scaleAnimationBody.
		AdLayer.scaleAnimationBody((AdLayer) this.state[0], b80.e_2.b(this.state[1]), (org.aspectj.lang.JoinPoint) this.state[2]);
		return null;
	}
}
