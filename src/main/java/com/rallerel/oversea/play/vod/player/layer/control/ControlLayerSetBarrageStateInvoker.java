/*
 * Calls ControlLayer.setBarrageState with the layer in slot 0, a boolean converted from slot 1
 * through ArgConverter.toBoolean and the JoinPoint in slot 2, returning null.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerSetBarrageStateInvoker extends JoinPointInvoker {
    public ControlLayerSetBarrageStateInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        ControlLayer.setBarrageState((ControlLayer) state[0], ArgConverter.toBoolean(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
