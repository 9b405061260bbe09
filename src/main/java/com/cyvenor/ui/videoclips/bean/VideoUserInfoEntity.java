/*
 * Supplies the current user's id, token, name and avatar through UserInfoProvider by reading the
 * session's user on every call. Each getter returns an empty string when there is no user or the
 * user isn't logged in, so callers can't tell those two cases apart. Nothing is cached, so a
 * logout shows up on the next call. When logged in, each getter returns the stored value as is,
 * without a null check.
 */
package com.cyvenor.ui.videoclips.bean;

import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.SessionManager;
import com.cyvenor.noah.libp_interface.user.UserInfoProvider;

/**
 * 视频 用户信息
 */
public class VideoUserInfoEntity implements UserInfoProvider {


    @Override
    public String getUid() {
        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        if (userInfo != null && userInfo.isLogined()) {
            String uid = userInfo.uuid;
            return uid;
        }
        return "";

    }

    @Override
    public String getToken() {
        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        if (userInfo != null && userInfo.isLogined()) {
            String token = userInfo.ticket;
            return token;
        }

        return "";
    }


    @Override
    public String getName() {
        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        if (userInfo != null && userInfo.isLogined()) {
            String nickName = userInfo.nickname;
            return nickName;
        }

        return "";
    }

    @Override
    public String getAvatar() {
        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        if (userInfo != null && userInfo.isLogined()) {
            // Reads through the getAvatar() accessor, while the other getters read fields
            // directly.
            String avatar = userInfo.getAvatar();
            return avatar;
        }

        return "";
    }

}
