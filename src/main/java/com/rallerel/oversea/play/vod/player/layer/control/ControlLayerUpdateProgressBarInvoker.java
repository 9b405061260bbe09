/*
 * Calls ControlLayer.updateProgressBar with the layer from slot 0 and the JoinPoint from slot 1,
 * then returns null as the call yields nothing.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerUpdateProgressBarInvoker extends JoinPointInvoker {
    public ControlLayerUpdateProgressBarInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        ControlLayer.updateProgressBar((ControlLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
