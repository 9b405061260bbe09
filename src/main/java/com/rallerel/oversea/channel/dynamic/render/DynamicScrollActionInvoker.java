/*
 * Forwards the stored instance and join point to DynamicHorizontalScrollViewRender$1.onAction when
 * run, returning null.
 */
package com.rallerel.oversea.channel.dynamic.render;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class DynamicScrollActionInvoker extends JoinPointInvoker {
    public DynamicScrollActionInvoker(Object[] arguments) {
        super(arguments);
    }
    @Override
    public Object run(Object[] arguments) {
        // Slot 0 must be the DynamicHorizontalScrollViewRender$1 object, or the cast throws
        // ClassCastException.
        DynamicHorizontalScrollViewRender$1.onAction((DynamicHorizontalScrollViewRender$1) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
