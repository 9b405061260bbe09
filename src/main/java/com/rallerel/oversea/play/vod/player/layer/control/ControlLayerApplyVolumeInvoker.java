/*
 * Calls ControlLayer.applyVolume from stored slots: the layer in slot 0, an int from slot 1, a
 * boolean from slot 2 and the JoinPoint in slot 3, then returns null.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerApplyVolumeInvoker extends JoinPointInvoker {
    public ControlLayerApplyVolumeInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        ControlLayer.applyVolume((ControlLayer) state[0], ArgConverter.toInt(state[1]), ArgConverter.toBoolean(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
