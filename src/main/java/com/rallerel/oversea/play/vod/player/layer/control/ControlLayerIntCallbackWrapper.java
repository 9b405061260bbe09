/*
 * Forwards the layer, the boolean made from state slot 1 by ArgConverter.toBoolean, and the
 * JoinPoint in slot 2 to ControlLayer.updatePlayLag, returning null after the call.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerIntCallbackWrapper extends JoinPointInvoker {

    public ControlLayerIntCallbackWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ControlLayer controlLayer = (ControlLayer) state[0];
        boolean playLag = ArgConverter.toBoolean(state[1]);
        JoinPoint joinPoint = (JoinPoint) state[2];

        ControlLayer.updatePlayLag(controlLayer, playLag, joinPoint);
        return null;
    }
}
