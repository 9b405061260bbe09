/*
 * Returns whatever RemindLayer.queryBody yields for the stored RemindLayer and JoinPoint, directly
 * and without any ArgConverter wrapping.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class RemindLayerQueryInvoker extends JoinPointInvoker {
    public RemindLayerQueryInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) {
        return RemindLayer.queryBody((RemindLayer) this.args[0], (JoinPoint) this.args[1]);
    }
}
