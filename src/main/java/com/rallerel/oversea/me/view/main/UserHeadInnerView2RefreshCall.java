/*
 * Returns the result of UserHeadInnerView2.resolveVipType for the view and the UserInfo in slots 0
 * and 1, passing slot 2 as the JoinPoint.
 */
package com.rallerel.oversea.me.view.main;

import com.rallerel.oversea.login_api.entity.UserInfo;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class UserHeadInnerView2RefreshCall extends JoinPointInvoker {
    public UserHeadInnerView2RefreshCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return UserHeadInnerView2.resolveVipType((UserHeadInnerView2) state[0],
                (UserInfo) state[1], (JoinPoint) state[2]);
    }
}
