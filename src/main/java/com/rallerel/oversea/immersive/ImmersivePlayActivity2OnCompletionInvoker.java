package com.rallerel.oversea.immersive;

import org.aspectj.lang.JoinPoint;

/**
 * onCompletion receives slot 0 as its receiver and slot 1 as the JoinPoint. Nothing is returned.
 */
public class ImmersivePlayActivity2OnCompletionInvoker extends b80.a_2 {
    public ImmersivePlayActivity2OnCompletionInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        ImmersivePlayActivity$2.onCompletion((ImmersivePlayActivity$2) state[0], (JoinPoint) state[1]);
        return null;
    }
}
