/*
 * Calls ControlLayer.resolveSeekPosition with the layer from state slot 0, slot 1 turned into an
 * int, and the JoinPoint from slot 2.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerIntResultWrapper extends JoinPointInvoker {

    public ControlLayerIntResultWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ControlLayer controlLayer = (ControlLayer) state[0];
        int position = ArgConverter.toInt(state[1]);
        JoinPoint joinPoint = (JoinPoint) state[2];

        int result = ControlLayer.resolveSeekPosition(controlLayer, position, joinPoint);
        // The int result is boxed by ArgConverter.boxResult because run must return an Object.
        return ArgConverter.boxResult(result);
    }
}
