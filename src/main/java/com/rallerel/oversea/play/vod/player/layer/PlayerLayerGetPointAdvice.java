package com.rallerel.oversea.play.vod.player.layer;

public class PlayerLayerGetPointAdvice extends b80.a_2 {
	public PlayerLayerGetPointAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) {
		// Slot 1 is unwrapped with b80.e_2.l, and the point is returned directly.
		return PlayerLayer.getPoint_aroundBody76((PlayerLayer) this.a[0], b80.e_2.l(this.a[1]), (org.aspectj.lang.JoinPoint) this.a[2]);
	}
}
