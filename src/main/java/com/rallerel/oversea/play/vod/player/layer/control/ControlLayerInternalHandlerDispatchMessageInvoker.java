/*
 * Calls the static ControlLayer.InternalHandler.dispatchMessage with the handler from slot 0, an
 * Android Message from slot 1 and the JoinPoint from slot 2; slot 0 here holds the handler rather
 * than a ControlLayer, and null is returned.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import android.os.Message;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerInternalHandlerDispatchMessageInvoker extends JoinPointInvoker {
    public ControlLayerInternalHandlerDispatchMessageInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        ControlLayer.InternalHandler.dispatchMessage((ControlLayer.InternalHandler) state[0], (Message) state[1], (JoinPoint) state[2]);
        return null;
    }
}
