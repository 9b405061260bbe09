/*
 * Builds the web page URLs for agreements, feedback, about and account security pages. Each URL
 * joins HOST, a fixed path and the query string from commonParams, which starts with '?' and
 * carries src and abroad. Some builders then add tab, rule, brand or errorCode with '&'. The
 * abroad value comes from getAbroadFlag, which reads a player soft limit and falls back to a
 * device check when that is negative; URLs are rebuilt on every call, not cached.
 */
package app.webconfig;

import android.text.TextUtils;

import androidx.annotation.StringDef;

import com.rallerel.imgo.global.PlayerSettings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.util7.DeviceInfo;

public class WebUrls {
    /**
     * The path constants below are joined to this at class load, so changing it moves every URL.
     */
    public static final String HOST = "https://portal.example";

    /**
     * Names the eight permission kinds; PermissionAnnotation limits annotated strings to these
     * values, checked by lint only.
     */
    public static final class PermissionType {
        public static final String PHONE = "phone";
        public static final String LOCATION = "location";
        public static final String CAMERA = "camera";
        public static final String FILE = "file";
        public static final String ALBUM = "album";
        public static final String MIKE = "mike";
        public static final String CALENDAR = "calendar";
        public static final String ADS = "ads";

        @StringDef({
                PHONE,
                LOCATION,
                CAMERA,
                FILE,
                ALBUM,
                MIKE,
                CALENDAR,
                ADS
        })
        @Retention(RetentionPolicy.SOURCE)
        public @interface PermissionAnnotation {
        }
    }

    /*********************************用户协议模块********************************/
    /**
     * 用户协议
     */
    public static final String USER_PROTOCOL = HOST + "/protocol/userProtocol";
    /**
     * 隐私协议
     */
    public static final String PRIVACY_PROTOCOL = HOST + "/protocol/privacyProtocol";
    /**
     * 未成年人保护措施
     */
    public static final String PROTECT_MEASURES = HOST + "/protocol/protectMeasures";
    /**
     * 未成年人保护指引
     */
    public static final String PROTECT_GUIDE = HOST + "/protocol/protectGuide";
    /**
     * 隐私设置
     */
    public static final String PRIVACY_SETTING = HOST + "/protocol/privacySetting";
    /*********************************用户协议模块********************************/

    /**
     * 意见反馈
     */
    public static final String FEEDBACK = HOST + "/feedback";
    /**
     * 关于我们
     */
    public static final String ABOUT_US = HOST + "/aboutus";

    /************************帐号安全模块********************************/
    /**
     * 验证邮箱或者手机号
     */
    public static final String VERIFY_ACCOUNT = HOST + "/passport/verifyAccount";
    /**
     * 绑定邮箱或者手机号
     */
    public static final String BIND_ACCOUNT = HOST + "/passport/bindAccount";
    /**
     * 设置密码
     */
    public static final String SET_PASSWORD = HOST + "/passport/setPassword";
    /**
     * 修改密码
     */
    public static final String CHANGE_PASSWORD = HOST + "/passport/changePassword";
    /**
     * 忘记密码
     */
    public static final String FORGET_PASSWORD = HOST + "/passport/forgetPassword";
    /**
     * 设备管理
     */
    public static final String DEVICE_MANAGE = HOST + "/passport/deviceManage";
    /**
     * 注销帐号
     */
    public static final String LOGOFF = HOST + "/protocol/logoff";

    /*****************************路由基本参数方法***********************/

    /**
     * abroad 参数：未设置时按 systemForceIntercept 取 10 或 0
     */
    public static String getAbroadFlag() {
        // A negative soft limit counts as unset; zero or more is used as is, so 3 gives "3".
        int softLimit = PlayerSettings.getSoftLimit();
        if (softLimit < 0) {
            // When unset, the flag is 10 if systemForceIntercept is true and 0 otherwise, so the
            // result is "10" or "0".
            boolean isAbroad = DeviceInfo.systemForceIntercept();
            softLimit = isAbroad ? 10 : 0;
        }
        return String.valueOf(softLimit);
    }

