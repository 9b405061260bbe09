/*
 * Around-closure holding a presenter and join point that calls MessageCenterNewPresenter.load when
 * run.
 */
package com.cyvenor.ui.me.newmessage.mvp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PresenterLoadClosure extends AroundClosure {

    public PresenterLoadClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Only two state slots are read, with the join point at index 1.
        MessageCenterNewPresenter.load((MessageCenterNewPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
