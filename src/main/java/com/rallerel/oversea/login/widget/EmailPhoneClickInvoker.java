/*
 * Runs InputFocusListener.applyFocusStyle with the listener and View from slots 0 and 1, slot 2
 * converted by ArgConverter.toBoolean, and the join point in slot 3, then returns null.
 */
package com.rallerel.oversea.login.widget;

import android.view.View;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class EmailPhoneClickInvoker extends JoinPointInvoker {
    public EmailPhoneClickInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ImgoLoginEmailPhoneLayout.InputFocusListener.applyFocusStyle((ImgoLoginEmailPhoneLayout.InputFocusListener) state[0], (View) state[1], ArgConverter.toBoolean(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
