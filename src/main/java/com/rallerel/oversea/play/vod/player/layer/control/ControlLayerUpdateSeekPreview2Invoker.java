/*
 * Runs ControlLayer.updateSeekPreview2_aroundBody22 with the layer from slot 0, an int converted
 * from slot 1 by ArgConverter.toInt and the JoinPoint from slot 2; returns null, passing any
 * Throwable on.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerUpdateSeekPreview2Invoker extends JoinPointInvoker {
    public ControlLayerUpdateSeekPreview2Invoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        ControlLayer.updateSeekPreview2_aroundBody22((ControlLayer) state[0], ArgConverter.toInt(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
