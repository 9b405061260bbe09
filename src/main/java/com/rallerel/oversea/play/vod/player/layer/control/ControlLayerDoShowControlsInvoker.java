/*
 * Calls ControlLayer.doShowControls with the layer in slot 0 and the JoinPoint in slot 1,
 * returning null; ControlLayerShowInvoker makes the same call from the same slot layout.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerDoShowControlsInvoker extends JoinPointInvoker {
    public ControlLayerDoShowControlsInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        ControlLayer.doShowControls((ControlLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
