/*
 * Replays a stored call to ErlangSceneLiveDetailFragment.handleUserInfoUpdate with a UserInfo
 * between the fragment and the JoinPoint.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import com.rallerel.oversea.login_api.entity.UserInfo;

import org.aspectj.lang.JoinPoint;

public class SceneUserInfoCall extends JoinPointInvoker {
    
    public SceneUserInfoCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads three slots in order: fragment, UserInfo, JoinPoint; a wrong type throws
        // ClassCastException before the target runs.
        Object[] args2 = this.state;
        ErlangSceneLiveDetailFragment.handleUserInfoUpdate((ErlangSceneLiveDetailFragment) args2[0],
                (UserInfo) args2[1],
                (JoinPoint) args2[2]);
        return null;
    }
}
