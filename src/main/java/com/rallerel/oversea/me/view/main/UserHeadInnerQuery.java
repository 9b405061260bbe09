/*
 * An AroundClosure whose run ignores its argument and returns
 * UserHeadInnerView.queryUserInfoBody's result for the view, user info and join point in state
 * slots 0 to 2.
 */
package com.rallerel.oversea.me.view.main;

import com.rallerel.oversea.login_api.entity.UserInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserHeadInnerQuery extends AroundClosure {
    public UserHeadInnerQuery(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        return UserHeadInnerView.queryUserInfoBody((UserHeadInnerView) state[0], (UserInfo) state[1], (JoinPoint) state[2]);
    }
}
