/*
 * Reads the layer and JoinPoint from state slots 0 and 1, forwards them to
 * ControlLayer.handleStateCallback, and returns null once that call completes.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerCallbackWrapperAlt extends JoinPointInvoker {

    public ControlLayerCallbackWrapperAlt(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ControlLayer controlLayer = (ControlLayer) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];

        ControlLayer.handleStateCallback(controlLayer, joinPoint);
        return null;
    }
}
