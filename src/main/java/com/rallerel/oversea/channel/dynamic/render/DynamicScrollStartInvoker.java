/*
 * Forwards the stored instance and join point to DynamicHorizontalScrollViewRender$1.onStart when
 * run, returning null.
 */
package com.rallerel.oversea.channel.dynamic.render;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class DynamicScrollStartInvoker extends JoinPointInvoker {
    public DynamicScrollStartInvoker(Object[] arguments) {
        super(arguments);
    }
    @Override
    public Object run(Object[] arguments) {
        // Reads this.args; slot 0 must be the DynamicHorizontalScrollViewRender$1 object.
        DynamicHorizontalScrollViewRender$1.onStart((DynamicHorizontalScrollViewRender$1) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
