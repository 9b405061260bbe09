package com.cyvenor.ui.liveroom.detail.mvp;

/**
 * AspectJ around closure that runs a woven method body of LiveHostPresenter.
 */

public class LiveHostPresenterHInvoker extends org.aspectj.runtime.internal.AroundClosure {
    /**
     * Slot 0 holds the LiveHostPresenter target and slot 1 the join point for aroundBody4.
     */
    public LiveHostPresenterHInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Void body, so run returns null, and a mismatched slot order throws ClassCastException
        // here.
        com.cyvenor.ui.liveroom.detail.mvp.LiveHostPresenter.aroundBody4((com.cyvenor.ui.liveroom.detail.mvp.LiveHostPresenter)state[0], (org.aspectj.lang.JoinPoint)state[1]);
        return null;
    }
}
