/*
 * Runs BarrageLayer$9.postError with the BarrageLayer$9 instance in state[0], the
 * PostBarrageEntity in state[1], two ints unboxed from state[2] and state[3], the String in
 * state[4], the Throwable in state[5] and the join point in state[6]; returns null.
 */
package com.rallerel.player.barrage.layer;

import com.rallerel.player.barrage.entity.PostBarrageEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PostBarrage9ErrorClosure extends AroundClosure {
    public PostBarrage9ErrorClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        BarrageLayer$9.postError((BarrageLayer$9) state[0], (PostBarrageEntity) state[1], Conversions.intValue(state[2]),
                Conversions.intValue(state[3]), (String) state[4], (Throwable) state[5], (JoinPoint) state[6]);
        return null;
    }
}
