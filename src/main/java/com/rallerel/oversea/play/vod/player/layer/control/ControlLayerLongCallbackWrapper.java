/*
 * Calls ControlLayer.seekByGesture with the layer from state slot 0, a float from slot 1 via
 * ArgConverter.toFloat, and the JoinPoint from slot 2, returning null afterwards.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerLongCallbackWrapper extends JoinPointInvoker {

    public ControlLayerLongCallbackWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ControlLayer controlLayer = (ControlLayer) state[0];
        float percent = ArgConverter.toFloat(state[1]);
        JoinPoint joinPoint = (JoinPoint) state[2];

        ControlLayer.seekByGesture(controlLayer, percent, joinPoint);
        return null;
    }
}
