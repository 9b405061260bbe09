/*
 * Forwards the stored RemindLayer and JoinPoint to RemindLayer.dismissBody. The parameter given to
 * invoke is ignored, and invoke returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class RemindLayerDismissInvoker extends JoinPointInvoker {
    public RemindLayerDismissInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) {
        RemindLayer.dismissBody((RemindLayer) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
