package com.cyvenor.ui.liveroom.detail.mvp;

/**
 * AspectJ around closure that runs the woven method body of LiveHostPresenter$6.
 */

public class LiveHostPresenter6BInvoker extends org.aspectj.runtime.internal.AroundClosure {
    /**
     * State is expected to hold the LiveHostPresenter$6 target at index 0 and the join point at
     * index 1.
     */
    public LiveHostPresenter6BInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot order must follow aroundBody1's parameters; a mismatch throws ClassCastException at
        // this cast.
        com.cyvenor.ui.liveroom.detail.mvp.LiveHostPresenter$6.aroundBody1((com.cyvenor.ui.liveroom.detail.mvp.LiveHostPresenter$6)state[0], (org.aspectj.lang.JoinPoint)state[1]);
        return null;
    }
}
