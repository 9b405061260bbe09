package com.rallerel.oversea.play.vod.player.layer;

public class PlayerLayerNextVideoAdvice extends b80.a_2 {
	public PlayerLayerNextVideoAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) throws java.lang.Throwable {
		// The answer from needShowNextVideoNotify_aroundBody70 is returned through b80.e_2.a, not
		// dropped.
		return b80.e_2.a(PlayerLayer.needShowNextVideoNotify_aroundBody70((PlayerLayer) this.a[0], (org.aspectj.lang.JoinPoint) this.a[1]));
	}
}
