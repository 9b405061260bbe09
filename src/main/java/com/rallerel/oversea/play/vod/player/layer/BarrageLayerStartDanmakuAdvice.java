package com.rallerel.oversea.play.vod.player.layer;

public class BarrageLayerStartDanmakuAdvice extends b80.a_2 {
	public BarrageLayerStartDanmakuAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) {
		// Returns null whatever startDanmakuImpl does; only its side effects reach callers.
		BarrageLayer.startDanmakuImpl((BarrageLayer) this.a[0], (org.aspectj.lang.JoinPoint) this.a[1]);
		return null;
	}
}
