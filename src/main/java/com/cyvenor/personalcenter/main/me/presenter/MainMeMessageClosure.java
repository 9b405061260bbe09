/*
 * Around-closure for handlerMessage: state holds the MainMePresenter, the boxed what, the
 * MeMessage and the join point, in that order; Conversions.intValue unboxes what before
 * dispatchMessage runs.
 */
package com.cyvenor.personalcenter.main.me.presenter;

import com.cyvenor.personalcenter.main.me.handler.MeMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MainMeMessageClosure extends AroundClosure {

    public MainMeMessageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        MainMePresenter.dispatchMessage((MainMePresenter) state[0], Conversions.intValue(state[1]), (MeMessage) state[2], (JoinPoint) state[3]);
        return null;
    }
}
