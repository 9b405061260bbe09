/*
 * Invokes BarrageLayer$10.timerBody on the BarrageLayer$10 in slot 0, passing the JoinPoint from
 * slot 1. Any Throwable propagates; otherwise the result is null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageLayerTimerInvoker extends JoinPointInvoker {
    public BarrageLayerTimerInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) throws Throwable {
        BarrageLayer$10.timerBody((BarrageLayer$10) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
