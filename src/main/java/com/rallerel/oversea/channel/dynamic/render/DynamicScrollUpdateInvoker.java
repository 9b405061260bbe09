/*
 * Forwards the stored instance and join point to DynamicHorizontalScrollViewRender$1.onUpdate when
 * run, returning null.
 */
package com.rallerel.oversea.channel.dynamic.render;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class DynamicScrollUpdateInvoker extends JoinPointInvoker {
    public DynamicScrollUpdateInvoker(Object[] arguments) {
        super(arguments);
    }
    @Override
    public Object run(Object[] arguments) {
        // The DynamicHorizontalScrollViewRender$1 instance comes first and the join point second.
        DynamicHorizontalScrollViewRender$1.onUpdate((DynamicHorizontalScrollViewRender$1) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
