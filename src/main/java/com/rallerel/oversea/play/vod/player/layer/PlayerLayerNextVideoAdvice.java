/*
 * Calls PlayerLayer.needShowNextVideoNotify_aroundBody70 from an AspectJ AroundClosure's run and
 * hands back its boolean boxed, reading the layer and join point from state.
 */
package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PlayerLayerNextVideoAdvice extends AroundClosure {
	public PlayerLayerNextVideoAdvice(Object[] args) {
		super(args);
	}

	/**
	 * The args parameter is unused; both inputs come from this.state.
	 */
	@Override
	public Object run(Object[] args) throws java.lang.Throwable {
		// The answer from needShowNextVideoNotify_aroundBody70 is returned through Conversions.booleanObject, not
		// dropped.
		return Conversions.booleanObject(PlayerLayer.needShowNextVideoNotify_aroundBody70((PlayerLayer) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]));
	}
}
