/*
 * Runs a Facebook sign-in through the SDK's shared LoginManager and turns its callbacks into the
 * base class's notifyResult calls. The constructor registers a FacebookListener on a fresh
 * CallbackManager, and doLogin starts the read-permission flow for email. onActivityResult must
 * forward the returned intent to that CallbackManager for the listener to fire. The listener
 * reaches this object only through a weak reference, and reset clears that reference so later SDK
 * callbacks do nothing.
 */
package com.cyvenor.ui.login.thirdparty;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.rallerel.imgo.AppContextHolder;
import com.cyvenor.module.login.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Date;

public final class FacebookLogin extends ThirdPartyLogin {
    @Nullable
    private LoginManager loginManager;
    @Nullable
    private CallbackManager callbackManager;
    @Nullable
    private FacebookListener callback;

    public FacebookLogin() {
        super(4);
        loginManager = LoginManager.getInstance();
        callbackManager = CallbackManager.Factory.create();
        callback = new FacebookListener(this);
        // Registration happens once, here, so every later logInWithReadPermissions result is
        // routed to this listener through callbackManager.
        loginManager.registerCallback(callbackManager, callback);
    }

    @Override
    public void reset() {
        // Once these are null, doLogin returns false and onActivityResult skips forwarding, so the
        // instance can neither start nor finish another login.
        loginManager = null;
        callbackManager = null;
        if (callback != null) {
            callback.clearReference();
            callback = null;
        }
        super.reset();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Nullable
    @Override
    protected String getModeName() {
        return AppContextHolder.getContext().getString(R.string.imgo_login_mode_facebook);
    }

    @Override
    protected boolean doLogin() {
        if (loginManager == null) {
            return false;
        }
        Activity activity = getActivity();
        // A missing or finishing activity yields false without starting the SDK flow.
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        loginManager.logInWithReadPermissions(
                activity,
                Arrays.asList("email"));
        return true;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    private static final class FacebookListener implements FacebookCallback<LoginResult> {

        /**
         * Weak so the listener held by the shared LoginManager does not keep the FacebookLogin
         * alive; once cleared or collected, every callback returns without notifying.
         */
        private Reference<FacebookLogin> activityRef;

        public FacebookListener(FacebookLogin activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess(LoginResult loginResult) {
            handleResult(loginResult);
        }

        public void clearReference() {
            if (activityRef == null) {
                return;
            }
            activityRef.clear();
            activityRef = null;
        }

        public void handleResult(LoginResult loginResult) {
            FacebookLogin act = getActivity();
            if (act == null) {
                return;
            }
            SocialLoginResult result = new SocialLoginResult();
            result.type = SocialLoginResult.Mode.FACEBOOK;
            // The do/while(false) lets a missing token break out before any field is filled,
            // leaving accessToken and openId null so isValid fails and failure is reported.
            do {
                AccessToken token = loginResult.getAccessToken();
                if (token == null) {
                    break;
                }
                result.accessToken = token.getToken();
                result.openId = token.getUserId();
                Date date = token.getExpires();
                // A null expiry becomes the current time, which is positive and so still satisfies
                // the expiresTime > 0 rule in isValid.
                result.expiresTime = date == null ? System.currentTimeMillis() : date.getTime();
            } while (false);
            // 1: 成功, 2: 失败, 3: 取消
            if (result.isValid()) {
                act.notifyResult(1, null, result);
            } else {
                act.notifyResult(2, null, null);
            }
        }

        @Override
        public void onCancel() {
            FacebookLogin act = getActivity();
            if (act == null) {
                return;
            }
            act.notifyResult(3, null, null);
        }

        @Override
        public void onError(FacebookException exception) {
            FacebookLogin act = getActivity();
            if (act == null) {
                return;
            }
            act.notifyResult(2, exception == null ? null : exception.getMessage(), null);
        }

        private FacebookLogin getActivity() {
            return activityRef == null ? null : activityRef.get();
        }
    }
}
