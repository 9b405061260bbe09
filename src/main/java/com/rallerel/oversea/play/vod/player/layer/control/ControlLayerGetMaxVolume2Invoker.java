/*
 * Calls ControlLayer.getMaxVolume with the layer in slot 0 and the JoinPoint in slot 1, boxing its
 * int result through ArgConverter.boxInt for the Object return type.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerGetMaxVolume2Invoker extends JoinPointInvoker {
    public ControlLayerGetMaxVolume2Invoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return ArgConverter.boxInt(ControlLayer.getMaxVolume((ControlLayer) state[0], (JoinPoint) state[1]));
    }
}
