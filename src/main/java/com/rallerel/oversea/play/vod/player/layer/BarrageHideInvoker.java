/*
 * Forwards the stored BarrageLayer and JoinPoint to BarrageLayer.hideBody and returns null. The
 * invoke parameter plays no part in the call.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageHideInvoker extends JoinPointInvoker {
    public BarrageHideInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) {
        BarrageLayer.hideBody((BarrageLayer) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
