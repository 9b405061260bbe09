/*
 * AspectJ around closure whose run passes the captured view, an int and the join point to
 * LiveComponentView.bindComponentIcon, then returns null.
 */
package com.rallerel.oversea.live.scene.widget;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LiveComponentViewBindIconInvoker extends AroundClosure {
    public LiveComponentViewBindIconInvoker(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object run(Object[] ps) {
        // State order is view, boxed int (unboxed by Conversions.intValue), join point; ps is not
        // read.
        Object[] parameters = this.state;
        LiveComponentView.bindComponentIcon((LiveComponentView)parameters[0],
                Conversions.intValue(parameters[1]),
                (org.aspectj.lang.JoinPoint)parameters[2]);
        return null;
    }
}
