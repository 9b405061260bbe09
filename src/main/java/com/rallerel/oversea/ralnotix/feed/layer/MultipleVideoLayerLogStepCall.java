/*
 * Closure around MultipleVideoLayer.logStepImpl that forwards five state slots in order.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class MultipleVideoLayerLogStepCall extends runtime.JoinPointInvoker {
    public MultipleVideoLayerLogStepCall(Object[] objects) {
        super(objects);
    }

    @Override
    public Object invoke(Object[] args) throws java.lang.Throwable {
        // The slots hold the layer, an int read through ArgConverter.intValue, two Strings and
        // finally the JoinPoint; a wrong order fails the casts.
        MultipleVideoLayer.logStepImpl((MultipleVideoLayer) this.state[0], runtime.ArgConverter.intValue(this.state[1]), (String) this.state[2], (String) this.state[3], (JoinPoint) this.state[4]);
        return null;
    }
}
