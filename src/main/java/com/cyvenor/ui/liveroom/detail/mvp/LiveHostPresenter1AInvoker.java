package com.cyvenor.ui.liveroom.detail.mvp;

/**
 * AspectJ around closure that runs the woven method body of LiveHostPresenter$1.
 */

public class LiveHostPresenter1AInvoker extends org.aspectj.runtime.internal.AroundClosure {
    /**
     * Closure state layout: state[0] is the LiveHostPresenter$1 instance and state[1] the join
     * point, matching aroundBody0's parameters.
     */
    public LiveHostPresenter1AInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Casts depend on that slot order; changing aroundBody0's signature requires changing the
        // array the woven call site packs.
        com.cyvenor.ui.liveroom.detail.mvp.LiveHostPresenter$1.aroundBody0((com.cyvenor.ui.liveroom.detail.mvp.LiveHostPresenter$1)state[0], (org.aspectj.lang.JoinPoint)state[1]);
        return null;
    }
}
