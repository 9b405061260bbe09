/*
 * Runs BarrageLayer.handleBoolPair with the layer in state[0], the values in state[1] and state[2]
 * each passed through Conversions.b, and the join point in state[3]; it returns null.
 */
package com.rallerel.player.barrage.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BoolPairLayerClosure extends AroundClosure {
    public BoolPairLayerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        BarrageLayer.handleBoolPair((BarrageLayer) state[0], Conversions.b(state[1]), Conversions.b(state[2]),
                (JoinPoint) state[3]);
        return null;
    }
}
