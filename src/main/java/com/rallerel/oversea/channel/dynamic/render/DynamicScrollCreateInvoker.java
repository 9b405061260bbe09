/*
 * Forwards stored arguments to DynamicHorizontalScrollViewRender.inflateScrollView when run.
 */
package com.rallerel.oversea.channel.dynamic.render;

import android.app.Activity;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class DynamicScrollCreateInvoker extends JoinPointInvoker {
    public DynamicScrollCreateInvoker(Object[] arguments) {
        super(arguments);
    }
    @Override
    public Object run(Object[] arguments) {
        // Returns the callee's result instead of null; slot 1 must be an Activity and slot 2 a
        // boxed int unboxed by ArgConverter.toInt.
        return DynamicHorizontalScrollViewRender.inflateScrollView((DynamicHorizontalScrollViewRender) this.args[0], (Activity) this.args[1], ArgConverter.toInt(this.args[2]), (JoinPoint) this.args[3]);
    }
}
