package com.cyvenor.ui.liveroom.detail.mvp;

/**
 * AspectJ around closure that runs a woven method body of LiveHostPresenter taking a list.
 */

public class LiveHostPresenterListInvoker extends org.aspectj.runtime.internal.AroundClosure {
    /**
     * State layout: presenter at 0, list at 1, a value passed through e.h at 2, join point at 3.
     */
    public LiveHostPresenterListInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // All four slots must be packed in this order; the join point sits last, at index 3.
        com.cyvenor.ui.liveroom.detail.mvp.LiveHostPresenter.aroundBody7((com.cyvenor.ui.liveroom.detail.mvp.LiveHostPresenter)state[0], (java.util.List)state[1], org.aspectj.runtime.internal.Conversions.booleanValue(state[2]), (org.aspectj.lang.JoinPoint)state[3]);
        return null;
    }
}
