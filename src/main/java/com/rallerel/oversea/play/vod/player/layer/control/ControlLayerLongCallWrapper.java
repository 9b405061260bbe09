/*
 * Forwards the layer, slot 1 converted to a float by ArgConverter.toFloat, and the JoinPoint to
 * ControlLayer.applyOffsetX, then returns null; run's own args are not consulted.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerLongCallWrapper extends JoinPointInvoker {

    public ControlLayerLongCallWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ControlLayer controlLayer = (ControlLayer) state[0];
        float x = ArgConverter.toFloat(state[1]);
        JoinPoint joinPoint = (JoinPoint) state[2];

        ControlLayer.applyOffsetX(controlLayer, x, joinPoint);
        return null;
    }
}
