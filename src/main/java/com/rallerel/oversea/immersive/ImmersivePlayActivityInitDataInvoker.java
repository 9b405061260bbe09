package com.rallerel.oversea.immersive;

import org.aspectj.lang.JoinPoint;

/**
 * Forwards to initData with slot 0 as the receiver and slot 1 as the JoinPoint. The result is
 * always null.
 */
public class ImmersivePlayActivityInitDataInvoker extends b80.a_2 {
    public ImmersivePlayActivityInitDataInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        ImmersivePlayActivity.initData((ImmersivePlayActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
