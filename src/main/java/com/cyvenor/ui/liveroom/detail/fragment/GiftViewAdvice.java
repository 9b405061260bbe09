/*
 * Keeps the fragment, clicked View and join point in AroundClosure state, in that order, and
 * passes them to LiveGiftFragment.giftViewClickAroundBody on run.
 */
package com.cyvenor.ui.liveroom.detail.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure that invokes the woven body taking a view.
 */
public class GiftViewAdvice extends AroundClosure {
    public GiftViewAdvice(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        LiveGiftFragment.giftViewClickAroundBody((LiveGiftFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
