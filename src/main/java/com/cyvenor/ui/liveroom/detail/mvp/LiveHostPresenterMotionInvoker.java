package com.cyvenor.ui.liveroom.detail.mvp;

/**
 * AspectJ around closure that runs a woven touch handler body of LiveHostPresenter and boxes its result.
 */

public class LiveHostPresenterMotionInvoker extends org.aspectj.runtime.internal.AroundClosure {
    /**
     * State layout is presenter at 0, the MotionEvent at 1, and the join point at 2.
     */
    public LiveHostPresenterMotionInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The body's result is returned through e.a, so the advice must hand that value back to
        // the touch caller.
        return org.aspectj.runtime.internal.Conversions.booleanObject(com.cyvenor.ui.liveroom.detail.mvp.LiveHostPresenter.aroundBody9((com.cyvenor.ui.liveroom.detail.mvp.LiveHostPresenter)state[0], (android.view.MotionEvent)state[1], (org.aspectj.lang.JoinPoint)state[2]));
    }
}
