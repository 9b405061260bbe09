/*
 * Around-closure that calls MessageCenterNewPresenter.refreshStringPair with a presenter, two
 * Strings and the join point.
 */
package com.cyvenor.ui.me.newmessage.mvp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PresenterStringPairClosure extends AroundClosure {

    public PresenterStringPairClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The two Strings are passed in state order, index 1 then index 2.
        MessageCenterNewPresenter.refreshStringPair((MessageCenterNewPresenter) state[0], (String) state[1],
                (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
