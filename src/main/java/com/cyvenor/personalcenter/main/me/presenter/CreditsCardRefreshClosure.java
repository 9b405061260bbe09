/*
 * Around-closure that passes its captured state, the CreditsCardPresenter and then the join point,
 * to doGetData; run ignores its own args and returns null.
 */
package com.cyvenor.personalcenter.main.me.presenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreditsCardRefreshClosure extends AroundClosure {

    public CreditsCardRefreshClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        CreditsCardPresenter.doGetData((CreditsCardPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
