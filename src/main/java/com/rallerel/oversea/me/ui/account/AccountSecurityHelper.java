/*
 * Builds account-security web page URLs, routes the account security screen to them, and shows a
 * fingerprint-binding dialog. Static methods build each URL from a fixed path, the shared query
 * from commonParams and, for phone and password pages, a type of bind or update. Instance methods
 * first check that the host activity exists and is not finishing. Some then read the logged-in
 * user's relate_mobile to choose between binding and updating a phone, or between binding a phone
 * and a password. The host activity and the current fingerprint dialog are the state these methods
 * share.
 */
package com.rallerel.oversea.me.ui.account;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LifecycleObserver;

import com.rallerel.imgo.global.PlayerSettings;
import com.rallerel.imgo.widget.MgtvAlertDialog;
import com.rallerel.oversea.login.fingerprint.FingerprintBindDialog;
import com.rallerel.oversea.login_api.entity.UserInfo;

import app.bridge.LoginFacade;
import app.bridge.PageRouter;
import res.R;
import app.safe.UiUtil;
import app.util7.DeviceInfo;
import app.webconfig.WebUrls;

public class AccountSecurityHelper implements LifecycleObserver {

    /**
     * Every instance method returns early if this is null or finishing, so no page or dialog is
     * opened on a closing screen.
     */
    public MeAccountSecurityActivity activity;
    /**
     * Kept so that a repeat call to showFingerprintBind can dismiss the previous dialog before
     * replacing it.
     */
    public FingerprintBindDialog fingerprintDialog;

    public AccountSecurityHelper(MeAccountSecurityActivity activity) {
        this.activity = activity;
        // getLifecycle is called at once, so the constructor needs a non-null activity.
        this.activity.getLifecycle().addObserver(this);
    }

    /**
     * A negative soft limit falls back to the device region, e.g. limit -1 on an abroad device
     * returns "10", otherwise "0"; a limit of 0 or more is returned as is.
     */
    public static String getAbroad() {
        int limit = PlayerSettings.getSoftLimit();
        if (limit < 0) {
            limit = DeviceInfo.isAbroad() ? 10 : 0;
        }
        return String.valueOf(limit);
    }

    /**
     * With limit 10 this yields "?src=intlapp&abroad=10", so callers append further parameters
     * with "&".
     */
    public static String commonParams() {
        String url = "?";
        url += "src=intlapp";
        url += "&";
        url += "abroad=" + getAbroad();
        return url;
    }

    /**
     * Shares the bindPwd path with bindPasswordUrl and differs only by type=update versus
     * type=bind.
     */
    public static String changePasswordUrl() {
        return "https://app.example/passport/bindPwd" + commonParams() + "&type=update";
    }

    public static String deviceManageUrl() {
        return "https://app.example/passport/deviceManage" + commonParams();
    }

    public static String logoffUrl() {
        return "https://app.example/passport/logoff" + commonParams();
    }

    /**
     * bindPhoneUrl and updatePhoneUrl also share one path and differ only in the type parameter.
     */
    public static String bindPhoneUrl() {
        return "https://app.example/passport/bindPhone" + commonParams() + "&type=bind";
    }

    public static String updatePhoneUrl() {
        return "https://app.example/passport/bindPhone" + commonParams() + "&type=update";
    }

    public static String bindPasswordUrl() {
        return "https://app.example/passport/bindPwd" + commonParams() + "&type=bind";
    }

    public final void onThirdPartyBindConfirm(MgtvAlertDialog dialog, View view) {
        // The prompt is dismissed before the bind page opens.
        dialog.dismiss();
        openBindPhone();
    }

    /**
     * A third-party account with no linked mobile gets a prompt whose right button leads to
     * openBindPhone; any other logged-in user goes straight to the change-password page.
     */
    public void onThirdPartyBindCheck() {
        Activity current = activity;
        if (current == null || current.isFinishing()) {
            return;
        }
        UserInfo userInfo = LoginFacade.getUserInfo();
        if (userInfo == null) {
            return;
        }
        // 第三方登录且未绑定手机号时，提示先绑定手机号
        if (userInfo.isThirdParty() && TextUtils.isEmpty(userInfo.relate_mobile)) {
            MgtvAlertDialog dialog = new MgtvAlertDialog(activity);
            dialog.setContentTextRes(R.string.me_profile_thirdparty_bind_content);
            dialog.setLeftButton(R.string.me_profile_thirdparty_bind_no);
            dialog.setRightButton(R.string.me_profile_thirdparty_bind_yes, view -> onThirdPartyBindConfirm(dialog, view));
        } else {
            openChangePassword();
        }
    }

    public void openBindEmail() {
        Activity current = activity;
        if (current == null || current.isFinishing()) {
            return;
        }
        PageRouter.startActivityPageByUrl(activity, WebUrls.bindEmailUrl());
    }

    public void openBindPhone() {
        Activity current = activity;
        if (current == null || current.isFinishing()) {
            return;
        }
        UserInfo userInfo = LoginFacade.getUserInfo();
        if (userInfo == null) {
            return;
        }
        String url;
        // TextUtils.isEmpty treats both null and "" as no linked phone, which selects the bind URL
        // rather than the update URL.
        if (TextUtils.isEmpty(userInfo.relate_mobile)) {
            url = bindPhoneUrl();
        } else {
            url = updatePhoneUrl();
        }

        PageRouter.startActivityPageByUrl(activity, url);
    }

    public void openDeviceManage() {
        Activity current = activity;
        if (current == null || current.isFinishing()) {
            return;
        }
        String url = deviceManageUrl();
        // Uses startPageByUrl, while the bind flows use startActivityPageByUrl.
        PageRouter.startPageByUrl(activity, url);
    }

    public void openChangePassword() {
        Activity current = activity;
        if (current == null || current.isFinishing()) {
            return;
        }
        String url = changePasswordUrl();
        PageRouter.startPageByUrl(activity, url);
    }

    public void openBindPassword() {
        Activity current = activity;
        if (current == null || current.isFinishing()) {
            return;
        }
        String url = bindPasswordUrl();
        PageRouter.startActivityPageByUrl(activity, url);
    }

    /**
     * Without a linked mobile the user must bind a phone first; with one, the password bind page
     * opens.
     */
    public void openBindOrPassword() {
        Activity current = activity;
        if (current == null || current.isFinishing()) {
            return;
        }
        UserInfo userInfo = LoginFacade.getUserInfo();
        if (userInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(userInfo.relate_mobile)) {
            openBindPhone();
        } else {
            openBindPassword();
        }
    }

    public void showFingerprintBind(ResultCallback callback) {
        Activity current = activity;
        if (current == null || current.isFinishing()) {
            return;
        }
        // Dismisses any earlier dialog so that only one fingerprint dialog is tracked at a time.
        UiUtil.dismissDialog(fingerprintDialog);
        fingerprintDialog = new FingerprintBindDialog(activity);
        // Only onError reports true; success and cancel both report false, and a null callback is
        // ignored.
        fingerprintDialog.setListener(new FingerprintBindDialog.DialogCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onResult(false);
                }
            }

            @Override
            public void onError() {
                if (callback != null) {
                    callback.onResult(true);
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        });
        fingerprintDialog.show();
    }

    public interface ResultCallback {
        void onResult(boolean change);
    }
}
