/*
 * Replays BarrageLayer.applyLinesPercent from the four-slot closure state: the layer, an int, a
 * boolean and the join point, in that order.
 */
package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;

import closure.ArgConverter;
import closure.JoinPointInvoker;

// Closure that runs the original body of BarrageLayer.applyLinesPercent when the around advice proceeds.
public class BarrageLayerApplyLinesPercentCall extends JoinPointInvoker {
    public BarrageLayerApplyLinesPercentCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) throws Throwable {
        Object[] closureArgs = this.args;
        // The int and boolean sit boxed in the state array, so ArgConverter unboxes them; the
        // params argument to run is never read.
        BarrageLayer.applyLinesPercent((BarrageLayer)closureArgs[0], ArgConverter.toInt(closureArgs[1]), ArgConverter.toBoolean(closureArgs[2]), (JoinPoint)closureArgs[3]);
        return null;
    }
}
