/*
 * Around-closure that hands its captured MainMePresenter and join point to releaseListener, the
 * body behind onDestory; run ignores its args and returns null.
 */
package com.cyvenor.personalcenter.main.me.presenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainMeDestroyClosure extends AroundClosure {

    public MainMeDestroyClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        MainMePresenter.releaseListener((MainMePresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
