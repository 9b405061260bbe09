package com.rallerel.oversea.play.vod.player.layer;

import java.util.List;

public class AdLayerAdLoadedAdvice extends b80.a_2 {
	public AdLayerAdLoadedAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) {
		// Slot 1 is cast to a raw List, so element types go unchecked here.
		AdLayer$11.onADLoadedBody((AdLayer$11) this.a[0], (List) this.a[1], (org.aspectj.lang.JoinPoint) this.a[2]);
		return null;
	}
}
