/*
 * Around-closure that replays MessageCenterNewPresenter.setNotify from seven state slots:
 * presenter, two Strings, three converted values and the join point.
 */
package com.cyvenor.ui.me.newmessage.mvp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PresenterNotifySetClosure extends AroundClosure {

    public PresenterNotifySetClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slots 3 and 4 go through Conversions.a and slot 5 through Conversions.h. The join point
        // is last, at index 6.
        MessageCenterNewPresenter.setNotify((MessageCenterNewPresenter) state[0], (String) state[1], (String) state[2],
                Conversions.a(state[3]), Conversions.a(state[4]), Conversions.h(state[5]), (JoinPoint) state[6]);
        return null;
    }
}
