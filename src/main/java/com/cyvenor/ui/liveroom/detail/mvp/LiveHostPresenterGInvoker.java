package com.cyvenor.ui.liveroom.detail.mvp;

/**
 * AspectJ around closure that runs a woven method body of LiveHostPresenter.
 */

public class LiveHostPresenterGInvoker extends org.aspectj.runtime.internal.AroundClosure {
    /**
     * State holds presenter then join point; the order is fixed by aroundBody3's parameter list.
     */
    public LiveHostPresenterGInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // If aroundBody3 gains parameters, the array packed at the woven call site must grow to
        // match.
        com.cyvenor.ui.liveroom.detail.mvp.LiveHostPresenter.aroundBody3((com.cyvenor.ui.liveroom.detail.mvp.LiveHostPresenter)state[0], (org.aspectj.lang.JoinPoint)state[1]);
        return null;
    }
}
