/*
 * Forwards a captured call to InputTextWatcher.onTextChangedBody, with the watcher in slot 0, the
 * CharSequence in slot 1, slots 2 to 4 unboxed to ints in order, and the join point in slot 5.
 */
package com.rallerel.oversea.login.widget;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class EmailPhoneTextChangedInvoker extends JoinPointInvoker {
    public EmailPhoneTextChangedInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ImgoLoginEmailPhoneLayout.InputTextWatcher.onTextChangedBody((ImgoLoginEmailPhoneLayout.InputTextWatcher) state[0], (CharSequence) state[1], ArgConverter.toInt(state[2]), ArgConverter.toInt(state[3]), ArgConverter.toInt(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
