/*
 * Signs in with Twitter through the SDK's TwitterAuthClient. _authorize needs a live activity and
 * registers a fresh TwitterAuthCallback, which holds this provider only weakly; the callback from
 * the previous attempt is detached so a late response to it is ignored. The host activity must
 * pass its activity results to onActivityResult, which hands them to the auth client. The callback
 * turns a session into a LoginCredential and reports the outcome through notifyResult.
 */
package com.rallerel.oversea.login.thirdparty;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.core.AppContext;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import login.AppResources.LoginStringRes;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class TwitterLoginProvider extends ThirdPartyLoginProvider {

    public static final String TAG = "TwitterLogin";
    public static final boolean DEBUG = false;
    public static boolean enabled = true;

    @Nullable
    public TwitterAuthClient authClient;

    @Nullable
    public TwitterAuthCallback authCallback;

    /** Holds the provider weakly so a pending Twitter callback does not keep it alive. */
    public static final class TwitterAuthCallback extends Callback<TwitterSession> {

        @Nullable
        public Reference<TwitterLoginProvider> providerRef;

        public TwitterAuthCallback(TwitterLoginProvider twitterLoginProvider) {
            this.providerRef = new WeakReference(twitterLoginProvider);
        }

        @Override // com.twitter.sdk.android.core.Callback
        public void failure(TwitterException twitterException) {
            // Does nothing once the callback has been detached or the provider has been collected.
            TwitterLoginProvider provider = getProvider();
            if (provider == null) {
                return;
            }
            // Every TwitterException is reported as status 3 (cancel). The exception's message is
            // used when present, otherwise the default cancel text.
            provider.notifyResult(3, twitterException == null ? null : twitterException.getMessage(), null);
        }

        @Override // com.twitter.sdk.android.core.Callback
        public void success(Result<TwitterSession> result) {
            TwitterLoginProvider provider = getProvider();
            if (provider == null) {
                return;
            }
            LoginCredential loginCredential = new LoginCredential();
            loginCredential.type = "twitter";
            try {
                // The numeric user id becomes the openId as a decimal string. The token and secret
                // are copied only when the session carries an auth token.
                TwitterSession session = result.data;
                if (session != null) {
                    loginCredential.openId = Long.toString(session.getUserId());
                    TwitterAuthToken authToken = session.getAuthToken();
                    if (authToken != null) {
                        loginCredential.accessToken = authToken.token;
                        loginCredential.accessTokenSecret = authToken.secret;
                    }
                }
            } catch (Throwable th) {
                // If reading the session throws, a result is still reported from whatever fields
                // were filled before the throwable is rethrown, so the caller is never left
                // waiting.
                if (TextUtils.isEmpty(loginCredential.accessTokenSecret)) {
                    provider.notifyResult(2, null, null);
                } else {
                    provider.notifyResult(1, null, loginCredential);
                }
                throw th;
            }
            // Success is decided only by a non-empty token secret. A session without an auth token
            // is reported as a failure with no credential.
            if (TextUtils.isEmpty(loginCredential.accessTokenSecret)) {
                provider.notifyResult(2, null, null);
            } else {
                provider.notifyResult(1, null, loginCredential);
            }
        }

        /**
         * Once cleared, getProvider returns null and both result methods become no-ops.
         */
        public void clear() {
            Reference<TwitterLoginProvider> reference = this.providerRef;
            if (reference == null) {
                return;
            }
            reference.clear();
            this.providerRef = null;
        }

        @Nullable
        public final TwitterLoginProvider getProvider() {
            Reference<TwitterLoginProvider> reference = this.providerRef;
            if (reference == null) {
                return null;
            }
            return reference.get();
        }
    }

    public TwitterLoginProvider() {
        super(5);
        // The client is created eagerly; clear() sets it to null, after which _authorize returns
        // false without reporting any result.
        this.authClient = new TwitterAuthClient();
    }

    @Override // com.rallerel.oversea.login.thirdparty.ThirdPartyLoginProvider
    public boolean _authorize() {
        if (this.authClient == null) {
            return false;
        }
        Activity activity = getActivity();
        // A missing or finishing activity makes start return false, and no result is reported.
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        // The earlier attempt's callback is detached before the new one is registered, so only the
        // latest attempt can deliver a result.
        TwitterAuthCallback oldCallback = this.authCallback;
        if (oldCallback != null) {
            oldCallback.clear();
        }
        TwitterAuthCallback newCallback = new TwitterAuthCallback(this);
        this.authCallback = newCallback;
        this.authClient.authorize(activity, newCallback);
        return true;
    }

    @Override // com.rallerel.oversea.login.thirdparty.ThirdPartyLoginProvider
    public void clear() {
        // The client and the pending callback are released before the base clear drops the
        // activity and the result callback.
        this.authClient = null;
        TwitterAuthCallback twitterAuthCallback = this.authCallback;
        if (twitterAuthCallback != null) {
            twitterAuthCallback.clear();
            this.authCallback = null;
        }
        super.clear();
    }

    @Override // com.rallerel.oversea.login.thirdparty.ThirdPartyLoginProvider
    @Nullable
    public String getModeName() {
        return AppContext.getContext().getString(LoginStringRes.imgo_login_mode_twitter);
    }

    @Override // com.rallerel.oversea.login.thirdparty.ThirdPartyLoginProvider
    public boolean isAvailable() {
        // Always true, so start never reports status 4 for Twitter.
        return true;
    }

    @Override // com.rallerel.oversea.login.thirdparty.ThirdPartyLoginProvider
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // The super call is a no-op in the base type. Results are forwarded only while the client
        // exists, that is, until clear().
        TwitterAuthClient client = this.authClient;
        if (client != null) {
            client.onActivityResult(i, i2, intent);
        }
    }
}