    /**
     * 绑定邮箱帐号
     */
    public static String bindEmailUrl() {
        // commonParams has already opened the query with '?', so tab is added with '&', giving
        // BIND_ACCOUNT + "?src=intelmgtv&abroad=0&tab=email" when the flag is 0.
        return String.format("%s%s&tab=email", BIND_ACCOUNT, commonParams());
    }

    /**
     * 绑定手机帐号
     */
    public static String bindMobileUrl() {
        return String.format("%s%s&tab=mobile", BIND_ACCOUNT, commonParams());
    }

    /**
     * 修改密码
     */
    public static String changePasswordUrl() {
        return String.format("%s%s", CHANGE_PASSWORD, commonParams());
    }

    /**
     * 忘记密码
     */
    public static String forgetPasswordUrl() {
        return String.format("%s%s", FORGET_PASSWORD, commonParams());
    }

    /**
     * 远程设备管理
     */
    public static String deviceManageUrl() {
        return String.format("%s%s", DEVICE_MANAGE, commonParams());
    }

    /**
     * 隐私协议
     */
    public static String privacyProtocolUrl() {
        return String.format("%s%s", PRIVACY_PROTOCOL, commonParams());
    }

    /**
     * 未成年保护指引
     */
    public static String protectGuideUrl() {
        return String.format("%s%s", PROTECT_GUIDE, commonParams());
    }

    /**
     * 未成年保护措施
     */
    public static String protectMeasuresUrl() {
        return String.format("%s%s", PROTECT_MEASURES, commonParams());
    }

    /**
     * 隐私设置
     */
    public static String privacySettingUrl(String rule) {
        // rule is put in as given with no URL encoding, and String.format writes a null rule as
        // the text "null".
        return String.format("%s%s&rule=%s", PRIVACY_SETTING, commonParams(), rule);
    }

    /**
     * 设置密码
     */
    public static String setPasswordUrl() {
        return String.format("%s%s", SET_PASSWORD, commonParams());
    }

    /**
     * 关于我们
     */
    public static String aboutUsUrl(String brand) {
        // The brand parameter is left out when brand is null or empty; otherwise it is appended as
        // given.
        return String.format("%s%s%s", ABOUT_US, commonParams(), TextUtils.isEmpty(brand) ? "" : "&brand=" + brand);
    }


    /**
     * 意见反馈 h5 页面
     */
    public static String feedbackUrl() {
        return String.format("%s%s", FEEDBACK, commonParams());
    }

    /**
     * 意见反馈 h5 页面
     */
    public static String feedbackErrorUrl(String errorCode) {
        // Same base as feedbackUrl; errorCode is added only when it is not null or empty.
        return String.format("%s%s%s", FEEDBACK, commonParams(), TextUtils.isEmpty(errorCode) ? "" : "&errorCode=" + errorCode);
    }

    /**
     * 用户协议
     */
    public static String userProtocolUrl() {
        return String.format("%s%s", USER_PROTOCOL, commonParams());
    }

    /**
     * 验证邮箱帐号
     */
    public static String verifyEmailUrl() {
        return String.format("%s%s&tab=email", VERIFY_ACCOUNT, commonParams());
    }

    /**
     * 验证手机帐号
     */
    public static String verifyMobileUrl() {
        // Uses the same page as verifyEmailUrl and differs only in the tab value.
        return String.format("%s%s&tab=mobile", VERIFY_ACCOUNT, commonParams());
    }

    /**
     * 注销帐号
     */
    public static String logoffUrl() {
        // Uses the /protocol path, although the other account pages use /passport.
        return String.format("%s%s", LOGOFF, commonParams());
    }

    /**
     * 每个请求都需要在url 上添加的参数.
     * 1.src 字段
     * 2.abroad 字段
     */
    public static String commonParams() {
        // The string always begins with '?', so the paths above must not carry their own query; a
        // full result looks like "?src=intelmgtv&abroad=10".
        String url = new StringBuilder()
                .append("?")
                .append("src=intelmgtv")
                .toString() + "&";
        // The abroad value is read again on each call, so a changed soft limit shows in the next
        // URL built.
        url += "abroad=" + getAbroadFlag();
        return url;
    }
}
