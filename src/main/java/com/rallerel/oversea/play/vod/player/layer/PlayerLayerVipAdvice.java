package com.rallerel.oversea.play.vod.player.layer;

public class PlayerLayerVipAdvice extends b80.a_2 {
	public PlayerLayerVipAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) throws java.lang.Throwable {
		// Slot 0 is the PlayerLayer target, and the args parameter is never read.
		PlayerLayer.handleVip_aroundBody24((PlayerLayer) this.a[0], (org.aspectj.lang.JoinPoint) this.a[1]);
		return null;
	}
}
