/*
 * Calls ImgoLoginPresenter.evaluateStatus with the presenter from state slot 0 and the JoinPoint
 * from slot 1. The value is returned as Object through ArgConverter.box.
 */
package com.rallerel.oversea.login.main;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PresenterGetThreeCall extends JoinPointInvoker {
    public PresenterGetThreeCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return ArgConverter.box(ImgoLoginPresenter.evaluateStatus((ImgoLoginPresenter) state[0], (JoinPoint) state[1]));
    }
}
