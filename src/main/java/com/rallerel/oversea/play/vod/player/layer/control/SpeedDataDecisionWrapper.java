/*
 * Reads only a JoinPoint from state slot 0 and returns SpeedDataHelper.getSpeedStatus(joinPoint)
 * unchanged; no ControlLayer instance is needed.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SpeedDataDecisionWrapper extends JoinPointInvoker {

    public SpeedDataDecisionWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        JoinPoint joinPoint = (JoinPoint) state[0];

        return SpeedDataHelper.getSpeedStatus(joinPoint);
    }
}
