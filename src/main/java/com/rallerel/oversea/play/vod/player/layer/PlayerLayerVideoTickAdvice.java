package com.rallerel.oversea.play.vod.player.layer;

public class PlayerLayerVideoTickAdvice extends b80.a_2 {
	public PlayerLayerVideoTickAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) throws java.lang.Throwable {
		// Always returns null, so callers of this closure receive no tick result.
		PlayerLayer.onVideoTick_aroundBody68((PlayerLayer) this.a[0], (org.aspectj.lang.JoinPoint) this.a[1]);
		return null;
	}
}
