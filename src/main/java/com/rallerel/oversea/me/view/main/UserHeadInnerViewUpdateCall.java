/*
 * Returns the result of UserHeadInnerView.updateUserInfo for the view and the UserInfo in state
 * slots 0 and 1, with slot 2 as the JoinPoint.
 */
package com.rallerel.oversea.me.view.main;

import com.rallerel.oversea.login_api.entity.UserInfo;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class UserHeadInnerViewUpdateCall extends JoinPointInvoker {
    public UserHeadInnerViewUpdateCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return UserHeadInnerView.updateUserInfo((UserHeadInnerView) state[0],
                (UserInfo) state[1], (JoinPoint) state[2]);
    }
}
