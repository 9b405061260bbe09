package com.rallerel.oversea.play.vod.player.layer.control;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ChangeToLowerSpeedClosure extends JoinPointInvoker {
    public ChangeToLowerSpeedClosure(Object[] convertArgs) {
        super(convertArgs);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The args parameter is unused. state holds layer, speed and join point in that order.
        ControlLayer.setPlaySpeed((ControlLayer) state[0], ArgConverter.floatValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
