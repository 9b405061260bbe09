/*
 * AspectJ around closure whose run forwards the captured view, a long and the join point to
 * LiveOrderView.sendCountdownReloadAdvice, then returns null.
 */
package com.rallerel.oversea.live.scene.widget;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LiveOrderViewReloadInvoker extends AroundClosure {
    public LiveOrderViewReloadInvoker(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object run(Object[] ps) {
        // The second state element is a boxed Long unboxed by Conversions.longValue; ps is
        // ignored.
        Object[] parameters = this.state;
        LiveOrderView.sendCountdownReloadAdvice(((LiveOrderView)parameters[0]),
                Conversions.longValue(parameters[1]),
                (org.aspectj.lang.JoinPoint)parameters[2]);
        return null;
    }
}
