/*
 * Calls AdLayer$11.onADLoadedBody from an AspectJ AroundClosure's run, taking its arguments from
 * the state array passed to the constructor.
 */
package com.rallerel.oversea.play.vod.player.layer;

import java.util.List;
import org.aspectj.runtime.internal.AroundClosure;

public class AdLayerAdLoadedAdvice extends AroundClosure {
	public AdLayerAdLoadedAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// The List cast is raw, so element types are not checked here.
		AdLayer$11.onADLoadedBody((AdLayer$11) this.state[0], (List) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
		return null;
	}
}
