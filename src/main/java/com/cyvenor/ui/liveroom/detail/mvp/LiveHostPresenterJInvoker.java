package com.cyvenor.ui.liveroom.detail.mvp;

/**
 * AspectJ around closure that runs a woven method body of LiveHostPresenter and boxes its result.
 */

public class LiveHostPresenterJInvoker extends org.aspectj.runtime.internal.AroundClosure {
    /**
     * State holds the presenter at index 0 and the join point at index 1.
     */
    public LiveHostPresenterJInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Unlike the void closures, this returns e.a's result, so advice calling proceed gets a
        // value instead of null.
        return org.aspectj.b.a.e.a(com.cyvenor.ui.liveroom.detail.mvp.LiveHostPresenter.aroundBody8((com.cyvenor.ui.liveroom.detail.mvp.LiveHostPresenter)state[0], (org.aspectj.lang.JoinPoint)state[1]));
    }
}
