package com.rallerel.oversea.me.view.main;

import com.rallerel.oversea.login_api.entity.UserInfo;

import org.aspectj.lang.JoinPoint;

public class UserHeadInfoUpdater extends b80.a_2 {
    public UserHeadInfoUpdater(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        // Expects the view, the user info and the join point, in that order, and returns null.
        UserHeadInnerView.updateUserInfoBody((UserHeadInnerView) a[0], (UserInfo) a[1], (JoinPoint) a[2]);
        return null;
    }
}
