/*
 * Carries an int code along with a message and a LoginCredential, both marked nullable.
 */
package com.rallerel.oversea.login.entity;

import androidx.annotation.Nullable;

import com.rallerel.oversea.login.thirdparty.LoginCredential;
import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 第三方授权结果
 */
public class ThirdPartyAuthResult implements JsonInterface {

    public int mCode;
    @Nullable
    public String mMessage;
    @Nullable
    public LoginCredential mToken;

}
