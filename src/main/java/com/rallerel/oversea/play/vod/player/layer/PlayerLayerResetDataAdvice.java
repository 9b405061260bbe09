package com.rallerel.oversea.play.vod.player.layer;

public class PlayerLayerResetDataAdvice extends b80.a_2 {
	public PlayerLayerResetDataAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) throws java.lang.Throwable {
		// Checked exceptions from resetData_aroundBody28 propagate because f declares Throwable.
		PlayerLayer.resetData_aroundBody28((PlayerLayer) this.a[0], (org.aspectj.lang.JoinPoint) this.a[1]);
		return null;
	}
}
