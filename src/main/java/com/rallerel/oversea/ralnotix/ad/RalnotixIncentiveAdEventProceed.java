/*
 * Closure through which the try-catch aspect runs the incentive ad listener's event body, carrying
 * the SDK event and its widget info.
 */
package com.rallerel.oversea.ralnotix.ad;

import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs RalnotixIncentiveAdIml$1.handleAdEvent for onAdListener.
 */
public class RalnotixIncentiveAdEventProceed extends AroundClosure {

    public RalnotixIncentiveAdEventProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // State order is listener, event type, widget info, join point, matching the array built
        // in onAdListener.
        RalnotixIncentiveAdIml$1.handleAdEvent((RalnotixIncentiveAdIml$1) state[0], (AdsListener.AdsEventType) state[1], (AdWidgetInfoImp) state[2], (JoinPoint) state[3]);
        return null;
    }


}
