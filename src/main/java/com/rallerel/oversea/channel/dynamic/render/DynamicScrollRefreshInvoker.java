/*
 * Forwards stored arguments to DynamicHorizontalScrollViewRender.resetItemWidth when run,
 * returning null.
 */
package com.rallerel.oversea.channel.dynamic.render;

import android.view.View;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class DynamicScrollRefreshInvoker extends JoinPointInvoker {
    public DynamicScrollRefreshInvoker(Object[] arguments) {
        super(arguments);
    }
    @Override
    public Object run(Object[] arguments) {
        // Slot 1 is the view and slot 2 a boxed int that ArgConverter.toInt unboxes; the run
        // parameter is not read.
        DynamicHorizontalScrollViewRender.resetItemWidth((DynamicHorizontalScrollViewRender) this.args[0], (View) this.args[1], ArgConverter.toInt(this.args[2]), (JoinPoint) this.args[3]);
        return null;
    }
}
