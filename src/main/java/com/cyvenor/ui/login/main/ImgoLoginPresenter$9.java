/*
 * Receives the result of a third-party app login and logs the code, described by
 * ErrorCodes.describe, along with the message. It packs code, message and token into a
 * ThirdPartyAuthResult. The result is then sent to the presenter as a message, and the presenter's
 * message handling continues from there.
 */
package com.cyvenor.ui.login.main;

import android.os.Message;

import androidx.annotation.Nullable;

import com.rallerel.imgo.util.LogUtil;
import com.cyvenor.ui.login.entity.ThirdPartyAuthResult;
import com.cyvenor.ui.login.thirdparty.ThirdPartyAppLogin;
import com.cyvenor.ui.login.thirdparty.ThirdPartyToken;

class ImgoLoginPresenter$9 implements ThirdPartyAppLogin.LoginCallback {
    final ImgoLoginPresenter presenter;

    ImgoLoginPresenter$9(ImgoLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoginResult(int code, @Nullable String message, @Nullable ThirdPartyToken token) {
        LogUtil.log("ImgoLoginPresenter", "ThirdPartyLoginCallback_ErrorCode:" + ThirdPartyAppLogin.ErrorCodes.describe(code));
        LogUtil.log("ImgoLoginPresenter", "ThirdPartyLoginCallback_ErrorMessage:" + message);
        // Message and token may both be null. They are stored as given, with no checks.
        ThirdPartyAuthResult authResult = new ThirdPartyAuthResult();
        authResult.mCode = code;
        authResult.mMessage = message;
        authResult.mToken = token;
        // Message type 1 carries the third-party auth result
        Message msg = presenter.obtainMessage(1);
        msg.obj = authResult;
        // obtainMessage and sendMessage are both called on the presenter, so the result travels
        // through the presenter's own message path instead of being handled inside this callback.
        presenter.sendMessage(msg);
    }
}
