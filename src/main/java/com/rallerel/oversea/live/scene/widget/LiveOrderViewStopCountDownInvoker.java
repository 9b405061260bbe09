/*
 * AspectJ around closure whose run hands the captured view and join point to
 * LiveOrderView.stopCountDownAdvice, then returns null.
 */
package com.rallerel.oversea.live.scene.widget;

import org.aspectj.runtime.internal.AroundClosure;

public class LiveOrderViewStopCountDownInvoker extends AroundClosure {
    public LiveOrderViewStopCountDownInvoker(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object run(Object[] ps) {
        // Uses state elements view then join point; ps is ignored.
        Object[] parameters = this.state;
        LiveOrderView.stopCountDownAdvice(((LiveOrderView)parameters[0]),(org.aspectj.lang.JoinPoint)parameters[1]);
        return null;
    }
}
