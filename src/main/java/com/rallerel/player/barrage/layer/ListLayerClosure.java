/*
 * Runs BarrageLayer.handleList with the layer in state[0], the raw List in state[1] and the join
 * point in state[2]; it ignores args and returns null.
 */
package com.rallerel.player.barrage.layer;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ListLayerClosure extends AroundClosure {
    public ListLayerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        BarrageLayer.handleList((BarrageLayer) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}
