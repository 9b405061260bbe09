/*
 * Calls BarrageLayer.attachBody with the BarrageLayer in slot 0 and the JoinPoint in slot 1. It
 * reads only the inherited args and returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageAttachInvoker extends JoinPointInvoker {
    public BarrageAttachInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) {
        BarrageLayer.attachBody((BarrageLayer) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
