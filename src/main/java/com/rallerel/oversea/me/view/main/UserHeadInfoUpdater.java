/*
 * An AroundClosure whose run ignores its argument, calls UserHeadInnerView.updateUserInfoBody with
 * the view, user info and join point from state slots 0 to 2, and returns null.
 */
package com.rallerel.oversea.me.view.main;

import com.rallerel.oversea.login_api.entity.UserInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserHeadInfoUpdater extends AroundClosure {
    public UserHeadInfoUpdater(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        UserHeadInnerView.updateUserInfoBody((UserHeadInnerView) state[0], (UserInfo) state[1], (JoinPoint) state[2]);
        return null;
    }
}
