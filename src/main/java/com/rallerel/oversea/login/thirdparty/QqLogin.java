/*
 * Logs in with QQ through the Tencent SDK and reports the result through notifyResult. The
 * constructor creates the Tencent instance from the "qq.apk.key" metadata value. Each _authorize
 * replaces the listener with a new QqLoginListener. The host activity must forward results to
 * onActivityResult so handleLoginData can call that listener. The listener holds its QqLogin
 * weakly, reads openid, access_token and expires_in from the JSON reply, and detaches after its
 * first onComplete, onError or onCancel, so each attempt reports at most once. clear() drops the
 * SDK instance and releases the listener.
 */
package com.rallerel.oversea.login.thirdparty;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import app.core.AppContext;
import login.AppResources.LoginStringRes;
import app.util7.AppInstallUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class QqLogin extends ThirdPartyLoginProvider {

    @Nullable
    public Tencent tencent = null;

    @Nullable
    public QqLoginListener listener = null;

    public QqLogin() {
        super(2);
        tencent = Tencent.createInstance(AppInstallUtils.getMetaDataValue("qq.apk.key"), AppContext.getContext());
        Tencent.setIsPermissionGranted(true);
    }

    @Override
    public boolean _authorize() {

        // With no SDK instance the failure is both notified as code 2 and returned as false.
        if (tencent == null) {
            notifyResult(2, null, null);
            return false;
        }

        QqLoginListener prevListener = this.listener;
        if (null != prevListener) {
            // Releasing the old listener means a late callback from an earlier attempt finds no
            // owner and reports nothing.
            QqLoginListener.release(prevListener);
        }

        this.listener = new QqLoginListener(this);
        // The result arrives through the listener, not through this return value.
        this.tencent.login(getActivity(), "all", listener);
        return true;
    }

    @Override
    public void clear() {
        this.tencent = null;

        final QqLoginListener listener = this.listener;
        if (null != listener) {
            QqLoginListener.release(listener);
            this.listener = null;
        }

        super.clear();
    }

    @Override
    @Nullable
    public String getModeName() {
        return AppContext.getContext().getString(LoginStringRes.imgo_login_mode_qq);
    }

    @Override
    public boolean isAvailable() {
        final Tencent tencent = this.tencent;
        // Also false after clear(), which nulls tencent.
        return tencent != null && tencent.isSupportSSOLogin(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        final Tencent tencent = this.tencent;
        if (null != tencent) {
            final IUiListener listener = this.listener;
            // The current listener is passed, so the reply goes to the latest attempt; after
            // clear() tencent is null and nothing is handled.
            tencent.handleLoginData(data, listener);
        }

    }

    public static final class QqLoginListener implements IUiListener {

        /**
         * Weak, and set to null by clearOwner, so getOwner returns null once released or once the
         * QqLogin has been collected.
         */
        public Reference<QqLogin> ownerRef;

        public QqLoginListener(QqLogin login3) {
            ownerRef = new WeakReference<>(login3);
        }

        public static void release(QqLoginListener listener) {
            listener.clearOwner();
        }

        public final void clearOwner() {
            final Reference<QqLogin> reference = ownerRef;
            if (reference == null) {
                return;
            }
            reference.clear();
            ownerRef = null;
        }

        public final QqLogin getOwner() {
            final Reference<QqLogin> reference = ownerRef;
            return reference == null ? null : reference.get();
        }

        @Override
        public void onComplete(Object value) {

            try {

                final QqLogin login3 = getOwner();
                if (login3 == null) {
                    return;
                }

                // A reply that is not a JSONObject is reported as code 2, and the finally still
                // detaches the owner.
                if (value == null || !(value instanceof JSONObject)) {
                    login3.notifyResult(2, null, null);
                    return;
                }

                JSONObject json = (JSONObject) value;

                // 获取开放id
                String openId = null;
                // Each field is optional; a missing or unreadable value stays null or 0, which
                // isValid then rejects.
                if (json.has("openid")) {
                    try {
                        openId = json.getString("openid");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // 获取 access token
                String accessToken = null;
                if (json.has("access_token")) {
                    try {
                        accessToken = json.getString("access_token");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // 获取过期时间
                long expiresIn = 0L;
                if (json.has("expires_in")) {
                    try {
                        expiresIn = json.getLong("expires_in");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                LoginCredential credentials = new LoginCredential();
                credentials.type = LoginCredential.ProviderType.QQ;
                credentials.accessToken = accessToken;
                credentials.openId = openId;
                // expires_in is stored as read, and isValid only needs it positive. A reply with
                // openid and access_token but no expires_in gives expiresAt 0 and is reported as
                // code 2.
                credentials.expiresAt = expiresIn;

                if (credentials.isValid()) {
                    login3.notifyResult(1, null, credentials);
                    return;
                }

                login3.notifyResult(2, null, null);

            } finally {
                // Runs on every path, including the early returns, so any later callback on this
                // listener is dropped.
                clearOwner();
            }

        }

        @Override
        public void onError(UiError uiError) {

            try {

                final QqLogin login3 = getOwner();
                if (login3 == null) {
                    return;
                }

                login3.notifyResult(2, uiError == null ? null : uiError.errorMessage, null);

            } finally {
                clearOwner();
            }

        }

        @Override
        public void onCancel() {
            try {
                final QqLogin login3 = getOwner();
                if (login3 == null) {
                    return;
                }
                login3.notifyResult(3, null, null);
            } finally {
                clearOwner();
            }

        }

        @Override
        public void onWarning(int arg) {
        }

    }

}
