/*
 * Forwards the stored renderer and join point to LiveEventRender.resetEvents when run, returning
 * null.
 */
package com.rallerel.oversea.channel.dynamic.render;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveEventRenderResetInvoker extends JoinPointInvoker {
    public LiveEventRenderResetInvoker(Object[] arguments) {
        super(arguments);
    }
    @Override
    public Object run(Object[] arguments) {
        // Only this.args is read; the run parameter is ignored.
        LiveEventRender.resetEvents((LiveEventRender) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
