/*
 * Calls SceneLiveActivity.InnerOnSessionChangedListener.b with the listener from state[0], a
 * UserInfo from state[1] and the JoinPoint from state[2]; checked exceptions pass through.
 */
package com.rallerel.oversea.live.scene.main;

import com.rallerel.oversea.login_api.entity.UserInfo;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SessionChangedInvoker extends JoinPointInvoker{

    public SessionChangedInvoker(Object[] p) {
        super(p);
    }

    @Override
    public Object run(Object[] p) throws Throwable {
        SceneLiveActivity.InnerOnSessionChangedListener.b((SceneLiveActivity.InnerOnSessionChangedListener) state[0], (UserInfo) state[1], (JoinPoint) state[2]);
        return null;
    }
}
