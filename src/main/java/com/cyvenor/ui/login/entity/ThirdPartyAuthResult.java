/*
 * Plain data holder for a third-party sign-in outcome: integer code, optional message, optional
 * login credential.
 */
package com.cyvenor.ui.login.entity;

import androidx.annotation.Nullable;

import com.mg.mgdc.interfaces.JsonInterface;
import com.rallerel.oversea.login.thirdparty.LoginCredential;

public class ThirdPartyAuthResult implements JsonInterface {
	public int mCode;
	@Nullable
	public String mMessage;
	@Nullable
	public LoginCredential mToken;
}
