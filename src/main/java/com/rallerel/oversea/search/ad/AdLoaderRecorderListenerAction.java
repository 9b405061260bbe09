/*
 * Holds an AdLoaderRecorder$1 listener, an ads event type, the ad widget info and a join point,
 * and forwards them in that order to onAdEventAdvice when run is called; args is ignored and run
 * always returns null.
 */
package com.rallerel.oversea.search.ad;

import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the woven body of AdLoaderRecorder$1 for an ads event.
 */
public class AdLoaderRecorderListenerAction extends AroundClosure {

    public AdLoaderRecorderListenerAction(Object[] state) {
        super(state);
    }

    /**
     * run declares throws Throwable, so anything onAdEventAdvice throws reaches the caller
     * unchanged.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        AdLoaderRecorder$1.onAdEventAdvice(
                (AdLoaderRecorder$1)state[0],
                (AdsListener.AdsEventType)state[1],
                (AdWidgetInfoImp)state[2],
                (JoinPoint) state[3]
        );
        return null;
    }
}
