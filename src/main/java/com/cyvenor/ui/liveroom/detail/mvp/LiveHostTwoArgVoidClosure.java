/*
 * AspectJ around-closure that, when run, calls LiveHostPresenter.doTwoArgVoidAction with the
 * stored presenter, state[1] through Conversions.b, state[2] through Conversions.a, and the join
 * point, then returns null.
 */
package com.cyvenor.ui.liveroom.detail.mvp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LiveHostTwoArgVoidClosure extends AroundClosure {
    public LiveHostTwoArgVoidClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        LiveHostPresenter.doTwoArgVoidAction((LiveHostPresenter) state[0], Conversions.b(state[1]), Conversions.a(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
