/*
 * Closure around MultipleBaseMessageLayer.STATE_ACTIVE; unlike the void closures here, it returns
 * the target's result.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class MultipleBaseMessageLayerStateActiveCall extends runtime.JoinPointInvoker {
    public MultipleBaseMessageLayerStateActiveCall(Object[] objects) {
        super(objects);
    }

    @Override
    public Object invoke(Object[] args) {
        // The layer comes from slot 0, the int from slot 1 through ArgConverter.intValue, and the
        // JoinPoint from slot 2.
        return MultipleBaseMessageLayer.STATE_ACTIVE((MultipleBaseMessageLayer) this.state[0], runtime.ArgConverter.intValue(this.state[1]), (JoinPoint) this.state[2]);
    }
}
