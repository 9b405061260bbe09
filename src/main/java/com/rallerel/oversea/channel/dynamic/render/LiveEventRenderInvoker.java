/*
 * Forwards the stored renderer and join point to LiveEventRender.refreshEvents when run, returning
 * null.
 */
package com.rallerel.oversea.channel.dynamic.render;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveEventRenderInvoker extends JoinPointInvoker {
    public LiveEventRenderInvoker(Object[] arguments) {
        super(arguments);
    }
    /**
     * Any Throwable from refreshEvents propagates to the caller.
     */
    @Override
    public Object run(Object[] arguments) throws Throwable {
        LiveEventRender.refreshEvents((LiveEventRender) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
