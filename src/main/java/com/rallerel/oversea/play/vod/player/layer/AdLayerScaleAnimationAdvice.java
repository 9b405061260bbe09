/*
 * Calls AdLayer.scaleAnimationBody from an AspectJ AroundClosure's run, passing the layer, a boxed
 * flag and the join point from its state array.
 */
package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AdLayerScaleAnimationAdvice extends AroundClosure {
	public AdLayerScaleAnimationAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// Slot 1 is unwrapped with Conversions.booleanValue before it reaches scaleAnimationBody.
		AdLayer.scaleAnimationBody((AdLayer) this.state[0], Conversions.booleanValue(this.state[1]), (org.aspectj.lang.JoinPoint) this.state[2]);
		// Returns null since the body yields nothing.
		return null;
	}
}
