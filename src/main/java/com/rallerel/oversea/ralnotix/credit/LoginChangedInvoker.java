/*
 * Unpacks the {listener, userInfo, joinPoint} array built by
 * CreditWidgetLoginListener.onLoginChanged and runs onLoginChangedBody; the indices must match
 * that order, and userInfo may be null since the listener accepts a nullable argument.
 */
package com.rallerel.oversea.ralnotix.credit;

import aopruntime.JoinPointInvoker;
import com.rallerel.oversea.login_api.entity.UserInfo;
import org.aspectj.lang.JoinPoint;

public class LoginChangedInvoker extends JoinPointInvoker {

    public LoginChangedInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        CreditWidgetLoginListener $this = (CreditWidgetLoginListener) state[0];
        UserInfo userInfo = (UserInfo) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        CreditWidgetLoginListener.onLoginChangedBody($this, userInfo, joinPoint);
        return null;
    }
}
