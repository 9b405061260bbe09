/*
 * Calls PlayerLayer.justLook_aroundBody26 from an AspectJ AroundClosure's run, passing the layer,
 * a PlayAuthEntity and the join point from its state.
 */
package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerLayerJustLookAdvice extends AroundClosure {
	public PlayerLayerJustLookAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws java.lang.Throwable {
		PlayerLayer.justLook_aroundBody26((PlayerLayer) this.state[0], (PlayAuthEntity) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
		// Null is returned since the call is void.
		return null;
	}
}
