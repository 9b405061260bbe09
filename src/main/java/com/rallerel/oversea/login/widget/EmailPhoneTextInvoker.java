/*
 * Same slot layout as the text-change forwarder, but calls InputTextWatcher.onContentChanged; run
 * declares Throwable, so anything the target throws passes out of run unchanged.
 */
package com.rallerel.oversea.login.widget;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class EmailPhoneTextInvoker extends JoinPointInvoker {
    public EmailPhoneTextInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ImgoLoginEmailPhoneLayout.InputTextWatcher.onContentChanged((ImgoLoginEmailPhoneLayout.InputTextWatcher) state[0], (CharSequence) state[1], ArgConverter.toInt(state[2]), ArgConverter.toInt(state[3]), ArgConverter.toInt(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
