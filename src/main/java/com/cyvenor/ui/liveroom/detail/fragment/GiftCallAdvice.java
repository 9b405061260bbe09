/*
 * Keeps the fragment and join point in AroundClosure state and passes them to
 * LiveGiftFragment.giftCallbackAroundBody on run; run's own array is not read.
 */
package com.cyvenor.ui.liveroom.detail.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure that invokes a woven body without extra arguments.
 */
public class GiftCallAdvice extends AroundClosure {
    public GiftCallAdvice(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        LiveGiftFragment.giftCallbackAroundBody((LiveGiftFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
