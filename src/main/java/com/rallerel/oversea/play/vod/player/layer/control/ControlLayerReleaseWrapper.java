/*
 * Hands the ControlLayer in state slot 0 and the JoinPoint in slot 1 to
 * ControlLayer.releaseResources, letting any throw escape run, which otherwise returns null.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerReleaseWrapper extends JoinPointInvoker {

    public ControlLayerReleaseWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ControlLayer controlLayer = (ControlLayer) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];

        ControlLayer.releaseResources(controlLayer, joinPoint);
        return null;
    }
}
