package com.rallerel.oversea.play.vod.player.layer;

public class AdLayerScaleAnimationAdvice extends b80.a_2 {
	public AdLayerScaleAnimationAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) {
		// Slot 1 is unwrapped with b80.e_2.b before it reaches scaleAnimationBody.
		AdLayer.scaleAnimationBody((AdLayer) this.a[0], b80.e_2.b(this.a[1]), (org.aspectj.lang.JoinPoint) this.a[2]);
		return null;
	}
}
