package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;

public class PlayerLayerJustLookAdvice extends b80.a_2 {
	public PlayerLayerJustLookAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) throws java.lang.Throwable {
		// Slot 1 is the PlayAuthEntity given to justLook_aroundBody26, and a null entity passes
		// the cast.
		PlayerLayer.justLook_aroundBody26((PlayerLayer) this.a[0], (PlayAuthEntity) this.a[1], (org.aspectj.lang.JoinPoint) this.a[2]);
		return null;
	}
}
