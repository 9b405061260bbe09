package com.rallerel.oversea.play.vod.player.layer;

public class PlayerLayerShowFreeAdvice extends b80.a_2 {
	public PlayerLayerShowFreeAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) throws java.lang.Throwable {
		// Returns the body's result through b80.e_2.a instead of null.
		return b80.e_2.a(PlayerLayer.showFreeLayout_aroundBody22((PlayerLayer) this.a[0], (org.aspectj.lang.JoinPoint) this.a[1]));
	}
}
