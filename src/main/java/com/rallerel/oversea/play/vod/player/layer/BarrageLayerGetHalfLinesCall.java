package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;

import closure.ArgConverter;
import closure.JoinPointInvoker;

// Closure that runs the original body of BarrageLayer.getHalfLines and boxes its result.
public class BarrageLayerGetHalfLinesCall extends JoinPointInvoker {
    public BarrageLayerGetHalfLinesCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] closureArgs = this.args;
        // The body's result is boxed because run returns Object; this boxed value is what proceed
        // yields to the advice.
        return ArgConverter.box(BarrageLayer.getHalfLinesImpl((BarrageLayer)closureArgs[0], (JoinPoint)closureArgs[1]));
    }
}
