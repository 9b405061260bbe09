package com.rallerel.oversea.play.vod.player.layer;

public class BarrageLayerResumeDanmakuAdvice extends b80.a_2 {
	public BarrageLayerResumeDanmakuAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) {
		// Returns null, and the args parameter is ignored in favour of this.a.
		BarrageLayer.resumeDanmakuImpl((BarrageLayer) this.a[0], (org.aspectj.lang.JoinPoint) this.a[1]);
		return null;
	}
}
