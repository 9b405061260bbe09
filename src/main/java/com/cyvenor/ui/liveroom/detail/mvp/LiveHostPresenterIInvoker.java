package com.cyvenor.ui.liveroom.detail.mvp;

/**
 * AspectJ around closure that runs a woven method body of LiveHostPresenter.
 */

public class LiveHostPresenterIInvoker extends org.aspectj.runtime.internal.AroundClosure {
    /**
     * The state array must hold the presenter at index 0 and the join point at index 1.
     */
    public LiveHostPresenterIInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Casts follow aroundBody5's parameter order; a reordered signature needs the packed array
        // reordered too.
        com.cyvenor.ui.liveroom.detail.mvp.LiveHostPresenter.aroundBody5((com.cyvenor.ui.liveroom.detail.mvp.LiveHostPresenter)state[0], (org.aspectj.lang.JoinPoint)state[1]);
        return null;
    }
}
