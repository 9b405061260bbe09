/*
 * Closure around MultipleVideoLayer$10.aroundNotifyAiAdContainer that forwards the target, an
 * Object array and the JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class MultipleVideoLayer10Call extends runtime.JoinPointInvoker {
    public MultipleVideoLayer10Call(Object[] objects) {
        super(objects);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slot 1 is cast to Object[] and passed as a single array argument, not spread out.
        MultipleVideoLayer$10.aroundNotifyAiAdContainer((MultipleVideoLayer$10) this.state[0], (Object[]) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
