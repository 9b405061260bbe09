/*
 * Passes a LiveMessage to LiveDialogLayer.handleMessage, reading layer, message and JoinPoint from
 * indexes 0 to 2 of the constructor's array; the array order must match these casts.
 */
package com.rallerel.oversea.live.scene.player.layer;

import closure.JoinPointInvoker;
import player.message.LiveMessage;
import org.aspectj.lang.JoinPoint;

public class DialogLayerMessageInvoker extends JoinPointInvoker {
    public DialogLayerMessageInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] args2 = this.args;
        LiveDialogLayer.handleMessage((LiveDialogLayer)args2[0], (LiveMessage)args2[1], (JoinPoint)args2[2]);
        return null;
    }
}
