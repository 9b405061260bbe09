package com.rallerel.player.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Unpacks {ControlLayer$1 listener, join point} and runs onPauseAdvice. It returns null because the
 * body is void.
 */
public class ControlLayerSecondClosure extends AroundClosure {
    public ControlLayerSecondClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ControlLayer$1 listener = (ControlLayer$1) this.state[0];
        JoinPoint proceedWithTryCatch = (JoinPoint) this.state[1];
        ControlLayer$1.onPauseAdvice(listener, proceedWithTryCatch);
        return null;
    }
}
