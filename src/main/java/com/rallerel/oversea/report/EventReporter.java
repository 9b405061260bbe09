/*
 * Builds analytics reports and sends them over HTTP. Each report method starts from request params
 * made by EventClickData and sets an "act" name, usually with a "pos". Most details go into a JSON
 * string under "value". The fixed "dc", "cpn", "cpid" and "bid" fields are then added, and
 * everything is posted through the inherited netConfig to the URL from getReportUrl. Nested
 * classes hold int codes and action names for callers to pass in.
 */
package com.rallerel.oversea.report;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util7.DeviceInfo;
import channel.AppSession;

import com.google.gson.JsonObject;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.EventClickData;

public final class EventReporter extends report6.EventReporter {

    /**
     * Values are not unique: CODE_A and CODE_B are both 1, CODE_C and CODE_E are both 2, and
     * CODE_D and CODE_M are both 11, so a received code cannot be mapped back to one name.
     */
    public static final class ReportCodes {

        public static final int CODE_A = 1;
        public static final int CODE_B = 1;
        public static final int CODE_C = 2;
        public static final int CODE_D = 11;
        public static final int CODE_E = 2;
        public static final int CODE_F = 3;

        public static final int CODE_G = 4;
        public static final int CODE_H = 5;
        public static final int CODE_I = 6;
        public static final int CODE_J = 7;
        public static final int CODE_K = 8;
        public static final int CODE_L = 9;
        public static final int CODE_M = 11;
        public static final int CODE_N = 14;
        public static final int CODE_O = 16;

        public static final int CODE_P = 19;
        public static final int CODE_Q = 20;
        public static final int CODE_R = 21;
        public static final int CODE_S = 220;
        public static final int CODE_T = 201;
    }

    /**
     * Action names for the act field. Their casing is not uniform (changepwd and loginnew are
     * lower case), so pass the constants rather than retyping the strings.
     */
    public static final class LoginActions {
        public static final String VERIFY_PHONE = "VerifyPhone";
        public static final String PRE_LOGIN = "PreLogin";
        public static final String DO_LOGIN = "DoLogin";
        public static final String MG_ACCOUNT_REG = "MgAccountReg";
        public static final String FORGET_PWD = "ForgetPwd";
        // 获取验证码
        public static final String VERIFY_SMS_GET = "VerifySMSGet";
        // 获取语音验证码
        public static final String VERIFY_VOICE_GET = "VerifyVoiceGet";
        // 获取图形验证码
        public static final String VERIFY_IMG_GET = "VerifyImgGet";
        // 改密
        public static final String CHANGE_PWD = "changepwd";
        // 更新用户信息
        public static final String UPDATE_PROFILE = "UpdateProfile";
        // 更新头像
        public static final String UPDATE_AVATAR = "UpdateAvatar";
        // 注册后触发绑定手机号
        public static final String REG_TRIGGER_BIND_MOBILE = "RegTriggerBindMobile";
        // 绑定手机号
        public static final String BIND_MOBILE = "BindMobile";

        public static final String LOGOUT = "Logout";
        public static final String PASSBY_REG = "passbyReg";
        public static final String PASSBY_OTHER = "passbyOther";
        // 登录页新数据上报
        public static final String LOGIN_NEW = "loginnew";
    }

    /**
     * Keys shared by the report methods; reportSimpleValue writes the literal "value", which is
     * the same key as KEY_VALUE.
     */
    public static final String KEY_ACT = "act";
    public static final String KEY_POS = "pos";
    public static final String KEY_VALUE = "value";

    public EventReporter(Context context) {
        super(context);
    }

    @NonNull
    public static EventReporter create(@NonNull Context context) {
        return new EventReporter(context);
    }

    @NonNull
    private RequestParams buildRequestParams() {
        return new EventClickData().createRequestParams();
    }

    @Override
    public String getReportUrl() {
        if(DeviceInfo.useHwHost()){
            return "https://hw-mobile.v1.videoapp.example/dispatcher.do";
        }
        return "https://hd-mobile-v1.log.videoapp.example/dispatcher.do";
    }

    /**
     * Sends only "type" and an optional "msg"; msg is omitted when null or empty, so type 2 with
     * msg "" yields value {"type":2}. cpn is read from AppSession's playId at the time of the
     * call.
     */
    public void reportAction(String act, int type, String msg) {
        RequestParams params = buildRequestParams();
        params.put(KEY_ACT, act);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", type);
        if (!TextUtils.isEmpty(msg)) {
            jsonObject.addProperty("msg", msg);
        }
        params.put(KEY_VALUE, jsonObject.toString());
        params.put("dc", "");
        params.put("cpn", AppSession.getInstance().playId);
        params.put("cpid", "");
        params.put("bid", "55.5.5.5");
        netConfig.post(getReportUrl(), params);
    }


