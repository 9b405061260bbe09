/*
 * Signs in with a Huawei ID through HMS, requesting both an ID token and an access token, and
 * reports the outcome through notifyResult. doLogin always returns true after calling startSignIn,
 * even when no activity is available and nothing is launched. onActivityResult parses the intent
 * only for REQUEST_SIGN_IN and maps three cases to the result kinds: success, the 1002 status, and
 * every other status.
 */
package com.cyvenor.ui.login.thirdparty;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.rallerel.imgo.AppContextHolder;
import com.cyvenor.module.login.R;

public class HuaweiLogin extends ThirdPartyLogin {
    private static final int REQUEST_SIGN_IN = 1002;

    public HuaweiLogin() {
        super(6);
    }

    @Nullable
    @Override
    protected String getModeName() {
        return AppContextHolder.getContext().getString(R.string.imgo_login_mode_huawei);
    }

    @Override
    protected boolean doLogin() {
        startSignIn();
        return true;
    }

    private void startSignIn() {
        if (getActivity() == null) return;
        HuaweiIdAuthParams mAuthParam = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .setIdToken()
                .setAccessToken()
                .createParams();
        HuaweiIdAuthService mAuthManager = HuaweiIdAuthManager.getService(getActivity(), mAuthParam);
        // The result comes back through onActivityResult with REQUEST_SIGN_IN, the only request
        // code handled there.
        getActivity().startActivityForResult(mAuthManager.getSignInIntent(), REQUEST_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SIGN_IN) {
            Task authHuaweiIdTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
            if (authHuaweiIdTask.isSuccessful()) {
                AuthHuaweiId huaweiAccount = (AuthHuaweiId) authHuaweiIdTask.getResult();
                // 华为登录成功
                SocialLoginResult socialLoginResult = new SocialLoginResult();
                socialLoginResult.type = SocialLoginResult.Mode.HUAWEI;
                socialLoginResult.accessToken = huaweiAccount.getAccessToken();
                socialLoginResult.openId = huaweiAccount.getOpenId();
                socialLoginResult.idToken = huaweiAccount.getIdToken();
                socialLoginResult.unionId = huaweiAccount.getUnionId();
                // Reported without calling isValid, so expiresTime stays 0; idToken and unionId
                // are filled only on this path.
                notifyResult(1, null, socialLoginResult);
            } else {
                int statusCode = ((ApiException) authHuaweiIdTask.getException()).getStatusCode();
                // This 1002 is an HMS status code read from the exception, not the request code
                // that shares the same number.
                if (statusCode == 1002) {
                    // 取消登录
                    notifyResult(3, null, null);
                } else {
                    // Any other status gets a generic message with the code appended, so 2001
                    // gives "signIn failed: 2001"; statuses 2005 and 6003 replace it with fixed
                    // text.
                    String errorStr = "signIn failed: " + statusCode;
                    if (statusCode == 2005) {
                        errorStr = "请检查网络后重试";
                    }
                    if (statusCode == 6003) {
                        errorStr = "证书指纹校验：签名证书指纹错误";
                    }
                    notifyResult(2, errorStr, null);
                }
            }
        }
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
