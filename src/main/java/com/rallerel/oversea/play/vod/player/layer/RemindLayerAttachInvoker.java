/*
 * Calls RemindLayer.attachBody with the RemindLayer in slot 0 and the JoinPoint in slot 1. It
 * always returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class RemindLayerAttachInvoker extends JoinPointInvoker {
    public RemindLayerAttachInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) {
        RemindLayer.attachBody((RemindLayer) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
