/*
 * Runs BarrageLayer.task25 on the layer in state[0] with the join point in state[1] and returns
 * its result as is, ignoring args.
 */
package com.rallerel.player.barrage.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BarrageLayerTask25ValueClosure extends AroundClosure {
    public BarrageLayerTask25ValueClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return BarrageLayer.task25((BarrageLayer) state[0], (JoinPoint) state[1]);
    }
}
