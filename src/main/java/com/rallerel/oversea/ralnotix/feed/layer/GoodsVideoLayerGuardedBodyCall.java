/*
 * Closure around GoodsVideoLayer.runGuardedBody that reads the layer from state slot 0 and the
 * JoinPoint from slot 1.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class GoodsVideoLayerGuardedBodyCall extends runtime.JoinPointInvoker {
    public GoodsVideoLayerGuardedBodyCall(Object[] objects) {
        super(objects);
    }

    @Override
    public Object invoke(Object[] args) throws java.lang.Throwable {
        // Anything runGuardedBody throws passes out of invoke, which declares Throwable.
        GoodsVideoLayer.runGuardedBody((GoodsVideoLayer) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
