/*
 * Calls ControlLayer.createVipDialog with the layer from slot 0 and the JoinPoint from slot 1 and
 * returns its result; invoke declares Throwable, so exceptions from the call pass straight
 * through.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerCreateVipDialogInvoker extends JoinPointInvoker {
    public ControlLayerCreateVipDialogInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        return ControlLayer.createVipDialog((ControlLayer) state[0], (JoinPoint) state[1]);
    }
}
