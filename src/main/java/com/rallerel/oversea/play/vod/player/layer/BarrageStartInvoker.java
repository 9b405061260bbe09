/*
 * Forwards the BarrageLayer in slot 0 and the JoinPoint in slot 1 to BarrageLayer.startBody.
 * Exceptions pass through, and the result is null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageStartInvoker extends JoinPointInvoker {
    public BarrageStartInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) throws Throwable {
        BarrageLayer.startBody((BarrageLayer) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
