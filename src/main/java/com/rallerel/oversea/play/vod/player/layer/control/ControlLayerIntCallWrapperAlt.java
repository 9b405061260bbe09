/*
 * Calls ControlLayer.checkPlayLag with the layer in state slot 0, slot 1 converted to an int by
 * ArgConverter.toInt, and the JoinPoint in slot 2; exceptions propagate because run declares
 * Throwable.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerIntCallWrapperAlt extends JoinPointInvoker {

    public ControlLayerIntCallWrapperAlt(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ControlLayer controlLayer = (ControlLayer) state[0];
        int buffered = ArgConverter.toInt(state[1]);
        JoinPoint joinPoint = (JoinPoint) state[2];

        ControlLayer.checkPlayLag(controlLayer, buffered, joinPoint);
        return null;
    }
}
