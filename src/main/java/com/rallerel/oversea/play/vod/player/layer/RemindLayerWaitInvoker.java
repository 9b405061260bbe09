/*
 * Forwards the stored RemindLayer and JoinPoint to RemindLayer.waitBody. It reads only the
 * inherited args and returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class RemindLayerWaitInvoker extends JoinPointInvoker {
    public RemindLayerWaitInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) {
        RemindLayer.waitBody((RemindLayer) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
