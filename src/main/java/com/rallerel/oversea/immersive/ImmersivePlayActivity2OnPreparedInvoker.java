package com.rallerel.oversea.immersive;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * onPrepared takes only the receiver and the JoinPoint. run reads this.state and ignores its own args
 * parameter.
 */
public class ImmersivePlayActivity2OnPreparedInvoker extends AroundClosure {
    public ImmersivePlayActivity2OnPreparedInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ImmersivePlayActivity$2.onPrepared((ImmersivePlayActivity$2) state[0], (JoinPoint) state[1]);
        return null;
    }
}
