/*
 * Casts state slot 0 to ControlLayer and slot 1 to JoinPoint, then calls
 * ControlLayer.showDefinitionView with them and returns null to the invoker.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerDispatchWrapper extends JoinPointInvoker {

    public ControlLayerDispatchWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ControlLayer controlLayer = (ControlLayer) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];

        ControlLayer.showDefinitionView(controlLayer, joinPoint);
        return null;
    }
}
