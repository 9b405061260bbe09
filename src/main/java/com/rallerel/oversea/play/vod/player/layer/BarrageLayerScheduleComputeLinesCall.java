package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;

import closure.ArgConverter;
import closure.JoinPointInvoker;

// Closure that runs the original body of BarrageLayer.scheduleComputeLines when the around advice proceeds.
public class BarrageLayerScheduleComputeLinesCall extends JoinPointInvoker {
    public BarrageLayerScheduleComputeLinesCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] closureArgs = this.args;
        // Slot 1 is a boxed boolean unboxed before the call; slot 0 is the layer and slot 2 the
        // JoinPoint.
        BarrageLayer.scheduleComputeLines((BarrageLayer)closureArgs[0], ArgConverter.toBoolean(closureArgs[1]), (JoinPoint)closureArgs[2]);
        return null;
    }
}
