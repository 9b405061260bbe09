/*
 * Signs in with a Huawei ID through HMS and reports the outcome to ThirdPartyLoginProvider.
 * _authorize launches the HMS sign-in activity with REQUEST_CODE_SIGN_IN. The hosting activity
 * must route that result into onActivityResult. There the returned intent becomes either a
 * credential with access, ID and union tokens, or an error message chosen by HMS status code.
 * Results go through notifyResult: code 1 on success, 3 for the status treated as cancel, and 2
 * otherwise.
 */
package com.rallerel.oversea.login.thirdparty;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.feature.service.AuthService;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import app.core.AppContext;
import login.AppResources.LoginStringRes;
import com.huawei.hmf.tasks.Task;

public class HuaweiLogin extends ThirdPartyLoginProvider {

    public static final int REQUEST_CODE_SIGN_IN = 1002;

    public HuaweiLogin() {
        super(6);
    }

    @Override
    public boolean _authorize() {
        // Returns true even when startSignIn exits early for lack of an activity, and in that case
        // no result is ever notified.
        startSignIn();
        return true;
    }

    @Override
    @Nullable
    public String getModeName() {
        return AppContext.getContext().getString(LoginStringRes.imgo_login_mode_huawei);
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results for any other request code are ignored.
        if (requestCode == REQUEST_CODE_SIGN_IN) {
            Task dataResult = HuaweiIdAuthManager.parseAuthResultFromIntent(data);

            if (dataResult.isSuccessful()) {
                AuthHuaweiId authHuaweiId = (AuthHuaweiId) dataResult.getResult();
                LoginCredential credentials = new LoginCredential();
                credentials.type = LoginCredential.ProviderType.HUAWEI;
                credentials.accessToken = authHuaweiId.getAccessToken();
                credentials.openId = authHuaweiId.getOpenId();
                credentials.idToken = authHuaweiId.getIdToken();
                credentials.idToken = authHuaweiId.getIdToken();
                credentials.unionId = authHuaweiId.getUnionId();
                notifyResult(1, null, credentials);
            } else {
                ApiException apiException = (ApiException) dataResult.getException();
                int statusCode = apiException.getStatusCode();
                // Status 1002 is the one mapped to the cancel text and reported with code 3.
                if (statusCode == 1002) {
                    notifyResult(3, AppContext.getContext().getString(LoginStringRes.me_login_thirdparty_toast_cancel), null);
                } else {
                    String msg;
                    if (statusCode == 6003) {
                        msg = AppContext.getContext().getString(LoginStringRes.me_login_thirdparty_toast_failure);
                    } else if (statusCode == 2005) {
                        msg = AppContext.getContext().getString(LoginStringRes.imgo_login_toast_error_network_error);
                    } else {
                        msg = AppContext.getContext().getString(LoginStringRes.me_login_thirdparty_toast_failure);
                    }
                    // The status is appended to the text, so status 2005 yields the network-error
                    // string followed by "(2005)". Status 6003 and every unlisted status share the
                    // generic failure string.
                    notifyResult(2, msg + "(" + statusCode + ")", null);
                }
            }
        }
    }

    public final void startSignIn() {
        if (getActivity() == null) {
            return;
        }

        // Asks HMS for both an ID token and an access token on top of the default parameters; the
        // result handler copies both into the credential.
        HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .setIdToken().setAccessToken()
                .createParams();

        AuthService authService = HuaweiIdAuthManager.getService(getActivity(), authParams);
        // The sign-in result comes back to onActivityResult under REQUEST_CODE_SIGN_IN.
        getActivity().startActivityForResult(authService.getSignInIntent(), REQUEST_CODE_SIGN_IN);
    }
}
