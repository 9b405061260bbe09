/*
 * Around closure for ImmersivePlayActivity$2.onCompletion. run takes the receiver from state slot
 * 0 and the JoinPoint from slot 1, ignores its args parameter and returns null.
 */
package com.rallerel.oversea.immersive;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImmersivePlayActivity2OnCompletionInvoker extends AroundClosure {
    public ImmersivePlayActivity2OnCompletionInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ImmersivePlayActivity$2.onCompletion((ImmersivePlayActivity$2) state[0], (JoinPoint) state[1]);
        return null;
    }
}
