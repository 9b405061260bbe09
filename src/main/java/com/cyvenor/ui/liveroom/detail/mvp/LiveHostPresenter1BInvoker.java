package com.cyvenor.ui.liveroom.detail.mvp;

/**
 * AspectJ around closure that runs the woven method body of LiveHostPresenter$1.
 */

public class LiveHostPresenter1BInvoker extends org.aspectj.runtime.internal.AroundClosure {
    /**
     * State holds the LiveHostPresenter$1 instance at index 0 and the join point at index 1.
     */
    public LiveHostPresenter1BInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The order must match aroundBody1's parameters, and the void body makes run always return
        // null.
        com.cyvenor.ui.liveroom.detail.mvp.LiveHostPresenter$1.aroundBody1((com.cyvenor.ui.liveroom.detail.mvp.LiveHostPresenter$1)state[0], (org.aspectj.lang.JoinPoint)state[1]);
        return null;
    }
}
