/*
 * Calls ControlLayer.setBarrageInputVisible with the layer from slot 0, a boolean converted from
 * slot 1 by ArgConverter.toBoolean and the JoinPoint from slot 2, then returns null.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerSetBarrageInputVisibleInvoker extends JoinPointInvoker {
    public ControlLayerSetBarrageInputVisibleInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        ControlLayer.setBarrageInputVisible((ControlLayer) state[0], ArgConverter.toBoolean(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
