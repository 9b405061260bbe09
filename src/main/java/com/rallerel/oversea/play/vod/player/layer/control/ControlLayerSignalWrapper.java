/*
 * Calls ControlLayer.resetState with the ControlLayer and JoinPoint held in state slots 0 and 1,
 * returning null; the args passed to run are not used.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerSignalWrapper extends JoinPointInvoker {

    public ControlLayerSignalWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ControlLayer controlLayer = (ControlLayer) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];

        ControlLayer.resetState(controlLayer, joinPoint);
        return null;
    }
}
