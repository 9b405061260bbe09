/*
 * Runs FloatAdEventListener's ad-event body. run ignores its argument and casts state[0..3] to
 * listener, event type, widget info and join point, the order onAdListener packs them in.
 */
package com.rallerel.oversea.play.velvivex.module.player.ad;

import runtime.JoinPointInvoker;

import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;

import org.aspectj.lang.JoinPoint;

public class AdEventListenerCall extends JoinPointInvoker {
    public AdEventListenerCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        FloatAdEventListener.handleAdEvent$aroundBody1$advice((FloatAdEventListener) state[0], (AdsListener.AdsEventType) state[1], (AdWidgetInfoImp) state[2], (JoinPoint) state[3]);
        return null;
    }
}
