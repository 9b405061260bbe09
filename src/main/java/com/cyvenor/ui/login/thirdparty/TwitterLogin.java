/*
 * Signs in with Twitter through TwitterAuthClient and reports the outcome through notifyResult.
 * doLogin installs a fresh TwitterCallback and calls authorize. onActivityResult must forward the
 * returned intent to the same client for that callback to run. The callback holds this object
 * weakly; reset and each new doLogin detach the previous callback so a stale one reports nothing.
 */
package com.cyvenor.ui.login.thirdparty;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.cyvenor.module.login.R;
import com.rallerel.imgo.AppContextHolder;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class TwitterLogin extends ThirdPartyLogin {
    private static final String TAG = "TwitterLogin";
    private static final boolean DEBUG = false;
    @Nullable
    private TwitterAuthClient authClient;
    @Nullable
    private TwitterCallback callback2;

    public TwitterLogin() {
        super(5);
        authClient = new TwitterAuthClient();
    }

    @Override
    public void reset() {
        // With authClient null, doLogin returns false and onActivityResult stops forwarding, so
        // the instance is unusable after reset.
        authClient = null;
        if (callback2 != null) {
            callback2.clearReference();
            callback2 = null;
        }
        super.reset();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (authClient != null) {
            authClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Nullable
    @Override
    protected String getModeName() {
        return AppContextHolder.getContext().getString(R.string.imgo_login_mode_twitter);
    }

    @Override
    protected boolean doLogin() {
        if (authClient == null) {
            return false;
        }
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        if (callback2 != null) {
            // Clears the earlier attempt's reference before replacing it, so only the newest
            // callback can notify.
            callback2.clearReference();
        }
        callback2 = new TwitterCallback(this);
        authClient.authorize(activity, callback2);
        return true;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    private static final class TwitterCallback extends com.twitter.sdk.android.core.Callback<TwitterSession> {

        /**
         * Weak so a pending authorization does not keep the TwitterLogin alive; a null or
         * collected reference makes success and failure return silently.
         */
        private Reference<TwitterLogin> activityRef;

        public TwitterCallback(TwitterLogin activity) {
            activityRef = new WeakReference<>(activity);
        }

        public void clearReference() {
            if (activityRef == null) {
                return;
            }
            activityRef.clear();
            activityRef = null;
        }

        @Override
        public void success(Result<TwitterSession> result) {
            TwitterLogin act = getActivity();
            if (act == null) {
                return;
            }
            SocialLoginResult twitterResult = new SocialLoginResult();
            twitterResult.type = SocialLoginResult.Mode.TWITTER;
            // The do/while(false) lets a missing session or token break out early, leaving
            // accessToken and accessTokenSecret null.
            do {
                TwitterSession session = result.data;
                if (session == null) {
                    break;
                }
                // The user id is set before the token check, so a session without a token still
                // carries openId but is reported as failure.
                twitterResult.openId = Long.toString(session.getUserId());
                TwitterAuthToken authToken = session.getAuthToken();
                if (authToken == null) {
                    break;
                }
                twitterResult.accessToken = authToken.token;
                twitterResult.accessTokenSecret = authToken.secret;
            } while (false);
            // 1: 成功, 2: 失败
            if (TextUtils.isEmpty(twitterResult.accessTokenSecret)) {
                // Success depends only on a non-empty token secret; isValid is not used, and
                // expiresTime stays 0 in the reported result.
                act.notifyResult(2, null, null);
            } else {
                act.notifyResult(1, null, twitterResult);
            }
        }

        /**
         * Failures are passed on as kind 3, with the exception message when there is one.
         */
        @Override
        public void failure(TwitterException exception) {
            TwitterLogin act = getActivity();
            if (act == null) {
                return;
            }
            // 3: 取消
            act.notifyResult(3, exception == null ? null : exception.getMessage(), null);
        }

        private TwitterLogin getActivity() {
            return activityRef == null ? null : activityRef.get();
        }
    }
}
