/*
 * Returns ImgoLoginPresenter.evaluateValue for the presenter in state slot 0 and the JoinPoint in
 * slot 1, wrapped through ArgConverter.box.
 */
package com.rallerel.oversea.login.main;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PresenterGetCall extends JoinPointInvoker {
    public PresenterGetCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return ArgConverter.box(ImgoLoginPresenter.evaluateValue((ImgoLoginPresenter) state[0], (JoinPoint) state[1]));
    }
}
