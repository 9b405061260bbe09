package com.rallerel.oversea.live.scene.widget;

/**
 * Calls LiveOrderView.reportExposureAdvice with only the view and the join point.
 */
public class LiveOrderViewExposureInvoker extends b80.a_2 {
    public LiveOrderViewExposureInvoker(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object f(Object[] ps) {
        Object[] parameters = this.a;
        LiveOrderView.reportExposureAdvice((LiveOrderView)parameters[0],(org.aspectj.lang.JoinPoint)parameters[1]);
        return null;
    }
}
