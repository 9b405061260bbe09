/*
 * Runs ControlLayer.updateSeekPreviewPosition_aroundBody44 with the layer in slot 0, a float
 * converted from slot 1 by ArgConverter.toFloat and the JoinPoint in slot 2, returning null
 * afterward.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerUpdateSeekPreviewPositionInvoker extends JoinPointInvoker {
    public ControlLayerUpdateSeekPreviewPositionInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        ControlLayer.updateSeekPreviewPosition_aroundBody44((ControlLayer) state[0], ArgConverter.toFloat(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
