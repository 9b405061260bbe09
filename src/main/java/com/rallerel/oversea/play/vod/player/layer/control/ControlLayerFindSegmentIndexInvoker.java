/*
 * Runs ControlLayer.findSegmentIndex_aroundBody12 with the layer from slot 0, an int converted
 * from slot 1 and the JoinPoint from slot 2, and returns the int index boxed by
 * ArgConverter.boxInt.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerFindSegmentIndexInvoker extends JoinPointInvoker {
    public ControlLayerFindSegmentIndexInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return ArgConverter.boxInt(ControlLayer.findSegmentIndex_aroundBody12((ControlLayer) state[0], ArgConverter.toInt(state[1]), (JoinPoint) state[2]));
    }
}
