/*
 * Around-closure that passes its captured CreditsCardPresenter, String argument and join point, in
 * that order, to doJumpToGoodDetailPage; run ignores its own args and returns null.
 */
package com.cyvenor.personalcenter.main.me.presenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreditsCardStringClosure extends AroundClosure {

    public CreditsCardStringClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        CreditsCardPresenter.doJumpToGoodDetailPage((CreditsCardPresenter) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
