/*
 * Calls ControlLayer.toggleControlsOnRemind with the layer in slot 0 and the JoinPoint in slot 1;
 * invoke returns null and passes any Throwable on.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerToggleControlsOnRemindInvoker extends JoinPointInvoker {
    public ControlLayerToggleControlsOnRemindInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        ControlLayer.toggleControlsOnRemind((ControlLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
