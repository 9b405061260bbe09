/*
 * Lets around advice proceed into ImmersivePlayActivity$19.handleEvent. The constructor stores the
 * array as state, and run casts slots 0 and 1 from it and returns null.
 */
package com.rallerel.oversea.immersive;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImmersivePlayActivity19HandleEventInvoker extends AroundClosure {
    public ImmersivePlayActivity19HandleEventInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ImmersivePlayActivity$19.handleEvent((ImmersivePlayActivity$19) state[0], (JoinPoint) state[1]);
        return null;
    }
}
