/*
 * Calls ControlLayer.updateSeekTipPosition with the layer from slot 0 and the JoinPoint from slot
 * 1; the call has no result, so invoke returns null.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerUpdateSeekTipPositionInvoker extends JoinPointInvoker {
    public ControlLayerUpdateSeekTipPositionInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        ControlLayer.updateSeekTipPosition((ControlLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
