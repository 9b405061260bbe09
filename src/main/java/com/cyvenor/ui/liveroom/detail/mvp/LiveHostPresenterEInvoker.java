package com.cyvenor.ui.liveroom.detail.mvp;

/**
 * AspectJ around closure that runs a woven method body of LiveHostPresenter.
 */

public class LiveHostPresenterEInvoker extends org.aspectj.runtime.internal.AroundClosure {
    /**
     * The state array must be presenter first, then join point, mirroring aroundBody1's two
     * parameters.
     */
    public LiveHostPresenterEInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // A wrong slot order surfaces here as a ClassCastException rather than at the packing
        // site.
        com.cyvenor.ui.liveroom.detail.mvp.LiveHostPresenter.aroundBody1((com.cyvenor.ui.liveroom.detail.mvp.LiveHostPresenter)state[0], (org.aspectj.lang.JoinPoint)state[1]);
        return null;
    }
}
