/*
 * Calls ControlLayer.onLockScreen with the layer in slot 0 and the JoinPoint in slot 1; nothing
 * comes back, so invoke returns null.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerOnLockScreenInvoker extends JoinPointInvoker {
    public ControlLayerOnLockScreenInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        ControlLayer.onLockScreen((ControlLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
