package com.cyvenor.ui.login.entity;

import androidx.annotation.Nullable;

import com.mg.mgdc.interfaces.JsonInterface;
import com.cyvenor.ui.login.auth.ThirdPartyToken;

public class ThirdPartyAuthResult implements JsonInterface {
	public int mCode;
	@Nullable
	public String mMessage;
	@Nullable
	public ThirdPartyToken mToken;
}
