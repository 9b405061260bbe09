/*
 * Holds the logged-in user's UserInfo in one public field, on a type that implements
 * JsonInterface.
 */
package com.cyvenor.h5.entity;

import com.rallerel.imgo.entity.UserInfo;
import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 登录用户信息
 */
public class UserInfoEntity2 implements JsonInterface {
    private static final long serialVersionUID = 8381943331893820982L;

    /**
     * 登录信息
     */
    public UserInfo userinfo;

}
