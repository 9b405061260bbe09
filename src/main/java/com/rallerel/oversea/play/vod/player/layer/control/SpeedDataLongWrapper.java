/*
 * Converts state slot 0 to a float with ArgConverter.toFloat, takes the JoinPoint from slot 1, and
 * returns SpeedDataHelper.computeSpeed's result as is.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SpeedDataLongWrapper extends JoinPointInvoker {

    public SpeedDataLongWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        float deltaPercent = ArgConverter.toFloat(state[0]);
        JoinPoint joinPoint = (JoinPoint) state[1];

        return SpeedDataHelper.computeSpeed(deltaPercent, joinPoint);
    }
}
