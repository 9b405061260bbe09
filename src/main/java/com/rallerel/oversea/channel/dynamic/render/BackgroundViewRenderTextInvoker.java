package com.rallerel.oversea.channel.dynamic.render;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BackgroundViewRenderTextInvoker extends JoinPointInvoker {
    public BackgroundViewRenderTextInvoker(Object[] arguments) {
        super(arguments);
    }
    @Override
    public Object run(Object[] arguments) {
        // Slot 1 is the String passed to applyBackgroundColor_aroundBody4, and slot 2 is the join point.
        BackgroundViewRender.applyBackgroundColor_aroundBody4((BackgroundViewRender) this.args[0], (String) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
