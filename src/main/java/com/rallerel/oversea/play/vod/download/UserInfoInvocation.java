/*
 * Join-point closure that passes the fragment, the UserInfo and the JoinPoint from state indices 0
 * to 2 to createDefinitionSelectCallback, returning its result unchanged to the caller.
 */
package com.rallerel.oversea.play.vod.download;

import aopruntime.JoinPointInvoker;

import com.rallerel.oversea.login_api.entity.UserInfo;

import org.aspectj.lang.JoinPoint;

public class UserInfoInvocation extends JoinPointInvoker {
    public UserInfoInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        FullScreenDownloadListFragment fragment = (FullScreenDownloadListFragment) state[0];
        UserInfo userInfo = (UserInfo) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        return FullScreenDownloadListFragment.createDefinitionSelectCallback(fragment, userInfo, joinPoint);
    }
}
