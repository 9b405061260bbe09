/*
 * Calls ControlLayer.showControlLayer with the ControlLayer at state index 0 and the JoinPoint at
 * index 1 from the inherited state array. The method ignores args and returns null.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerHideInvoker extends JoinPointInvoker {
    public ControlLayerHideInvoker(Object[] convertArgs) {
        super(convertArgs);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ControlLayer.showControlLayer((ControlLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
