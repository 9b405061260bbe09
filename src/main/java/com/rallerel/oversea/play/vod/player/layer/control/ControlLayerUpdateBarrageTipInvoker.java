/*
 * Calls ControlLayer.updateBarrageTip with the layer from slot 0 and the JoinPoint from slot 1,
 * then returns null since the call yields nothing.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerUpdateBarrageTipInvoker extends JoinPointInvoker {
    public ControlLayerUpdateBarrageTipInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        ControlLayer.updateBarrageTip((ControlLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
