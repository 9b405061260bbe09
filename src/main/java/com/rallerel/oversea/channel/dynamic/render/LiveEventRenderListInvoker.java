/*
 * Forwards the stored renderer and event list to LiveEventRender.bindEventList when run, returning
 * null.
 */
package com.rallerel.oversea.channel.dynamic.render;

import java.util.List;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveEventRenderListInvoker extends JoinPointInvoker {
    public LiveEventRenderListInvoker(Object[] arguments) {
        super(arguments);
    }
    @Override
    public Object run(Object[] arguments) {
        // Slot 1 is cast to a raw List, so its element types are not checked here.
        LiveEventRender.bindEventList((LiveEventRender) this.args[0], (List) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
