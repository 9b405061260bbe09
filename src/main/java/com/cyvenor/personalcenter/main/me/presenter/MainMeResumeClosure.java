/*
 * Around-closure for onResume: it unboxes the captured refershAll with Conversions.booleanValue
 * and passes the presenter, flag and join point to restartLoading.
 */
package com.cyvenor.personalcenter.main.me.presenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MainMeResumeClosure extends AroundClosure {

    public MainMeResumeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        MainMePresenter.restartLoading((MainMePresenter) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
