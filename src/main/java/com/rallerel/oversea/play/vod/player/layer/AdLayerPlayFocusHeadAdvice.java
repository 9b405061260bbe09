/*
 * Calls AdLayer.playFocusHeadBody from an AspectJ AroundClosure's run, passing the layer, ad event
 * type and join point held in its state array.
 */
package com.rallerel.oversea.play.vod.player.layer;

import com.teltenix.ads.api.AdsListener;
import org.aspectj.runtime.internal.AroundClosure;

public class AdLayerPlayFocusHeadAdvice extends AroundClosure {
	public AdLayerPlayFocusHeadAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws java.lang.Throwable {
		AdLayer.playFocusHeadBody((AdLayer) this.state[0], (AdsListener.AdsEventType) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
		return null;
	}
}
