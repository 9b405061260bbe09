/*
 * Calls ControlLayer.createNotify with the layer, two Strings from state slots 1 and 2 and the
 * JoinPoint in slot 3, and returns whatever Object that call produces.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerStringPairResultWrapper extends JoinPointInvoker {

    public ControlLayerStringPairResultWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ControlLayer controlLayer = (ControlLayer) state[0];
        String title = (String) state[1];
        String message = (String) state[2];
        JoinPoint joinPoint = (JoinPoint) state[3];

        Object result = ControlLayer.createNotify(controlLayer, title, message, joinPoint);
        return result;
    }
}
