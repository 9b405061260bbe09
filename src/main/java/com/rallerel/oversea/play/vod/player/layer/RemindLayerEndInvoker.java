/*
 * Calls RemindLayer.endBody with slot 0 cast to RemindLayer and slot 1 cast to JoinPoint. It
 * returns null in every case.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class RemindLayerEndInvoker extends JoinPointInvoker {
    public RemindLayerEndInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) {
        RemindLayer.endBody((RemindLayer) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
