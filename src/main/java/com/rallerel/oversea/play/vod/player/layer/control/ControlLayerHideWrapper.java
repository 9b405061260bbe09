/*
 * Passes the ControlLayer and JoinPoint stored in state to ControlLayer.updateViewVisibility and
 * returns null; a slot holding the wrong type fails its cast.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerHideWrapper extends JoinPointInvoker {

    public ControlLayerHideWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ControlLayer controlLayer = (ControlLayer) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];

        ControlLayer.updateViewVisibility(controlLayer, joinPoint);
        return null;
    }
}
