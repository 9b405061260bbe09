package com.rallerel.oversea.play.vod.player.layer;

public class BarrageLayerDanmakuLinesAutoAdvice extends b80.a_2 {
	public BarrageLayerDanmakuLinesAutoAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) {
		// Always returns null once onSetDanmakuLinesAuto returns normally.
		BarrageLayer.onSetDanmakuLinesAuto((BarrageLayer) this.a[0], (org.aspectj.lang.JoinPoint) this.a[1]);
		return null;
	}
}
