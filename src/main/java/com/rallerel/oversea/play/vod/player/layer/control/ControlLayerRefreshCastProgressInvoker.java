/*
 * Calls ControlLayer.refreshCastProgress with the layer from slot 0 and the JoinPoint from slot 1;
 * the call has no result, so invoke returns null.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerRefreshCastProgressInvoker extends JoinPointInvoker {
    public ControlLayerRefreshCastProgressInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        ControlLayer.refreshCastProgress((ControlLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
