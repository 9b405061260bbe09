/*
 * Calls BarrageLayer.initBody with slot 0 as the BarrageLayer and slot 1 as the JoinPoint. It
 * returns null in every case.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageInitInvoker extends JoinPointInvoker {
    public BarrageInitInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) {
        BarrageLayer.initBody((BarrageLayer) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
