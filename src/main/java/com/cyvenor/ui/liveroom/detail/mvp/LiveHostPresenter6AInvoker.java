package com.cyvenor.ui.liveroom.detail.mvp;

/**
 * AspectJ around closure that runs the woven method body of LiveHostPresenter$6.
 */

public class LiveHostPresenter6AInvoker extends org.aspectj.runtime.internal.AroundClosure {
    /**
     * State layout is the LiveHostPresenter$6 instance at index 0, then the join point at index 1.
     */
    public LiveHostPresenter6AInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The body returns nothing, so proceed through this closure yields null to the advice.
        com.cyvenor.ui.liveroom.detail.mvp.LiveHostPresenter$6.aroundBody0((com.cyvenor.ui.liveroom.detail.mvp.LiveHostPresenter$6)state[0], (org.aspectj.lang.JoinPoint)state[1]);
        return null;
    }
}
