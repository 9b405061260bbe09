package com.rallerel.oversea.play.vod.player.layer;

public class BarrageLayerPauseDanmakuAdvice extends b80.a_2 {
	public BarrageLayerPauseDanmakuAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) {
		// Takes the BarrageLayer from slot 0 and the join point from slot 1.
		BarrageLayer.pauseDanmakuAdvice((BarrageLayer) this.a[0], (org.aspectj.lang.JoinPoint) this.a[1]);
		return null;
	}
}
