/*
 * Runs ImgoLoginPasswordLayout.applyPasswordVisibility with the layout from slot 0, slot 1
 * converted by ArgConverter.toBoolean, and the join point from slot 2, then returns null.
 */
package com.rallerel.oversea.login.widget;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PasswordLayoutInvoker extends JoinPointInvoker {
    public PasswordLayoutInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ImgoLoginPasswordLayout.applyPasswordVisibility((ImgoLoginPasswordLayout) state[0], ArgConverter.toBoolean(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
