/*
 * Runs LiveStatusLayer.handleLiveMessage with the layer, LiveMessage and JoinPoint at indexes 0 to
 * 2 of the constructor's array, which LiveStatusLayer.onChanged fills in that order; returns null.
 */
package com.rallerel.oversea.live.scene.player.layer;

import closure.JoinPointInvoker;
import player.message.LiveMessage;
import org.aspectj.lang.JoinPoint;

public class StatusLayerMessageInvoker extends JoinPointInvoker {
    public StatusLayerMessageInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] args2 = this.args;
        LiveStatusLayer.handleLiveMessage((LiveStatusLayer)args2[0], (LiveMessage)args2[1], (JoinPoint)args2[2]);
        return null;
    }
}
