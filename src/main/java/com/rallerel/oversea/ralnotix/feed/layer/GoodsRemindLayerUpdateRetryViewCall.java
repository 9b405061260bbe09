/*
 * Closure that replays GoodsRemindLayer.updateRetryView with the layer, a flag and the JoinPoint
 * held in state slots 0 to 2.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class GoodsRemindLayerUpdateRetryViewCall extends runtime.JoinPointInvoker {
    public GoodsRemindLayerUpdateRetryViewCall(Object[] objects) {
        super(objects);
    }

    @Override
    public Object invoke(Object[] args) throws java.lang.Throwable {
        // Slot 1 goes through ArgConverter.booleanValue; invoke returns null because the target is
        // void.
        GoodsRemindLayer.updateRetryView((GoodsRemindLayer) this.state[0], runtime.ArgConverter.booleanValue(this.state[1]), (JoinPoint) this.state[2]);
        return null;
    }
}
