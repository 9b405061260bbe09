package com.cyvenor.ui.liveroom.detail.mvp;

/**
 * AspectJ around closure that runs a woven method body of LiveHostPresenter taking a string.
 */

public class LiveHostPresenterStringInvoker extends org.aspectj.runtime.internal.AroundClosure {
    /**
     * State layout: presenter at 0, string at 1, a value passed through e.b at 2, join point at 3.
     */
    public LiveHostPresenterStringInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot order must match aroundBody10's parameters exactly, with the join point packed
        // last.
        com.cyvenor.ui.liveroom.detail.mvp.LiveHostPresenter.aroundBody10((com.cyvenor.ui.liveroom.detail.mvp.LiveHostPresenter)state[0], (java.lang.String)state[1], org.aspectj.runtime.internal.Conversions.longValue(state[2]), (org.aspectj.lang.JoinPoint)state[3]);
        return null;
    }
}
