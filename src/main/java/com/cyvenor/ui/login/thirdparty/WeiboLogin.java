/*
 * Weibo login. The SDK handle is built lazily from the activity set on this object, both when
 * availability is checked and when login starts, so setActivity with a live activity must come
 * first. The authorization result comes back through onActivityResult, which forwards it to the
 * SDK. The SDK then calls a listener that turns the token into a SocialLoginResult and reports it
 * through notifyResult. reset drops the handle and, through the base class, the activity, so
 * setActivity is needed again before the next login.
 */
package com.cyvenor.ui.login.thirdparty;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.util.AppConfigUtil;
import com.cyvenor.module.login.R;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 微博登录
 *
 */
public final class WeiboLogin extends ThirdPartyLogin {
    private static final String TAG = "i";
    @Nullable
    private IWBAPI wbApi;

    public WeiboLogin() {
        super(3);
    }

    @Override
    public boolean isAvailable() {
        // Returns false when no activity is set or the activity is finishing, because the handle
        // cannot be created then.
        initWbApi();
        return wbApi != null && wbApi.isWBAppInstalled();
    }

    @Override
    @Nullable
    protected String getModeName() {
        return AppContextHolder.getContext().getString(R.string.imgo_login_mode_weibo);
    }

    @Override
    public void reset() {
        wbApi = null;
        super.reset();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing is forwarded before the handle exists or after reset.
        if (wbApi != null) {
            wbApi.authorizeCallback(getActivity(), requestCode, resultCode, data);
        }
    }

    @Override
    protected boolean doLogin() {
        // If the handle still cannot be created, FAILURE is reported and false returned. Otherwise
        // authorization starts with a fresh listener and true is returned before any outcome is
        // known.
        initWbApi();
        if (wbApi == null) {
            notifyResult(ResultCode.FAILURE, null, null);
            return false;
        }
        else {
            wbApi.authorize(getActivity(), new WeiboAuthListener(this));
            return true;
        }
    }

    private void initWbApi() {
        // An existing handle is reused, so it stays bound to the activity it was first created
        // from.
        if (wbApi != null) {
            MLog.d("0", TAG, "createWBAPI() mWBAPI is exist !!!");
            return;
        }

        final Activity act = getActivity();
        // A null or finishing activity leaves the handle null, which callers treat as unavailable
        // or failed.
        if (act == null || act.isFinishing()) {
            MLog.d("0", TAG, "createWBAPI() act == null !!!");
            return;
        }

        AuthInfo authInfo = new AuthInfo(act,
                AppConfigUtil.getConfigValue("weibo.apk.key"),
                "https://api.weibo.com/oauth2/default.html",
                "all");
        wbApi = WBAPIFactory.createWBAPI(act);
        wbApi.registerApp(act, authInfo);
    }

    /**
     * Static and holding only a weak reference, so the SDK's hold on the listener does not keep
     * this login object alive. The field named activityRef points to the WeiboLogin, not to an
     * activity.
     */
    private static final class WeiboAuthListener implements WbAuthListener {
        private Reference<WeiboLogin> activityRef;

        public WeiboAuthListener(WeiboLogin activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * A missing or invalid session is reported as FAILURE. Otherwise the result is SUCCESS
         * only if SocialLoginResult.isValid accepts it.
         */
        @Override
        public void onComplete(Oauth2AccessToken data) {
            try {
                final WeiboLogin owner = getActivity();
                if (owner == null) {
                    return;
                }
                if (data == null || !data.isSessionValid()) {
                    owner.notifyResult(ResultCode.FAILURE, null, null);
                    return;
                }
                final SocialLoginResult result = new SocialLoginResult();
                result.type = "weibo";
                result.accessToken = data.getAccessToken();
                result.openId = data.getUid();
                // Integer division by 1000, so 7,200,000 becomes 7200 and any remainder is
                // dropped.
                result.expiresTime = (data.getExpiresTime() / 1000);
                if (result.isValid()) {
                    owner.notifyResult(ResultCode.SUCCESS, null, result);
                }
                else {
                    owner.notifyResult(ResultCode.FAILURE, null, null);
                }
            } finally {
                // Clearing in finally means only the first callback reaches the owner; any later
                // callback finds no reference and returns.
                clearActivity();
            }
        }

        @Override
        public void onCancel() {
            try {
                final WeiboLogin owner = getActivity();
                if (owner == null) {
                    return;
                }
                owner.notifyResult(ResultCode.CANCEL, null, null);
            } finally {
                clearActivity();
            }
        }

        /**
         * The SDK's error message replaces the default failure text. A null or empty message falls
         * back to that default.
         */
        @Override
        public void onError(UiError uiError) {
            try {
                final WeiboLogin owner = getActivity();
                if (owner == null) {
                    return;
                }
                owner.notifyResult(ResultCode.FAILURE, uiError == null ? null : uiError.errorMessage, null);
            } finally {
                clearActivity();
            }
        }

        @Nullable
        private WeiboLogin getActivity() {
            if (activityRef == null) {
                return null;
            }
            return activityRef.get();
        }

        private void clearActivity() {
            if (activityRef == null) {
                return;
            }
            activityRef.clear();
            activityRef = null;
        }
    }

}
