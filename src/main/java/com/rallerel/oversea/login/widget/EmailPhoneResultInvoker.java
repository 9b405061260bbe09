/*
 * Calls ImgoLoginEmailPhoneLayout.hasText with the layout, String and join point in slots 0 to 2,
 * boxing its boolean through ArgConverter.fromBoolean so run can return it.
 */
package com.rallerel.oversea.login.widget;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class EmailPhoneResultInvoker extends JoinPointInvoker {
    public EmailPhoneResultInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return ArgConverter.fromBoolean(ImgoLoginEmailPhoneLayout.hasText((ImgoLoginEmailPhoneLayout) state[0], (String) state[1], (JoinPoint) state[2]));
    }
}
