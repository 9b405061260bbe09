/*
 * Calls ControlLayer.scheduleHide with the ControlLayer at state index 0, state index 1 converted
 * by ArgConverter.intValue, and the JoinPoint at index 2. It ignores args and returns null.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerIntInvoker extends JoinPointInvoker {
    public ControlLayerIntInvoker(Object[] convertArgs) {
        super(convertArgs);
    }

    @Override
    public Object run(Object[] args) {
        ControlLayer.scheduleHide((ControlLayer) state[0], ArgConverter.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
