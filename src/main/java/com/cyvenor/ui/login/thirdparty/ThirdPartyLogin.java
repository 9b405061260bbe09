/*
 * Base for one third-party login method. A subclass reports whether it can run, names itself and
 * starts the login, while this class keeps the activity, the callback and result reporting.
 * Callers set an activity and a callback, then call startLogin, which reports ERROR_UNINSTALL and
 * stops when the method is unavailable. Results reach the single callback through notifyResult,
 * which fills in a default message from string resources when none is given. reset drops the
 * activity and callback, so later results are ignored.
 */
package com.cyvenor.ui.login.thirdparty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContextHolder;
import com.cyvenor.module.login.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

/**
 * 第三方登录抽象类
 */
public abstract class ThirdPartyLogin {
    /**
     * 登录状态常量
     */
    public static final class ResultCode {
        public static final int SUCCESS = 1;        // 成功
        public static final int FAILURE = 2;        // 失败
        public static final int CANCEL = 3;         // 取消
        public static final int ERROR_UNINSTALL = 4;// 未安装置第三方客户端

        @Retention(RetentionPolicy.SOURCE)
        public @interface ResultCodeDef {
        }

        /**
         * Gives the constant's name; any code not defined above, such as 0, gives "UNKNOWN".
         */
        public static final String toName(int code) {
            String retVal = "UNKNOWN";
            switch (code) {
            case SUCCESS:
                retVal = "SUCCESS";
                break;
            case FAILURE:
                retVal = "FAILURE";
                break;
            case CANCEL:
                retVal = "CANCEL";
                break;
            case ERROR_UNINSTALL:
                retVal = "ERROR_UNINSTALL";
                break;
            }
            return retVal;
        }
    }

    /**
     * 错误码
     */
    public static final class ErrorCode {
        public static final int NONE = 0;
        public static final int PENDING = 1;
        public static final int NO_APP = 2;
        public static final int DENIED = 3;
        public static final int EXPIRED = 4;
        public static final int NETWORK = 5;
        public static final int SERVER = 6;
        public static final int CANCELLED = 8;

        @Retention(RetentionPolicy.SOURCE)
        public @interface ErrorCodeDef {
        }
    }

    /**
     * Fixed by the subclass constructor; the subclasses here pass 1 and 3.
     */
    private final int loginMode;
    /**
     * Held weakly so a pending login does not keep an activity alive. getActivity returns null
     * once the activity has been collected.
     */
    @Nullable
    private WeakReference<Activity> activityRef;
    @Nullable
    private Callback callback;

    public ThirdPartyLogin(int loginMode) {
        this.loginMode = loginMode;
    }

    public final int getLoginMode() {
        return loginMode;
    }

    /**
     * Clears any earlier reference first, so passing null simply forgets the current activity.
     */
    public final void setActivity(@Nullable Activity activity) {
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        if (activity == null) {
            return;
        }
        activityRef = new WeakReference<Activity>(activity);
    }

    @Nullable
    public final Activity getActivity() {
        return (activityRef == null ? null : activityRef.get());
    }

    public final void setCallback(@Nullable Callback callback) {
        this.callback = callback;
    }

    /**
     * 是否支持执行登录操作
     *
     * @return 是否
     */
    public abstract boolean isAvailable();

    /**
     * 执行登录操作
     *
     * @return 是否成功发起登录
     */
    public final boolean startLogin() {
        // When unavailable, the callback gets ERROR_UNINSTALL with null text, so the message is
        // built from getModeName, and doLogin is never called.
        if (!isAvailable()) {
            notifyResult(ResultCode.ERROR_UNINSTALL, null, null);
            return false;
        }
        // The return value says whether the subclass sent the request, not how the login ended;
        // the outcome arrives later through the callback.
        return doLogin();
    }

    /**
     * Activity回调事件上报
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        回调数据
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Nullable
    protected abstract String getModeName();

    protected abstract boolean doLogin();

    /**
     * Subclasses that hold SDK handles override this and call super, so the activity and callback
     * are dropped as well.
     */
    public void reset() {
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        callback = null;
    }

    protected final void notifyResult(int resultCode, @Nullable String resultText, @Nullable SocialLoginResult result) {
        // With no callback set, the result is dropped before any text is built.
        if (callback == null) {
            return;
        }
        // Null or empty text is replaced by the default for the code. That default can still be
        // null, for an unknown code or for ERROR_UNINSTALL when the subclass gives no mode name.
        if (TextUtils.isEmpty(resultText)) {
            resultText = getToastText(resultCode);
        }
        callback.onResult(resultCode, resultText, result);
    }

    @Nullable
    protected final String getToastText(int resultCode) {
        String resultText = null;
        // Uses the application context, so text can still be built after the activity is gone.
        final Context ctx = AppContextHolder.getContext();
        switch (resultCode) {
        case ResultCode.SUCCESS:
            resultText = ctx.getString(R.string.me_login_thirdparty_toast_success);
            break;
        case ResultCode.FAILURE:
            resultText = ctx.getString(R.string.me_login_thirdparty_toast_failure);
            break;
        case ResultCode.CANCEL:
            resultText = ctx.getString(R.string.me_login_thirdparty_toast_cancel);
            break;
        // The uninstalled message is formatted with the mode name and stays null when the subclass
        // returns none.
        case ResultCode.ERROR_UNINSTALL:
            final String modeName = getModeName();
            if (!TextUtils.isEmpty(modeName)) {
                resultText = ctx.getString(R.string.me_login_thirdparty_toast_error_uninstall, modeName);
            }
            break;
        }
        return resultText;
    }

    public interface Callback {
        void onResult(int resultCode, @Nullable String resultText, @Nullable SocialLoginResult result);
    }

}
