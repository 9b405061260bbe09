/*
 * Passes the VodMessage from slot 1 to ControlLayer.handleEvent, together with the layer from slot
 * 0 and the JoinPoint from slot 2, and returns null because that call yields nothing.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

import app.vod.VodMessage;

public class ControlLayerHandleEventInvoker extends JoinPointInvoker {
    public ControlLayerHandleEventInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        ControlLayer.handleEvent((ControlLayer) state[0], (VodMessage) state[1], (JoinPoint) state[2]);
        return null;
    }
}
