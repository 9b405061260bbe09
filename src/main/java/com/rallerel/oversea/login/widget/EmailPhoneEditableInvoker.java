/*
 * Runs InputTextWatcher.afterTextChangedBody with the watcher, the Editable and the join point
 * taken from state slots 0 to 2 in that order, then returns null.
 */
package com.rallerel.oversea.login.widget;

import android.text.Editable;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class EmailPhoneEditableInvoker extends JoinPointInvoker {
    public EmailPhoneEditableInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ImgoLoginEmailPhoneLayout.InputTextWatcher.afterTextChangedBody((ImgoLoginEmailPhoneLayout.InputTextWatcher) state[0], (Editable) state[1], (JoinPoint) state[2]);
        return null;
    }
}
