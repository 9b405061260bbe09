/*
 * Calls BarrageLayerOldFeedbackListener.onPraiseBody from an AspectJ AroundClosure's run, using
 * the listener and join point from its state array.
 */
package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BarrageLayer13BAdvice extends AroundClosure {
	public BarrageLayer13BAdvice(Object[] args) {
		super(args);
	}

	/**
	 * Reads state slots 0 and 1 and ignores args.
	 */
	@Override
	public Object run(Object[] args) throws java.lang.Throwable {
		// The body's result is returned through Conversions.booleanObject rather than discarded.
		return Conversions.booleanObject(BarrageLayerOldFeedbackListener.onPraiseBody((BarrageLayerOldFeedbackListener) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]));
	}
}
