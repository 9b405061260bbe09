/*
 * Keeps the fragment, Bundle and join point in AroundClosure state, in that order, and passes them
 * to LiveGiftFragment.giftBundleAroundBody on run, ignoring run's own array.
 */
package com.cyvenor.ui.liveroom.detail.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure that invokes the woven body taking a bundle.
 */
public class GiftBundleAdvice extends AroundClosure {
    public GiftBundleAdvice(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        LiveGiftFragment.giftBundleAroundBody((LiveGiftFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
