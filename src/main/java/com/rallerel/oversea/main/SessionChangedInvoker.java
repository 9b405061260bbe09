/*
 * Calls MainActivity.InnerOnSessionChangedListener.applyUserInfoChange with three state entries:
 * the listener instance, a UserInfo (the cast also lets a null through) and the JoinPoint.
 * Exceptions from the call propagate out of run.
 */
package com.rallerel.oversea.main;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.login_api.entity.UserInfo;

import org.aspectj.lang.JoinPoint;

public class SessionChangedInvoker extends JoinPointInvoker {
    public SessionChangedInvoker(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) throws Throwable {
        MainActivity.InnerOnSessionChangedListener.applyUserInfoChange((MainActivity.InnerOnSessionChangedListener) state[0], (UserInfo) state[1], (JoinPoint) state[2]);
        return null;
    }
}
