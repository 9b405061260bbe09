/*
 * Takes a ControlLayer from state slot 0 and a JoinPoint from slot 1, hands both to
 * ControlLayer.onControlCallback and returns null; run does not read its own args parameter.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerCallbackWrapper extends JoinPointInvoker {

    public ControlLayerCallbackWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ControlLayer controlLayer = (ControlLayer) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];

        ControlLayer.onControlCallback(controlLayer, joinPoint);
        return null;
    }
}
