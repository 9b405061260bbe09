package com.rallerel.oversea.play.vod.player.layer;

public class BarrageLayer13BAdvice extends b80.a_2 {
	public BarrageLayer13BAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) throws java.lang.Throwable {
		// The body's result is returned through b80.e_2.a rather than discarded.
		return b80.e_2.a(BarrageLayerOldFeedbackListener.onPraiseBody((BarrageLayerOldFeedbackListener) this.a[0], (org.aspectj.lang.JoinPoint) this.a[1]));
	}
}
