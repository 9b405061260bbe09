/*
 * Forwards the stored PlayerLayer$3 and JoinPoint to PlayerLayer$3.stopBody and returns null. Any
 * Throwable from stopBody propagates to the caller.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayerLayerStopInvoker extends JoinPointInvoker {
    public PlayerLayerStopInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) throws Throwable {
        PlayerLayer$3.stopBody((PlayerLayer$3) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
