/*
 * Calls ControlLayer.showPlayLagTip with the layer, a boolean from state slot 1, the String in
 * slot 2 and the JoinPoint in slot 3; the String is only cast, so a null slot passes through as
 * null.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerIntStringCallWrapper extends JoinPointInvoker {

    public ControlLayerIntStringCallWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ControlLayer controlLayer = (ControlLayer) state[0];
        boolean playLag = ArgConverter.toBoolean(state[1]);
        String speedText = (String) state[2];
        JoinPoint joinPoint = (JoinPoint) state[3];

        ControlLayer.showPlayLagTip(controlLayer, playLag, speedText, joinPoint);
        return null;
    }
}
