package com.rallerel.oversea.ralnotix.ad;

import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;

import org.aspectj.lang.JoinPoint;

/**
 * Runs RalnotixIncentiveAdIml$1.handleAdEvent for onAdListener.
 */
public class RalnotixIncentiveAdEventProceed extends b80.a_2 {

    public RalnotixIncentiveAdEventProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        // The order matches the array built in onAdListener: listener, event type, widget info,
        // join point.
        RalnotixIncentiveAdIml$1.handleAdEvent((RalnotixIncentiveAdIml$1) a[0], (AdsListener.AdsEventType) a[1], (AdWidgetInfoImp) a[2], (JoinPoint) a[3]);
        return null;
    }


}
