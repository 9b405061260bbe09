/*
 * Calls ControlLayer.updateSeekPreview with the ControlLayer at state index 0, state index 1
 * converted through ArgConverter.toInt, and the JoinPoint at index 2. It ignores args and returns
 * null.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerLongInvoker extends JoinPointInvoker {
    public ControlLayerLongInvoker(Object[] convertArgs) {
        super(convertArgs);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ControlLayer.updateSeekPreview((ControlLayer) state[0], ArgConverter.toInt(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
