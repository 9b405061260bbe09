package com.rallerel.oversea.immersive;

import org.aspectj.lang.JoinPoint;

/**
 * Slot 0 is the ImmersivePlayActivity and slot 1 the JoinPoint. Swapping them fails at the casts.
 */
public class ImmersivePlayActivityInitPageInvoker extends b80.a_2 {
    public ImmersivePlayActivityInitPageInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        ImmersivePlayActivity.initPage((ImmersivePlayActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
