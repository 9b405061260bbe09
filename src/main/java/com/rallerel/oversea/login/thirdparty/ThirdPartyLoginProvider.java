/*
 * Base type for third-party sign-in providers. It holds a login mode, a weakly held Activity and
 * an optional result callback. Callers set the activity and callback, then call start(): it asks
 * the subclass whether the provider can be used, reports ERROR_UNINSTALL if not, and otherwise
 * hands off to _authorize(). Every outcome goes through notifyResult, which fills in a default
 * message for the status before calling the callback. clear() detaches both the activity and the
 * callback, so any later results are dropped.
 */
package com.rallerel.oversea.login.thirdparty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.core.AppContext;
import login.AppResources.LoginStringRes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class ThirdPartyLoginProvider {

    @LoginType2.LoginTypeDef
    public final int loginMode;

    @Nullable
    public WeakReference<Activity> activityRef;

    @Nullable
    public LoginCallback callback;

    /**
     * Status codes passed to LoginCallback: 1 success, 2 failure, 3 cancel, 4 the required app is
     * not installed.
     */
    public static final class LoginStatus {
        public static final int CANCEL = 3;
        public static final int ERROR_UNINSTALL = 4;
        public static final int FAILURE = 2;
        public static final int SUCCESS = 1;

        @Retention(RetentionPolicy.SOURCE)
        public @interface LoginStatusDef {
        }

        /**
         * Maps a status code to its name for logging, e.g. describe(3) gives "CANCEL"; any value
         * outside 1..4 gives "UNKNOWN".
         */
        public static final String describe(int i) {
            return i != 1 ? i != 2 ? i != 3 ? i != 4 ? "UNKNOWN" : "ERROR_UNINSTALL" : "CANCEL" : "FAILURE" : "SUCCESS";
        }
    }

    public interface LoginCallback {
        void onResult(@LoginStatus.LoginStatusDef int i, @Nullable String str, @Nullable LoginCredential loginCredential);
    }

    public static final class LoginType2 {
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
        public static final int VALUE_4 = 4;
        public static final int VALUE_5 = 5;
        public static final int VALUE_6 = 6;
        public static final int VALUE_8 = 8;
        public static final int VALUE_9 = 9;

        @Retention(RetentionPolicy.SOURCE)
        public @interface LoginTypeDef {
        }
    }

    public ThirdPartyLoginProvider(@LoginType2.LoginTypeDef int i) {
        this.loginMode = i;
    }

    /**
     * Returns false without calling _authorize when the provider is unavailable; status 4 is then
     * reported only if a callback is already set, so setCallback must come before start.
     */
    public final boolean start() {
        if (isAvailable()) {
            return _authorize();
        }
        notifyResult(4, null, null);
        return false;
    }

    public abstract boolean _authorize();

    public void clear() {
        Reference<Activity> reference = this.activityRef;
        if (reference != null) {
            reference.clear();
            this.activityRef = null;
        }
        this.callback = null;
    }

    @LoginType2.LoginTypeDef
    public final int getMode() {
        return this.loginMode;
    }

    @Nullable
    public abstract String getModeName();

    @Nullable
    public final String getResultMessage(@LoginStatus.LoginStatusDef int i) {
        String string;
        Context context = AppContext.getContext();
        if (i == 1) {
            string = context.getString(LoginStringRes.me_login_thirdparty_toast_success);
        } else if (i == 2) {
            string = context.getString(LoginStringRes.me_login_thirdparty_toast_failure);
        } else if (i == 3) {
            string = context.getString(LoginStringRes.me_login_thirdparty_toast_cancel);
        } else if (i != 4) {
            string = null;
        } else {
            String modeName = getModeName();
            string = TextUtils.isEmpty(modeName) ? null : context.getString(LoginStringRes.me_login_thirdparty_toast_error_uninstall, modeName);
        }
        return string;
    }

    public abstract boolean isAvailable();

    @Nullable
    public final Activity getActivity() {
        Reference<Activity> reference = this.activityRef;
        if (reference == null) {
            return null;
        }
        return reference.get();
    }

    public void onActivityResult(int i, int i2, Intent intent) {
    }

    public final void notifyResult(@LoginStatus.LoginStatusDef int i, @Nullable String str, @Nullable LoginCredential loginCredential) {
        // With no callback the result is silently discarded, which is what happens after clear().
        LoginCallback loginCallback = this.callback;
        if (loginCallback == null) {
            return;
        }
        // A null or empty message is replaced by the status default, e.g. notifyResult(2, "",
        // null) delivers the localized failure text.
        if (TextUtils.isEmpty(str)) {
            str = getResultMessage(i);
        }
        loginCallback.onResult(i, str, loginCredential);
    }

    public final void setActivity(@Nullable Activity activity) {
        // Any previous reference is cleared first, so passing null leaves the provider with no
        // activity.
        Reference<Activity> reference = this.activityRef;
        if (reference != null) {
            reference.clear();
            this.activityRef = null;
        }
        if (activity == null) {
            return;
        }
        this.activityRef = new WeakReference<>(activity);
    }

    public final void setCallback(@Nullable LoginCallback loginCallback) {
        this.callback = loginCallback;
    }
}
