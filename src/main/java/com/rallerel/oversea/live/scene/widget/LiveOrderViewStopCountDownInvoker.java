package com.rallerel.oversea.live.scene.widget;

/**
 * Calls LiveOrderView.stopCountDownAdvice with only the view and the join point.
 */
public class LiveOrderViewStopCountDownInvoker extends b80.a_2 {
    public LiveOrderViewStopCountDownInvoker(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object f(Object[] ps) {
        Object[] parameters = this.a;
        LiveOrderView.stopCountDownAdvice(((LiveOrderView)parameters[0]),(org.aspectj.lang.JoinPoint)parameters[1]);
        return null;
    }
}
