package com.rallerel.oversea.play.vod.player.layer;

public class AdLayerBarrageSwitchAdvice extends b80.a_2 {
	public AdLayerBarrageSwitchAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) {
		// Unlike the void advices, this returns the body's result, passed through b80.e_2.a.
		return b80.e_2.a(AdLayer$11.isBarrageSwitchBody((AdLayer$11) this.a[0], (org.aspectj.lang.JoinPoint) this.a[1]));
	}
}
