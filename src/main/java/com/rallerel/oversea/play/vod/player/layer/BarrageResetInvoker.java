/*
 * Runs BarrageLayer.resetBody with the BarrageLayer in slot 0 and the JoinPoint in slot 1.
 * Exceptions from resetBody reach the caller, because nothing is caught.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageResetInvoker extends JoinPointInvoker {
    public BarrageResetInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) throws Throwable {
        BarrageLayer.resetBody((BarrageLayer) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
