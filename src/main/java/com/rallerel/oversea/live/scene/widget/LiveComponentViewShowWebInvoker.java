/*
 * AspectJ around closure whose run forwards the captured view, two Strings, an int and the join
 * point to LiveComponentView.reportShowWeb, then returns null.
 */
package com.rallerel.oversea.live.scene.widget;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LiveComponentViewShowWebInvoker extends AroundClosure {
    public LiveComponentViewShowWebInvoker(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object run(Object[] ps) {
        // Five state elements in order: view, String, String, boxed int unboxed by
        // Conversions.intValue, join point; ps is not read.
        Object[] parameters = this.state;
        LiveComponentView.reportShowWeb((LiveComponentView)parameters[0],
                (String)parameters[1],
                (String)parameters[2],
                Conversions.intValue(parameters[3]),
                (org.aspectj.lang.JoinPoint)parameters[4]);
        return null;
    }
}
