package com.cyvenor.ui.liveroom.detail.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Unlike the void closures, run returns tabBody's result as is, with no boxing step.
 */
public class LiveLandScapeTabClosure extends AroundClosure {
    public LiveLandScapeTabClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        return LiveLandScapeTabeAdpater.tabBody((LiveLandScapeTabeAdpater) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
    }
}
