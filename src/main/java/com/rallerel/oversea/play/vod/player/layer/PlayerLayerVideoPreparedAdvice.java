package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.runtime.internal.AroundClosure;

public class PlayerLayerVideoPreparedAdvice extends AroundClosure {
	public PlayerLayerVideoPreparedAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws java.lang.Throwable {
		// The args parameter is ignored; the layer and join point come from this.state.
		PlayerLayer.onVideoPrepared_aroundBody20((PlayerLayer) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
		return null;
	}
}
