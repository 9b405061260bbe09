/*
 * Calls ControlLayer.runControlAction with the ControlLayer at state index 0 and the JoinPoint at
 * index 1 from the inherited state array. The args parameter is ignored and the method returns
 * null.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerActionInvoker extends JoinPointInvoker {
    public ControlLayerActionInvoker(Object[] convertArgs) {
        super(convertArgs);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ControlLayer.runControlAction((ControlLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
