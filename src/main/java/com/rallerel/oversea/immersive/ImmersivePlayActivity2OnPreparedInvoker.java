package com.rallerel.oversea.immersive;

import org.aspectj.lang.JoinPoint;

/**
 * onPrepared takes only the receiver and the JoinPoint. f reads this.a and ignores its own args
 * parameter.
 */
public class ImmersivePlayActivity2OnPreparedInvoker extends b80.a_2 {
    public ImmersivePlayActivity2OnPreparedInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        ImmersivePlayActivity$2.onPrepared((ImmersivePlayActivity$2) state[0], (JoinPoint) state[1]);
        return null;
    }
}
