package com.rallerel.oversea.play.vod.player.layer;

public class PlayerLayerJumpBeforePlayAdvice extends b80.a_2 {
	public PlayerLayerJumpBeforePlayAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) throws java.lang.Throwable {
		// Any value from jumpBeforePlay_aroundBody72 is discarded, and null is returned.
		PlayerLayer.jumpBeforePlay_aroundBody72((PlayerLayer) this.a[0], (org.aspectj.lang.JoinPoint) this.a[1]);
		return null;
	}
}
