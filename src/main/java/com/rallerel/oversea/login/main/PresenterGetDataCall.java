/*
 * Evaluates ImgoLoginPresenter.evaluateData on the presenter and JoinPoint from state slots 0 and
 * 1. ArgConverter.box wraps the value so run can return it as Object.
 */
package com.rallerel.oversea.login.main;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PresenterGetDataCall extends JoinPointInvoker {
    public PresenterGetDataCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return ArgConverter.box(ImgoLoginPresenter.evaluateData((ImgoLoginPresenter) state[0], (JoinPoint) state[1]));
    }
}
