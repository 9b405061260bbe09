/*
 * Calls ControlLayer.showExecuteNotify_aroundBody0 with six state values in order: the layer, two
 * Strings, a boolean via toBoolean, a float via toFloat, and the JoinPoint.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerStringLongIntResultWrapper extends JoinPointInvoker {

    public ControlLayerStringLongIntResultWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ControlLayer controlLayer = (ControlLayer) state[0];
        String firstText = (String) state[1];
        String secondText = (String) state[2];
        boolean playLag = ArgConverter.toBoolean(state[3]);
        float speed = ArgConverter.toFloat(state[4]);
        JoinPoint joinPoint = (JoinPoint) state[5];

        // Unlike the wrappers that return null, this one passes the callee's return value back to
        // the invoker unchanged.
        return ControlLayer.showExecuteNotify_aroundBody0(controlLayer, firstText, secondText, playLag, speed, joinPoint);
    }
}
