/*
 * Keeps the fragment, Configuration and join point in AroundClosure state and forwards them to
 * LiveGiftFragment.configurationChangedAroundBody on run; they must sit at slots 0, 1 and 2 or the
 * casts throw ClassCastException.
 */
package com.cyvenor.ui.liveroom.detail.fragment;

import android.content.res.Configuration;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure that invokes the woven body taking a configuration.
 */
public class GiftConfigurationAdvice extends AroundClosure {
    public GiftConfigurationAdvice(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        LiveGiftFragment.configurationChangedAroundBody((LiveGiftFragment) state[0], (Configuration) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
