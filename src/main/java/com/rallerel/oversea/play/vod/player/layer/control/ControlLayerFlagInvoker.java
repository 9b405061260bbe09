/*
 * Calls ControlLayer.clearPlayerAnimation with the ControlLayer at state index 0 and the JoinPoint
 * at index 1. The args parameter goes unused and the method always returns null.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerFlagInvoker extends JoinPointInvoker {
    public ControlLayerFlagInvoker(Object[] convertArgs) {
        super(convertArgs);
    }

    @Override
    public Object run(Object[] args) {
        ControlLayer.clearPlayerAnimation((ControlLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
