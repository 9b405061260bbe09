/*
 * Around-closure that hands its captured MainMePresenter and join point to reloadCollects, the
 * body behind requestUserInfo; run ignores its args.
 */
package com.cyvenor.personalcenter.main.me.presenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainMeReloadClosure extends AroundClosure {

    public MainMeReloadClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        MainMePresenter.reloadCollects((MainMePresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
