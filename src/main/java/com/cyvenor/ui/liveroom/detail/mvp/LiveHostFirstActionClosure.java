/*
 * AspectJ around-closure that, when run, calls LiveHostPresenter.doFirstAction with the stored
 * presenter and join point and returns null.
 */
package com.cyvenor.ui.liveroom.detail.mvp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LiveHostFirstActionClosure extends AroundClosure {
    public LiveHostFirstActionClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        LiveHostPresenter.doFirstAction((LiveHostPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
