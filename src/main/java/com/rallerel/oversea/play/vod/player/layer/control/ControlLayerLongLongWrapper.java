/*
 * Calls ControlLayer.adjustDelta with the layer, two floats made from state slots 1 and 2 by
 * ArgConverter.toFloat, and the JoinPoint in slot 3; exceptions propagate since run declares
 * Throwable.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerLongLongWrapper extends JoinPointInvoker {

    public ControlLayerLongLongWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ControlLayer controlLayer = (ControlLayer) state[0];
        float deltaX = ArgConverter.toFloat(state[1]);
        float deltaY = ArgConverter.toFloat(state[2]);
        JoinPoint joinPoint = (JoinPoint) state[3];

        ControlLayer.adjustDelta(controlLayer, deltaX, deltaY, joinPoint);
        return null;
    }
}
