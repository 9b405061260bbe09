package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;

import closure.ArgConverter;
import closure.JoinPointInvoker;

// Closure that runs the original body of BarrageLayer.initLineHeight when the around advice proceeds.
public class BarrageLayerInitLineHeightCall extends JoinPointInvoker {
    public BarrageLayerInitLineHeightCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) throws Throwable {
        Object[] closureArgs = this.args;
        // Slot 1 is a boxed boolean unboxed before the call; Throwable is declared so exceptions
        // from the body propagate.
        BarrageLayer.initLineHeight((BarrageLayer)closureArgs[0], ArgConverter.toBoolean(closureArgs[1]), (JoinPoint)closureArgs[2]);
        return null;
    }
}
