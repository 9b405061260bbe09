package com.rallerel.oversea.play.vod.player.layer;

public class PlayerLayerJumpInPlayAdvice extends b80.a_2 {
	public PlayerLayerJumpInPlayAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) throws java.lang.Throwable {
		// Slot 0 must be a PlayerLayer, or the cast throws ClassCastException.
		PlayerLayer.jumpInPlay_aroundBody74((PlayerLayer) this.a[0], (org.aspectj.lang.JoinPoint) this.a[1]);
		return null;
	}
}
