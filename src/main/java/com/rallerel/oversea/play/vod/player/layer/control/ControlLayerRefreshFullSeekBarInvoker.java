/*
 * Calls ControlLayer.refreshFullSeekBar with the layer from slot 0 and the JoinPoint from slot 1,
 * then returns null to the caller.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerRefreshFullSeekBarInvoker extends JoinPointInvoker {
    public ControlLayerRefreshFullSeekBarInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        ControlLayer.refreshFullSeekBar((ControlLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
