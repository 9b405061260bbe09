/*
 * Calls ControlLayer.setPlaying with the layer from state slot 0, a boolean made from slot 1 by
 * ArgConverter.toBoolean, and the JoinPoint from slot 2, then returns null.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerIntCallWrapper extends JoinPointInvoker {

    public ControlLayerIntCallWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ControlLayer controlLayer = (ControlLayer) state[0];
        boolean playing = ArgConverter.toBoolean(state[1]);
        JoinPoint joinPoint = (JoinPoint) state[2];

        ControlLayer.setPlaying(controlLayer, playing, joinPoint);
        return null;
    }
}
