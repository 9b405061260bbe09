/*
 * Returns the result of ImgoLoginPresenter.evaluateEvent for the presenter in state slot 0 and the
 * JoinPoint in slot 1, after passing it through ArgConverter.box.
 */
package com.rallerel.oversea.login.main;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PresenterGetEventCall extends JoinPointInvoker {
    public PresenterGetEventCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return ArgConverter.box(ImgoLoginPresenter.evaluateEvent((ImgoLoginPresenter) state[0], (JoinPoint) state[1]));
    }
}
