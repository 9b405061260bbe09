/*
 * Calls ControlLayer.updateBarrageInputHint with the layer in slot 0 and the JoinPoint in slot 1;
 * returns null and lets any Throwable from the call propagate.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerUpdateBarrageInputHintInvoker extends JoinPointInvoker {
    public ControlLayerUpdateBarrageInputHintInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        ControlLayer.updateBarrageInputHint((ControlLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
