/*
 * AspectJ around-closure that, when run, returns the value of LiveHostPresenter.doStringResult. It
 * calls that method with the stored presenter, a String, state[2] passed through Conversions.h,
 * and the join point.
 */
package com.cyvenor.ui.liveroom.detail.mvp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LiveHostStringResultClosure extends AroundClosure {
    public LiveHostStringResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return LiveHostPresenter.doStringResult((LiveHostPresenter) state[0], (String) state[1], Conversions.h(state[2]), (JoinPoint) state[3]);
    }
}
