/*
 * Returns the result of UserHeadInnerView2.buildVipLevelImg for the view and a UserInfo from slots
 * 0 and 1, with slot 2 as the JoinPoint.
 */
package com.rallerel.oversea.me.view.main;

import com.rallerel.oversea.login_api.entity.UserInfo;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class UserHeadInnerView2FetchCall extends JoinPointInvoker {
    public UserHeadInnerView2FetchCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        return UserHeadInnerView2.buildVipLevelImg((UserHeadInnerView2) state[0],
                (UserInfo) state[1], (JoinPoint) state[2]);
    }
}
