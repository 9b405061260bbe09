/*
 * Around closure for PlayerLayer.startPlayAfterExitCast_aroundBody0. Slot 1 of state is a boxed
 * Boolean, unboxed with Conversions.booleanValue before the call, and any Throwable from the body
 * propagates out of run.
 */
package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PlayerLayerStartPlayAfterExitCastWrapper extends AroundClosure {
    public PlayerLayerStartPlayAfterExitCastWrapper(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) throws Throwable{
        PlayerLayer.startPlayAfterExitCast_aroundBody0((PlayerLayer) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
