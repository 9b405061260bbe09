/*
 * Returns ImgoLoginPresenter.evaluateState for the presenter and JoinPoint held in state slots 0
 * and 1. ArgConverter.box wraps the value for the Object return.
 */
package com.rallerel.oversea.login.main;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PresenterGetTwoCall extends JoinPointInvoker {
    public PresenterGetTwoCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return ArgConverter.box(ImgoLoginPresenter.evaluateState((ImgoLoginPresenter) state[0], (JoinPoint) state[1]));
    }
}
