/*
 * AspectJ around closure whose run passes the arguments captured at construction on to the static
 * DynamicHeightViewPager.measureTallestChild, then returns null.
 */
package com.rallerel.oversea.live.scene.widget;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DynamicHeightViewPagerMeasureInvoker extends AroundClosure {
    public DynamicHeightViewPagerMeasureInvoker(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object run(Object[] ps) {
        // The state array must hold, in order, the pager, two boxed ints that are unboxed with
        // Conversions.intValue, and the join point; the ps argument is never read.
        Object[] parameters = this.state;
        DynamicHeightViewPager.measureTallestChild((DynamicHeightViewPager)parameters[0],
                Conversions.intValue(parameters[1]),
                Conversions.intValue(parameters[2]),
                (org.aspectj.lang.JoinPoint)parameters[3]);
        return null;
    }
}
