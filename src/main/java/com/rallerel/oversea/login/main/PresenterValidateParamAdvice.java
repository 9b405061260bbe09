/*
 * Forwards a stored presenter, ImgoLoginReqParamBase and join point to
 * ImgoLoginPresenter.validateParam and returns its boolean result.
 */
package com.rallerel.oversea.login.main;

import closure.ArgConverter;
import closure.JoinPointInvoker;

import params.ImgoLoginReqParamBase;

import org.aspectj.lang.JoinPoint;

public class PresenterValidateParamAdvice extends JoinPointInvoker {
    public PresenterValidateParamAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // ArgConverter.boxBoolean boxes the boolean result so it fits invoke's Object return type.
        return ArgConverter.boxBoolean(ImgoLoginPresenter.validateParam((ImgoLoginPresenter) state[0], (ImgoLoginReqParamBase) state[1], (JoinPoint) state[2]));
    }
}
