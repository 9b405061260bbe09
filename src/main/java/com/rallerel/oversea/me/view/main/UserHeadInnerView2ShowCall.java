/*
 * Calls UserHeadInnerView2.applyUserInfo with the view, a UserInfo and the JoinPoint from slots 0
 * to 2. Failures from the target propagate through throws Throwable.
 */
package com.rallerel.oversea.me.view.main;

import com.rallerel.oversea.login_api.entity.UserInfo;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class UserHeadInnerView2ShowCall extends JoinPointInvoker {
    public UserHeadInnerView2ShowCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        UserHeadInnerView2.applyUserInfo((UserHeadInnerView2) state[0],
                (UserInfo) state[1], (JoinPoint) state[2]);
        return null;
    }
}
