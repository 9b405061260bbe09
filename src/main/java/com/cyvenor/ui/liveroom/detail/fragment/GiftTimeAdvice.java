/*
 * Keeps the fragment, a value and the join point in AroundClosure state; run converts slot 1 with
 * Conversions.h, then calls LiveGiftFragment.giftTimeCountDownAroundBody and returns null.
 */
package com.cyvenor.ui.liveroom.detail.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-closure that invokes the woven body taking an unboxed value.
 */
public class GiftTimeAdvice extends AroundClosure {
    public GiftTimeAdvice(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        LiveGiftFragment.giftTimeCountDownAroundBody((LiveGiftFragment) state[0], Conversions.h(state[1]),
                (JoinPoint) state[2]);
        return null;
    }
}
