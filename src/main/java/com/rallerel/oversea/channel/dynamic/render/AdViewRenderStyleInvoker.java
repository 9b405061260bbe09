/*
 * Forwards a stored argument array to AdViewRender.applyChannelStyle when run.
 */
package com.rallerel.oversea.channel.dynamic.render;

import com.cyvenor.dynamicview.model.ChannelStyle;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class AdViewRenderStyleInvoker extends JoinPointInvoker {
    public AdViewRenderStyleInvoker(Object[] arguments) {
        super(arguments);
    }
    @Override
    public Object run(Object[] arguments) {
        // Unlike its siblings it returns the callee's result; the slots must hold renderer,
        // ChannelStyle and join point in that order.
        return AdViewRender.applyChannelStyle((AdViewRender) this.args[0], (ChannelStyle) this.args[1], (JoinPoint) this.args[2]);
    }
}
