/*
 * Calls ControlLayer.setBarrageEnabled with the layer from slot 0, a boolean converted from slot 1
 * by ArgConverter.toBoolean and the JoinPoint from slot 2, returning null.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerSetBarrageEnabledInvoker extends JoinPointInvoker {
    public ControlLayerSetBarrageEnabledInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        ControlLayer.setBarrageEnabled((ControlLayer) state[0], ArgConverter.toBoolean(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
