package com.rallerel.oversea.play.vod.player.layer;

public class BarrageLayerKeywordsFilterAdvice extends b80.a_2 {
	public BarrageLayerKeywordsFilterAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) {
		// Unchecked exceptions from initKeywordsFilter propagate; f has no throws clause for
		// checked ones.
		BarrageLayer.initKeywordsFilter((BarrageLayer) this.a[0], (org.aspectj.lang.JoinPoint) this.a[1]);
		return null;
	}
}
