/*
 * Hands the stored BarrageLayer and JoinPoint to BarrageLayer.clearBody. The array passed to
 * invoke is ignored, and the result is always null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageClearInvoker extends JoinPointInvoker {
    public BarrageClearInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) {
        BarrageLayer.clearBody((BarrageLayer) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
