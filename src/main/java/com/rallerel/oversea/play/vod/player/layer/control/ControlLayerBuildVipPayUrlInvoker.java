/*
 * Forwards to ControlLayer.buildVipPayUrl with the layer from slot 0 and the JoinPoint from slot
 * 1, returning that call's result unchanged.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerBuildVipPayUrlInvoker extends JoinPointInvoker {
    public ControlLayerBuildVipPayUrlInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return ControlLayer.buildVipPayUrl((ControlLayer) state[0], (JoinPoint) state[1]);
    }
}
