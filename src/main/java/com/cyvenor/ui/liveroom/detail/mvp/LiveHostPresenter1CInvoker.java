package com.cyvenor.ui.liveroom.detail.mvp;

/**
 * AspectJ around closure that runs the woven method body of LiveHostPresenter$1.
 */

public class LiveHostPresenter1CInvoker extends org.aspectj.runtime.internal.AroundClosure {
    /**
     * The state array must carry the LiveHostPresenter$1 target first and the join point second.
     */
    public LiveHostPresenter1CInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Any mismatch between this slot order and aroundBody2's parameters fails here with a
        // ClassCastException.
        com.cyvenor.ui.liveroom.detail.mvp.LiveHostPresenter$1.aroundBody2((com.cyvenor.ui.liveroom.detail.mvp.LiveHostPresenter$1)state[0], (org.aspectj.lang.JoinPoint)state[1]);
        return null;
    }
}
