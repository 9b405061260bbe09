package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;

public class BarrageLayerSourceFinishAdvice extends b80.a_2 {
	public BarrageLayerSourceFinishAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) throws java.lang.Throwable {
		// Slot 1 holds the PlayAuthEntity; a null there passes the cast and reaches
		// onSourceFinishImpl as null.
		BarrageLayer.onSourceFinishImpl((BarrageLayer) this.a[0], (PlayAuthEntity) this.a[1], (org.aspectj.lang.JoinPoint) this.a[2]);
		return null;
	}
}
