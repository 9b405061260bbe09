package com.rallerel.player.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Unpacks {ControlLayer$1 listener, join point} and runs onResumeAdvice. It returns null because the
 * body is void.
 */
public class ControlLayerFirstClosure extends AroundClosure {
    public ControlLayerFirstClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ControlLayer$1 listener = (ControlLayer$1) this.state[0];
        JoinPoint proceedWithTryCatch = (JoinPoint) this.state[1];
        ControlLayer$1.onResumeAdvice(listener, proceedWithTryCatch);
        return null;
    }
}
