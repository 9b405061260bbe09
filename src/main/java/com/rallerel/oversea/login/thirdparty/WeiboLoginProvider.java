/*
 * Signs in with Weibo through the Weibo SDK. The IWBAPI instance is created lazily from the
 * current activity by createWbApi, which both isAvailable and _authorize call, so setActivity must
 * come before start. Each _authorize registers a new WeiboAuthListener that holds this provider
 * weakly. Activity results forwarded through onActivityResult reach the SDK's authorizeCallback.
 * Each listener reports through notifyResult and then releases its provider reference.
 */
package com.rallerel.oversea.login.thirdparty;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import app.core.AppContext;
import app.log4.LogController;
import app.util7.AppInstallUtils;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import login.AppResources.LoginStringRes;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class WeiboLoginProvider extends ThirdPartyLoginProvider {
    public static final String TAG = "g";

    @Nullable
    public IWBAPI wbApi;

    /** Holds the provider weakly and releases it once a result has been delivered. */
    public static final class WeiboAuthListener implements WbAuthListener {

        @Nullable
        public Reference<WeiboLoginProvider> providerRef;

        public WeiboAuthListener(WeiboLoginProvider weiboLoginProvider) {
            this.providerRef = new WeakReference(weiboLoginProvider);
        }

        public final void clear() {
            Reference<WeiboLoginProvider> reference = this.providerRef;
            if (reference == null) {
                return;
            }
            reference.clear();
            this.providerRef = null;
        }

        @Nullable
        public final WeiboLoginProvider getProvider() {
            Reference<WeiboLoginProvider> reference = this.providerRef;
            if (reference == null) {
                return null;
            }
            return reference.get();
        }

        @Override // com.sina.weibo.sdk.auth.WbAuthListener
        public void onCancel() {
            // The finally block clears the reference even when the provider is gone or the
            // callback throws, so a listener reports at most once.
            try {
                WeiboLoginProvider provider = getProvider();
                if (provider == null) {
                    return;
                }
                provider.notifyResult(3, null, null);
            } finally {
                clear();
            }
        }

        @Override // com.sina.weibo.sdk.auth.WbAuthListener
        public void onComplete(Oauth2AccessToken oauth2AccessToken) {
            try {
                WeiboLoginProvider provider = getProvider();
                if (provider == null) {
                    return;
                }
                // A success requires a non-null token whose session the SDK considers valid;
                // anything else is reported as status 2.
                if (oauth2AccessToken != null && oauth2AccessToken.isSessionValid()) {
                    LoginCredential loginCredential = new LoginCredential();
                    loginCredential.type = "weibo";
                    loginCredential.accessToken = oauth2AccessToken.getAccessToken();
                    loginCredential.openId = oauth2AccessToken.getUid();
                    // The SDK expiry value is divided by 1000 with integer division, e.g. 1234567
                    // becomes 1234.
                    loginCredential.expiresAt = oauth2AccessToken.getExpiresTime() / 1000;
                    // The assembled credential must also pass its own isValid check, or the
                    // attempt is reported as a failure with no credential.
                    if (loginCredential.isValid()) {
                        provider.notifyResult(1, null, loginCredential);
                    } else {
                        provider.notifyResult(2, null, null);
                    }
                } else {
                    provider.notifyResult(2, null, null);
                }
            } finally {
                clear();
            }
        }

        @Override // com.sina.weibo.sdk.auth.WbAuthListener
        public void onError(UiError uiError) {
            try {
                WeiboLoginProvider provider = getProvider();
                if (provider == null) {
                    return;
                }
                // The UiError message, when present, is passed on; otherwise the default failure
                // text is used.
                provider.notifyResult(2, uiError == null ? null : uiError.errorMessage, null);
            } finally {
                clear();
            }
        }
    }

    public WeiboLoginProvider() {
        super(3);
    }

    /**
     * Does nothing when an instance already exists, even if the activity has changed since then.
     * Without a live activity, wbApi stays null. Otherwise the SDK is registered with the app key
     * from manifest meta-data, a redirect URL and the "all" scope.
     */
    public final void createWbApi() {
        if (this.wbApi != null) {
            LogController.logDebug("0", TAG, "createWBAPI() mWBAPI is exist !!!");
            return;
        }
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            LogController.logDebug("0", TAG, "createWBAPI() act == null !!!");
            return;
        }
        AuthInfo authInfo = new AuthInfo(activity, AppInstallUtils.getMetaDataValue("weibo.apk.key"), "https://api.weibo.com/oauth2/default.html", "all");
        this.wbApi = WBAPIFactory.createWBAPI(activity);
        this.wbApi.registerApp(activity, authInfo);
    }

    @Override // com.rallerel.oversea.login.thirdparty.ThirdPartyLoginProvider
    public boolean _authorize() {
        createWbApi();
        IWBAPI iwbapi = this.wbApi;
        // This branch is reached when _authorize runs without a usable activity; through start,
        // isAvailable has already returned false in that case and status 4 is reported instead.
        if (iwbapi == null) {
            notifyResult(2, null, null);
            return false;
        }
        // A new listener is created for every call. Earlier listeners are not detached here; each
        // one releases its reference itself after its first result.
        iwbapi.authorize(getActivity(), new WeiboAuthListener(this));
        return true;
    }

    @Override // com.rallerel.oversea.login.thirdparty.ThirdPartyLoginProvider
    public void clear() {
        // The next isAvailable or _authorize call builds a new instance from whatever activity is
        // then set.
        this.wbApi = null;
        super.clear();
    }

    @Override // com.rallerel.oversea.login.thirdparty.ThirdPartyLoginProvider
    @Nullable
    public String getModeName() {
        return AppContext.getContext().getString(LoginStringRes.imgo_login_mode_weibo);
    }

    @Override // com.rallerel.oversea.login.thirdparty.ThirdPartyLoginProvider
    public boolean isAvailable() {
        // This check can create the API object as a side effect, which is why start leaves wbApi
        // ready for _authorize.
        createWbApi();
        IWBAPI iwbapi = this.wbApi;
        return iwbapi != null && iwbapi.isWBAppInstalled();
    }

    @Override // com.rallerel.oversea.login.thirdparty.ThirdPartyLoginProvider
    public void onActivityResult(int i, int i2, Intent intent) {
        // Results arriving before the API object exists, or after clear, are ignored.
        IWBAPI iwbapi = this.wbApi;
        if (iwbapi != null) {
            iwbapi.authorizeCallback(getActivity(), i, i2, intent);
        }
    }
}
