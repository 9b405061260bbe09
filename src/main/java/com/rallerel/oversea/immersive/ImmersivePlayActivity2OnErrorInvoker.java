package com.rallerel.oversea.immersive;

import org.aspectj.lang.JoinPoint;

/**
 * onError takes slot 1 through b80.e_2.l. Slot 2 must be the JoinPoint, or the cast throws.
 */
public class ImmersivePlayActivity2OnErrorInvoker extends b80.a_2 {
    public ImmersivePlayActivity2OnErrorInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        ImmersivePlayActivity$2.onError((ImmersivePlayActivity$2) state[0], b80.e_2.l(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
