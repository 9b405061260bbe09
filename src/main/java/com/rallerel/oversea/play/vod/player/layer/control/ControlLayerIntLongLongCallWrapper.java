/*
 * Calls ControlLayer.handleTouchMove_aroundBody32 with five state values: the layer, an int from
 * slot 1, two floats from slots 2 and 3, and the JoinPoint in slot 4.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerIntLongLongCallWrapper extends JoinPointInvoker {

    public ControlLayerIntLongLongCallWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ControlLayer controlLayer = (ControlLayer) state[0];
        // Only slot 1 is converted to an int; the next two slots become floats through toFloat.
        int action = ArgConverter.toInt(state[1]);
        float x = ArgConverter.toFloat(state[2]);
        float y = ArgConverter.toFloat(state[3]);
        JoinPoint joinPoint = (JoinPoint) state[4];

        ControlLayer.handleTouchMove_aroundBody32(controlLayer, action, x, y, joinPoint);
        return null;
    }
}
