/*
 * Runs RemindLayer$5.runBody on the RemindLayer$5 stored in slot 0, passing the JoinPoint from
 * slot 1. Exceptions pass through, and the return value is null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class RemindLayerCancelInvoker extends JoinPointInvoker {
    public RemindLayerCancelInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) throws Throwable {
        RemindLayer$5.runBody((RemindLayer$5) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
