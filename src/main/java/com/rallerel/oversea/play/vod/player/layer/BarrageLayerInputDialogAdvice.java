package com.rallerel.oversea.play.vod.player.layer;

public class BarrageLayerInputDialogAdvice extends b80.a_2 {
	public BarrageLayerInputDialogAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) throws java.lang.Throwable {
		// The target is in slot 0 and the join point in slot 1; args goes unread.
		BarrageLayer.showInputDialogImpl((BarrageLayer) this.a[0], (org.aspectj.lang.JoinPoint) this.a[1]);
		return null;
	}
}
