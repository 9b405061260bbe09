package com.rallerel.oversea.live.scene.widget;

/**
 * Calls LiveOrderView.startCountDownAdvice. Slot 1 is converted before the call, and the join
 * point is last.
 */
public class LiveOrderViewStartCountDownInvoker extends b80.a_2 {
    public LiveOrderViewStartCountDownInvoker(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object f(Object[] ps) {
        Object[] parameters = this.a;
        LiveOrderView.startCountDownAdvice((LiveOrderView)parameters[0],
                b80.e_2.n(parameters[1]),
                (org.aspectj.lang.JoinPoint)parameters[2]);
        return null;
    }
}
