/*
 * Around-closure that replays MessageCenterNewPresenter.handleResult with a presenter, a
 * ReferenceHttpCallback result and the join point.
 */
package com.cyvenor.ui.me.newmessage.mvp;

import com.rallerel.imgo.net.ReferenceHttpCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PresenterResultClosure extends AroundClosure {

    public PresenterResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Differs from the result-callback closure only in the presenter method it calls.
        MessageCenterNewPresenter.handleResult((MessageCenterNewPresenter) state[0],
                (ReferenceHttpCallback.Result) state[1], (JoinPoint) state[2]);
        return null;
    }
}
