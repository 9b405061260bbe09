/*
 * Forwards the stored RemindLayer and JoinPoint to RemindLayer.hideBody. Any Throwable raised
 * there reaches the caller of invoke.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class RemindLayerHideInvoker extends JoinPointInvoker {
    public RemindLayerHideInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) throws Throwable {
        RemindLayer.hideBody((RemindLayer) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