    /**
     * 网络请求结果
     *
     * @param act         上报动作
     * @param httpCode    http code
     * @param duration    请求耗时
     * @param retCode     接口返回的retcode，-1 时上报空值
     * @param opt         -1 时不上报
     * @param pos         位置
     * @param msg         作为 fcv 上报，为空时不上报
     */
    public void reportHttpResult(String act, int httpCode, int duration, int retCode, int opt, int pos, String msg) {
        // The value JSON always carries an empty "msg"; the caller's msg goes to "fcv" instead.
        // Trace: httpCode 200, duration 120, retCode -1, opt -1, msg null gives
        // {"httpcode":200,"duration":120,"msg":"","retcode":""}, so retcode stays present as an
        // empty string while opt is absent.
        RequestParams params = buildRequestParams();
        params.put(KEY_ACT, act);
        params.put(KEY_POS, pos);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("httpcode", httpCode);
        jsonObject.addProperty("duration", duration);
        jsonObject.addProperty("msg", "");
        if(retCode != -1) {
            jsonObject.addProperty("retcode", retCode);
        } else {
            jsonObject.addProperty("retcode", "");
        }
        if(opt != -1) {
            jsonObject.addProperty("opt", opt);
        }
        if (!TextUtils.isEmpty(msg)) {
            jsonObject.addProperty("fcv", msg);
        }
        params.put(KEY_VALUE, jsonObject.toString());

        params.put("dc", "");
        params.put("cpn", AppSession.getInstance().playId);
        params.put("cpid", "");
        params.put("bid", "55.5.5.5");
        netConfig.post(getReportUrl(), params);
    }

    /**
     * Same value layout as reportHttpResult with a leading "type" but no fcv, and cpn comes from
     * the int argument instead of the session playId. retCode -1 still writes an empty-string
     * retcode; opt -1 drops opt.
     */
    public void reportTypedResult(String act, int type, int httpCode, int duration, int retCode, int opt, int pos, int cpn) {
        RequestParams params = buildRequestParams();
        params.put(KEY_ACT, act);
        params.put(KEY_POS, pos);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("httpcode", httpCode);
        jsonObject.addProperty("duration", duration);
        jsonObject.addProperty("msg", "");
        if(retCode != -1) {
            jsonObject.addProperty("retcode", retCode);
        } else {
            jsonObject.addProperty("retcode", "");
        }
        if(opt != -1) {
            jsonObject.addProperty("opt", opt);
        }
        params.put(KEY_VALUE, jsonObject.toString());

        params.put("dc", "");
        params.put("cpn", cpn);
        params.put("cpid", "");
        params.put("bid", "55.5.5.5");
        netConfig.post(getReportUrl(), params);
    }

    /**
     * Sends no JSON: the caller's string goes directly under the value key, next to pos and the
     * int cpn argument.
     */
    public void reportSimpleValue(String act, int cpn, int pos, String value) {
        RequestParams params = buildRequestParams();
        params.put(KEY_ACT, act);
        params.put(KEY_POS, pos);
        params.put("dc", "");
        params.put("cpn", cpn);
        params.put("cpid", "");
        params.put("value", value);
        params.put("bid", "55.5.5.5");
        netConfig.post(getReportUrl(), params);
    }

    /**
     * reportHttpResult's layout plus "type" and an "isbindphone" flag sent as the string "1" or
     * "0", not a boolean; isBindPhone false ends the value JSON with "isbindphone":"0". cpn again
     * comes from AppSession's playId.
     */
    public void reportLoginResult(String act, int type, int httpCode, int duration, int retCode, int opt, int pos, String msg, boolean isBindPhone) {
        RequestParams params = buildRequestParams();
        params.put(KEY_ACT, act);
        params.put(KEY_POS, pos);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("httpcode", httpCode);
        jsonObject.addProperty("duration", duration);
        jsonObject.addProperty("msg", "");
        if(retCode != -1) {
            jsonObject.addProperty("retcode", retCode);
        } else {
            jsonObject.addProperty("retcode", "");
        }
        if(opt != -1) {
            jsonObject.addProperty("opt", opt);
        }
        if (!TextUtils.isEmpty(msg)) {
            jsonObject.addProperty("fcv", msg);
        }
        jsonObject.addProperty("isbindphone",  isBindPhone ? "1" : "0");
        params.put(KEY_VALUE, jsonObject.toString());
        params.put("dc", "");
        params.put("cpn", AppSession.getInstance().playId);
        params.put("cpid", "");
        params.put("bid", "55.5.5.5");
        netConfig.post(getReportUrl(), params);
    }

}
