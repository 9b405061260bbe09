/*
 * Signs in with QQ through the Tencent SDK and reports the outcome through notifyResult. The
 * constructor creates the Tencent instance from the "qq.apk.key" config value. doLogin installs a
 * new QQListener and starts login with scope "all". onActivityResult hands the returned intent to
 * handleLoginData with the current listener so the SDK can call it back. Each listener holds this
 * object weakly and drops that reference after its first callback, so one listener reports at most
 * once.
 */
package com.cyvenor.ui.login.thirdparty;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.util.AppConfigUtil;
import com.cyvenor.module.login.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class QQLogin extends ThirdPartyLogin {

    @Nullable
    private Tencent tencent;
    @Nullable
    private QQListener listener;

    public QQLogin() {
        super(2);
        tencent = Tencent.createInstance(AppConfigUtil.getConfigValue("qq.apk.key"), AppContextHolder.getContext());
    }

    @Override
    public boolean isAvailable() {
        // Availability depends on SSO support checked against the current activity, and becomes
        // false once reset nulls tencent.
        return tencent != null && tencent.isSupportSSOLogin(getActivity());
    }

    @Nullable
    @Override
    protected String getModeName() {
        return AppContextHolder.getContext().getString(R.string.imgo_login_mode_qq);
    }

    @Override
    public void reset() {
        tencent = null;
        if (listener != null) {
            listener.clearReference();
            listener = null;
        }
        super.reset();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (tencent != null) {
            // The intent is forwarded with whichever listener the latest doLogin installed.
            tencent.handleLoginData(data, listener);
        }
    }

    @Override
    protected boolean doLogin() {
        if (tencent == null) {
            // A missing Tencent instance also reports failure before returning false.
            notifyResult(2, null, null);
            return false;
        }
        if (listener != null) {
            // Detaching the previous listener means a late callback from an earlier attempt finds
            // no reference and reports nothing.
            listener.clearReference();
        }
        listener = new QQListener(this);
        tencent.login(getActivity(), "all" , listener);
        return true;
    }

    private static final class QQListener implements IUiListener {

        private Reference<QQLogin> activityRef;
        public QQListener(QQLogin activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onComplete(Object response) {
            try {
                QQLogin act = getActivity();
                if (act == null) {
                    return;
                }
                // 1: 成功, 2: 失败, 3: 取消
                if (response == null || !(response instanceof JSONObject)) {
                    // instanceof already rejects null, so any response that is not a JSONObject is
                    // reported as failure.
                    act.notifyResult(2, null, null);
                    return;
                }
                JSONObject jsonResponse = (JSONObject) response;
                String accessToken = null;
                String openId = null;
                // Each key is read on its own: a missing key or a JSONException leaves that value
                // at null or 0 instead of aborting the parse.
                long expires = 0;
                if (jsonResponse.has("access_token")) {
                    try {
                        accessToken = jsonResponse.getString("access_token");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (jsonResponse.has("openid")) {
                    try {
                        openId = jsonResponse.getString("openid");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (jsonResponse.has("expires_in")) {
                    try {
                        expires = jsonResponse.getLong("expires_in");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                SocialLoginResult result = new SocialLoginResult();
                result.type = SocialLoginResult.Mode.QQ;
                result.accessToken = accessToken;
                result.openId = openId;
                // The raw expires_in number is stored as is, so 7776000 passes isValid while a
                // missing or 0 value fails it.
                result.expiresTime = expires;
                if (result.isValid()) {
                    act.notifyResult(1, null, result);
                } else {
                    act.notifyResult(2, null, null);
                }
            } finally {
                // Runs even after the early return for a collected QQLogin, so every callback path
                // detaches the reference.
                clearReference();
            }
        }

        @Override
        public void onError(UiError uiError) {
            try {
                QQLogin act = getActivity();
                if (act == null) {
                    return;
                }
                // Passes the UiError message, or null when no error object is given.
                act.notifyResult(2, uiError == null ? null : uiError.errorMessage, null);
            } finally {
                clearReference();
            }
        }

        @Override
        public void onCancel() {
            try {
                QQLogin act = getActivity();
                if (act == null) {
                    return;
                }
                act.notifyResult(3, null, null);
            } finally {
                clearReference();
            }
        }

        private QQLogin getActivity() {
            return activityRef == null ? null : activityRef.get();
        }

        private void clearReference() {
            if (activityRef == null) {
                return;
            }
            activityRef.clear();
            activityRef = null;
        }
    }
}
