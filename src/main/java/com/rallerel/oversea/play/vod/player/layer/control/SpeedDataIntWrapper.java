/*
 * Passes the JoinPoint in state slot 0 to SpeedDataHelper.getSpeedInt and boxes the int it returns
 * with ArgConverter.boxInt, since run must return an Object.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SpeedDataIntWrapper extends JoinPointInvoker {

    public SpeedDataIntWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        JoinPoint joinPoint = (JoinPoint) state[0];

        return ArgConverter.boxInt(SpeedDataHelper.getSpeedInt(joinPoint));
    }
}
