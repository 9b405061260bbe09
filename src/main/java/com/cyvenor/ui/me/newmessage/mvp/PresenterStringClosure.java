/*
 * Around-closure that calls MessageCenterNewPresenter.clearMessages with a presenter, one String
 * and the join point from its state.
 */
package com.cyvenor.ui.me.newmessage.mvp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PresenterStringClosure extends AroundClosure {

    public PresenterStringClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // args is ignored. The String sits at index 1 and the join point at 2.
        MessageCenterNewPresenter.clearMessages((MessageCenterNewPresenter) state[0], (String) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
