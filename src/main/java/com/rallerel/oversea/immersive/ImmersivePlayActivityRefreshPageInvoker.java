package com.rallerel.oversea.immersive;

import org.aspectj.lang.JoinPoint;

/**
 * refreshPage always yields null here. The array read is this.a, not the args parameter.
 */
public class ImmersivePlayActivityRefreshPageInvoker extends b80.a_2 {
    public ImmersivePlayActivityRefreshPageInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        ImmersivePlayActivity.refreshPage((ImmersivePlayActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
