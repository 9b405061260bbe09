/*
 * Reads the layer, two Strings and the JoinPoint from state slots 0 to 3, forwards them to
 * ControlLayer.createNotifyWithTitle, and returns its result directly to the invoker.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerStringPairWrapper extends JoinPointInvoker {

    public ControlLayerStringPairWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ControlLayer controlLayer = (ControlLayer) state[0];
        String title = (String) state[1];
        String message = (String) state[2];
        JoinPoint joinPoint = (JoinPoint) state[3];

        return ControlLayer.createNotifyWithTitle(controlLayer, title, message, joinPoint);
    }
}
