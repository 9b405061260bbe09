/*
 * Around-closure holding a presenter and join point that calls MessageCenterNewPresenter.update
 * when run.
 */
package com.cyvenor.ui.me.newmessage.mvp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PresenterUpdateClosure extends AroundClosure {

    public PresenterUpdateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state order is presenter, then join point. args is ignored.
        MessageCenterNewPresenter.update((MessageCenterNewPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
