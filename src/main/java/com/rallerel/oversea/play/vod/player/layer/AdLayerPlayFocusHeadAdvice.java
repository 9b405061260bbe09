package com.rallerel.oversea.play.vod.player.layer;

import com.teltenix.ads.api.AdsListener;

public class AdLayerPlayFocusHeadAdvice extends b80.a_2 {
	public AdLayerPlayFocusHeadAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) throws java.lang.Throwable {
		// Slot 1 carries the AdsListener.AdsEventType for playFocusHeadBody, and a null passes the
		// cast.
		AdLayer.playFocusHeadBody((AdLayer) this.a[0], (AdsListener.AdsEventType) this.a[1], (org.aspectj.lang.JoinPoint) this.a[2]);
		return null;
	}
}
