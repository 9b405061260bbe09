/*
 * Runs ControlLayer.refreshUi on the ControlLayer in state slot 0 with the JoinPoint in slot 1 and
 * returns null; run's own args parameter is ignored.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerVoidRefreshWrapper extends JoinPointInvoker {

    public ControlLayerVoidRefreshWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ControlLayer controlLayer = (ControlLayer) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];

        ControlLayer.refreshUi(controlLayer, joinPoint);
        return null;
    }
}
