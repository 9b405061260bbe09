/*
 * AspectJ advice closure: proceed passes the fragment, the UserInfo and the join point to
 * getUserVipStatus and, unlike the sibling invokers that return null, returns that method's
 * result.
 */
package com.rallerel.oversea.play.vod.download;

import com.rallerel.oversea.login_api.entity.UserInfo;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;

public class UserInfoInvoker extends AdviceBase {
    public UserInfoInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] arguments) {
        return FullScreenDownloadListFragment.getUserVipStatus((FullScreenDownloadListFragment) args[0],(UserInfo) args[1],  (JoinPoint) args[2]);
    }
}
