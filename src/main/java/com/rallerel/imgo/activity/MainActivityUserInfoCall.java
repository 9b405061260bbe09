/*
 * Closure that proceeds into MainActivity.onUserInfoSynced, passing the activity from state slot
 * 0, the UserInfo from slot 1 and the join point from slot 2, then returns null.
 */
package com.rallerel.imgo.activity;

import com.rallerel.imgo.entity.UserInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainActivityUserInfoCall extends AroundClosure {

    public MainActivityUserInfoCall(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objs = this.state;
        MainActivity ajc$this = (MainActivity) objs[0];
        UserInfo userInfo = (UserInfo) objs[1];
        JoinPoint joinPoint = (JoinPoint) objs[2];
        MainActivity.onUserInfoSynced(ajc$this, userInfo, joinPoint);
        return null;
    }

}
