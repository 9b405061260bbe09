package com.cyvenor.ui.liveroom.detail.mvp;

/**
 * AspectJ around closure that runs a woven method body of LiveHostPresenter.
 */

public class LiveHostPresenterAInvoker extends org.aspectj.runtime.internal.AroundClosure {
    /**
     * State carries the LiveHostPresenter instance in slot 0 and the join point in slot 1.
     */
    public LiveHostPresenterAInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Void body, so run returns null; the casts rely on the packing order above.
        com.cyvenor.ui.liveroom.detail.mvp.LiveHostPresenter.aroundBody0((com.cyvenor.ui.liveroom.detail.mvp.LiveHostPresenter)state[0], (org.aspectj.lang.JoinPoint)state[1]);
        return null;
    }
}
