package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class OnVolumeSlideClosure extends JoinPointInvoker {
    public OnVolumeSlideClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Four slots: layer, boxed float, boxed boolean and JoinPoint. ArgConverter unwraps both
        // primitives, so the order must be kept.
        ControlLayer.adjustVolumeByGesture((ControlLayer) state[0], ArgConverter.toFloat(state[1]), ArgConverter.toBoolean(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
