/*
 * Runs ControlLayer.updateControlState with the ControlLayer and JoinPoint stored in state slots 0
 * and 1, returning null when it finishes; thrown exceptions pass straight through.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerVoidCallWrapper extends JoinPointInvoker {

    public ControlLayerVoidCallWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ControlLayer controlLayer = (ControlLayer) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];

        ControlLayer.updateControlState(controlLayer, joinPoint);
        return null;
    }
}
