/*
 * Replays handleLoginException from a three-slot captured array: the presenter, the
 * ImgoLoginExceptionInfo, and the join point.
 */
package com.rallerel.oversea.login.main;

import org.aspectj.lang.JoinPoint;

import entity.ImgoLoginExceptionInfo;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure that runs the woven body of ImgoLoginPresenter.handleLoginException
public class ImgoLoginPresenterHandlerAspect extends AroundClosure {
    public ImgoLoginPresenterHandlerAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Values come from state by position rather than from args. Any Throwable the body raises
        // passes through run unchanged.
        ImgoLoginPresenter.handleLoginException_aroundBody((ImgoLoginPresenter) state[0], (ImgoLoginExceptionInfo) state[1], (JoinPoint) state[2]);
        return null;
    }
}
