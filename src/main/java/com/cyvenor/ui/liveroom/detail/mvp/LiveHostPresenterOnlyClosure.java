/*
 * AspectJ around-closure that, when run, calls LiveHostPresenter.doPresenterOnlyAction with the
 * stored presenter and join point, then returns null.
 */
package com.cyvenor.ui.liveroom.detail.mvp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LiveHostPresenterOnlyClosure extends AroundClosure {
    public LiveHostPresenterOnlyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        LiveHostPresenter.doPresenterOnlyAction((LiveHostPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
