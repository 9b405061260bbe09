/*
 * Runs BarrageLayer$1.layer1 with the BarrageLayer$1 instance in state[0], three ints unboxed from
 * state[1] to state[3], and the join point in state[4]; it ignores args and returns null.
 */
package com.rallerel.player.barrage.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BarrageLayer1Closure extends AroundClosure {
    public BarrageLayer1Closure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        BarrageLayer$1.layer1((BarrageLayer$1) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]),
                Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
