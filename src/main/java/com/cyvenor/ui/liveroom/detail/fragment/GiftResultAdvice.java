/*
 * Keeps the fragment and join point in AroundClosure state; run calls
 * LiveGiftFragment.giftResultAroundBody and returns its result passed through Conversions.a rather
 * than null.
 */
package com.cyvenor.ui.liveroom.detail.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-closure that invokes a woven body and boxes its result.
 */
public class GiftResultAdvice extends AroundClosure {
    public GiftResultAdvice(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        return Conversions.a(LiveGiftFragment.giftResultAroundBody((LiveGiftFragment) state[0], (JoinPoint) state[1]));
    }
}
