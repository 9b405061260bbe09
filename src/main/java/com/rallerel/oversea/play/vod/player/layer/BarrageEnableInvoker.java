/*
 * Runs BarrageLayer.enableBody on the stored BarrageLayer with the JoinPoint from slot 1. A wrong
 * type in either slot throws ClassCastException before the call.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageEnableInvoker extends JoinPointInvoker {
    public BarrageEnableInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) {
        BarrageLayer.enableBody((BarrageLayer) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
