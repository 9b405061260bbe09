package com.cyvenor.ui.liveroom.detail.mvp;

/**
 * AspectJ around closure that runs a woven method body of LiveHostPresenter.
 */

public class LiveHostPresenterFInvoker extends org.aspectj.runtime.internal.AroundClosure {
    /**
     * Expected state layout is the LiveHostPresenter instance at index 0 and the join point at
     * index 1.
     */
    public LiveHostPresenterFInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // aroundBody2 returns nothing, so advice calling proceed receives null from run.
        com.cyvenor.ui.liveroom.detail.mvp.LiveHostPresenter.aroundBody2((com.cyvenor.ui.liveroom.detail.mvp.LiveHostPresenter)state[0], (org.aspectj.lang.JoinPoint)state[1]);
        return null;
    }
}
