/*
 * Wraps the Facebook SDK login as a ThirdPartyLoginProvider. The constructor registers a callback
 * with the shared LoginManager through a CallbackManager. _authorize starts a login that asks for
 * the "email" read permission. The host activity must forward its results into onActivityResult,
 * which hands them to the CallbackManager so the SDK can invoke FacebookLoginCallback. That
 * callback holds the provider only weakly and turns each outcome into notifyResult: code 1 with a
 * credential, 2 on failure, 3 on cancel. clear() drops the SDK objects and detaches the callback,
 * and after that any late SDK callback is ignored.
 */
package com.rallerel.oversea.login.thirdparty;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import app.core.AppContext;
import login.AppResources.LoginStringRes;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Date;

public final class FacebookLogin extends ThirdPartyLoginProvider {

    public static boolean sFacebookEnabled = true;

    /**
     * Facebook‘s login manager.
     */
    @Nullable
    public LoginManager loginManager = null;

    @Nullable
    public CallbackManager callbackManager = null;

    @Nullable
    public FacebookLoginCallback callback3;

    public FacebookLogin() {
        super(4);
        loginManager = LoginManager.getInstance();
        callbackManager = CallbackManager.Factory.create();
        callback3 = new FacebookLoginCallback(this);
        // Registration ties callback3 to this provider's callbackManager, so it receives results
        // only when onActivityResult forwards them there.
        loginManager.registerCallback(callbackManager, callback3);
    }

    @Override
    public boolean _authorize() {

        // The field is copied to a local so the null check and the call below use the same
        // reference.
        LoginManager loginManager = this.loginManager;
        if (loginManager == null) {
            return false;
        }

        Activity activity = getActivity();
        // A missing or finishing activity cannot host the login screen, so the method returns
        // false and no result is notified.
        if (activity == null || activity.isFinishing()) {
            return false;
        }

        // The outcome arrives later through FacebookLoginCallback, not through this return value.
        loginManager.logInWithReadPermissions(
                activity,
                Arrays.asList("email")
        );

        return true;
    }

    @Override
    public void clear() {
        loginManager = null;
        callbackManager = null;
        if (callback3 != null) {
            // With the owner cleared, any later callback from the singleton LoginManager finds no
            // provider and returns without notifying.
            callback3.clearOwner();
            callback3 = null;
        }
        super.clear();
    }

    @Override
    @Nullable
    public String getModeName() {
        return AppContext.getContext().getString(LoginStringRes.imgo_login_mode_facebook);
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        final CallbackManager callbackManager = this.callbackManager;
        if (callbackManager != null) {
            // Without this forwarding the SDK never calls FacebookLoginCallback, so no login
            // result is reported.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Facebook 回调处理类，使用弱引用持有登录对象
     */
    public static final class FacebookLoginCallback implements FacebookCallback<LoginResult> {

        /**
         * Held weakly so the callback registered with the SDK does not keep a cleared provider
         * reachable; it is null after clearOwner.
         */
        public Reference<FacebookLogin> ownerRef;

        public FacebookLoginCallback(FacebookLogin top) {
            ownerRef = new WeakReference<>(top);
        }

        public void clearOwner() {
            Reference<FacebookLogin> reference = ownerRef;
            if (reference == null) {
                return;
            }
            reference.clear();
            ownerRef = null;
        }

        @Nullable
        public final FacebookLogin getOwner() {
            Reference<FacebookLogin> reference = ownerRef;
            return null == reference ? null : reference.get();
        }

        @Override
        public void onSuccess(LoginResult loginResult) {

            ThirdPartyLoginProvider top = getOwner();
            if (top == null) {
                return;
            }

            LoginCredential credentials = new LoginCredential();
            credentials.type = LoginCredential.ProviderType.FACEBOOK;

            try {
                AccessToken token = loginResult.getAccessToken();
                // This return still runs the finally block, where the credential has no token and
                // fails isValid, so a missing token is reported as code 2.
                if (token == null) {
                    return;
                }

                credentials.accessToken = token.getToken();
                credentials.openId = token.getUserId();

                Date expiresAt = token.getExpires();
                // With no expiry date the current time is stored, which is positive and so still
                // passes the expiresAt check in isValid.
                credentials.expiresAt = expiresAt == null ? System.currentTimeMillis() : expiresAt.getTime();

            } finally {
                // The finally reports once for every exit from the try, including an exception
                // from the token getters, which still propagates after code 2 is sent.
                if (credentials.isValid()) {
                    top.notifyResult(1, null, credentials);
                } else {
                    top.notifyResult(2, null, null);
                }
            }
        }

        @Override
        public void onCancel() {
            ThirdPartyLoginProvider top = getOwner();
            if (top == null) {
                return;
            }
            top.notifyResult(3, null, null);
        }

        @Override
        public void onError(FacebookException error) {

            ThirdPartyLoginProvider top = getOwner();
            if (top == null) {
                return;
            }

            top.notifyResult(2, error == null ? null : error.getMessage(), null);
        }
    }

}
