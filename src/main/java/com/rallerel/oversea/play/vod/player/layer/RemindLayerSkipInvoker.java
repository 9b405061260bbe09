/*
 * Runs RemindLayer.skipBody with the RemindLayer in slot 0 and the JoinPoint in slot 1. Exceptions
 * propagate; otherwise invoke returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class RemindLayerSkipInvoker extends JoinPointInvoker {
    public RemindLayerSkipInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) throws Throwable {
        RemindLayer.skipBody((RemindLayer) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
