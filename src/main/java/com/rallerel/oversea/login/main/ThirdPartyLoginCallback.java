package com.rallerel.oversea.login.main;

import android.os.Message;

import androidx.annotation.Nullable;

import app.util7.Logger2;

import com.rallerel.oversea.login.entity.ThirdPartyAuthResult;
import com.rallerel.oversea.login.thirdparty.LoginCredential;
import com.rallerel.oversea.login.thirdparty.ThirdPartyLoginProvider;

/**
 * Receives a third-party login provider's result and posts it to the presenter as a
 * MSG_LOGIN_THIRD_PARTY message whose obj is a ThirdPartyAuthResult. The result is handled later,
 * in the presenter's message handling, not inside this callback.
 */
public class ThirdPartyLoginCallback implements ThirdPartyLoginProvider.LoginCallback {

    private final ImgoLoginPresenter presenter;

    public ThirdPartyLoginCallback(ImgoLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(int mCode, @Nullable String mMessage, @Nullable LoginCredential mToken) {
        // Logged at error level for every result, success codes included; LoginStatus.describe
        // turns the code into text.
        Logger2.error("ImgoLoginPresenter", "ThirdPartyLoginCallback_ErrorCode:" + ThirdPartyLoginProvider.LoginStatus.describe(mCode));
        Logger2.error("ImgoLoginPresenter", "ThirdPartyLoginCallback_ErrorMessage:" + mMessage);
        ThirdPartyAuthResult result = new ThirdPartyAuthResult();
        result.mCode = mCode;
        result.mMessage = mMessage;
        result.mToken = mToken;
        // The message is obtained from and sent through the presenter, so its own message handling
        // receives the result.
        Message msg = this.presenter.obtainMessage(ImgoLoginPresenter.MSG_LOGIN_THIRD_PARTY);
        msg.obj = result;
        this.presenter.sendMessage(msg);
    }
}
