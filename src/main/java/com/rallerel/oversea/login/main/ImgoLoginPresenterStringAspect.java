/*
 * Replays handleLoginMessage from a three-slot captured array, holding the presenter, a String
 * message, and the join point.
 */
package com.rallerel.oversea.login.main;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure that runs the woven body of ImgoLoginPresenter.handleLoginMessage
public class ImgoLoginPresenterStringAspect extends AroundClosure {
    public ImgoLoginPresenterStringAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The String and the other values are cast from state by position. The args parameter is
        // ignored, and null is returned.
        ImgoLoginPresenter.handleLoginMessage_aroundBody((ImgoLoginPresenter) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
