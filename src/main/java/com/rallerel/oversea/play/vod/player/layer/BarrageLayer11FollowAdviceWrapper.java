/*
 * Around closure that calls BarrageLayer$11.followAdvice from captured state, whose slot 1 holds a
 * boxed long.
 */
package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BarrageLayer11FollowAdviceWrapper extends AroundClosure {
    public BarrageLayer11FollowAdviceWrapper(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) throws Throwable{
        // Conversions.longValue unboxes slot 1 back to the primitive long that the body takes.
        BarrageLayer$11.followAdvice((BarrageLayer$11) state[0], Conversions.longValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
