/*
 * Builds click and value event reports and posts them through the StatisticsReporter that
 * EventReporter supplies. Each report method starts from fresh params made by createClickParams
 * and adds act and pos. The click methods then pack their metrics into a JSON string under the
 * value key. Every method adds the fixed dc, cpn, cpid and bid fields before posting to
 * getReportUrl. The methods differ in whether a type is included, and in whether cpn comes from an
 * argument or from the playId held by the AppSession singleton. CpnCode and LoginAction hold
 * constant codes and act names for callers.
 */
package report6;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.EventClickData;

import app.util7.DeviceInfo;
import channel.AppSession;

public final class ClickEventReporter extends EventReporter {

    public static final String KEY_ACT = "act";
    public static final String KEY_POS = "pos";
    public static final String KEY_VALUE = "value";
    /**
     * Several names share one value (CODE_A and CODE_B are both 1, CODE_C and CODE_E both 2,
     * CODE_D and CODE_L both 11), so a received code cannot be mapped back to a single name.
     */
    public static final class CpnCode {
        public static final int CODE_A = 1;
        public static final int CODE_B = 1;
        public static final int CODE_C = 2;
        public static final int CODE_D = 11;
        public static final int CODE_E = 2;
        public static final int CODE_F = 3;
        public static final int CODE_G = 4;
        public static final int CODE_H = 5;
        public static final int CODE_I = 7;
        public static final int CODE_J = 8;
        public static final int CODE_K = 9;
        public static final int CODE_L = 11;
        public static final int CODE_M = 14;
        public static final int CODE_N = 16;
        public static final int CODE_O = 19;
        public static final int CODE_P = 20;
        public static final int CODE_Q = 21;
    }

    public ClickEventReporter(Context context) {
        super(context);
    }

    @NonNull
    public static ClickEventReporter create(@NonNull final Context context) {
        return new ClickEventReporter(context);
    }

    @NonNull
    public final RequestParams createClickParams() {
        return new EventClickData().createRequestParams();
    }

    /**
     * Reports a click without a type field; cpn is read from AppSession's current playId at call
     * time, not passed in.
     */
    public void reportClick(String act,
                            int httpCode,
                            int duration,
                            int retCode,
                            int opt,
                            int pos) {
        RequestParams requestParams = createClickParams();
        requestParams.put(KEY_ACT, act);
        requestParams.put(KEY_POS, pos);
        JsonObject json = new JsonObject();
        json.addProperty("httpcode", httpCode);
        json.addProperty("duration", duration);
        json.addProperty("msg", "");
        // A retCode of -1 means no code, so retcode is sent as an empty string instead of a number
        // and the key is always present. For example, httpCode 200, duration 35, retCode -1 and
        // opt -1 give value {"httpcode":200,"duration":35,"msg":"","retcode":""}.
        if (-1 == retCode) {
            json.addProperty("retcode", "");
        } else {
            json.addProperty("retcode", retCode);
        }
        // Unlike retcode, opt is left out entirely when it is -1; any other value, including 0, is
        // added.
        if (-1 != opt) {
            json.addProperty("opt", opt);
        }
        // The JSON is serialised to a string, so the value param carries text rather than nested
        // params.
        requestParams.put(KEY_VALUE, json.toString());
        requestParams.put("dc", "");
        requestParams.put("cpn", AppSession.getInstance().playId);
        requestParams.put("cpid", "");
        requestParams.put("bid", "55.5.5.5");
        // netConfig is the StatisticsReporter singleton set by initConfig in the base constructor;
        // getReportUrl picks the host anew for each post.
        netConfig.post(getReportUrl(), requestParams);
    }

    /**
     * Sends the same payload as reportClick plus a type field in the JSON, and takes cpn from the
     * caller instead of the session.
     */
    public void reportClickWithType(String act,
                                    int type,
                                    int httpCode,
                                    int duration,
                                    int retCode,
                                    int opt,
                                    int pos,
                                    int cpn) {
        RequestParams requestParams = createClickParams();
        requestParams.put(KEY_ACT, act);
        requestParams.put(KEY_POS, pos);
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        json.addProperty("httpcode", httpCode);
        json.addProperty("duration", duration);
        json.addProperty("msg", "");
        if (-1 == retCode) {
            json.addProperty("retcode", "");
        } else {
            json.addProperty("retcode", retCode);
        }
        if (-1 != opt) {
            json.addProperty("opt", opt);
        }
        requestParams.put(KEY_VALUE, json.toString());
        requestParams.put("dc", "");
        requestParams.put("cpn", cpn);
        requestParams.put("cpid", "");
        requestParams.put("bid", "55.5.5.5");
        netConfig.post(getReportUrl(), requestParams);
    }

    /**
     * Sends value as given, with no JSON wrapping and no httpcode, duration or retcode fields, so
     * the caller must pre-format it.
     */
    public void reportValue(String act,
                            int cpn,
                            int pos,
                            String value) {
        RequestParams requestParams = createClickParams();
        requestParams.put(KEY_ACT, act);
        requestParams.put(KEY_POS, pos);
        requestParams.put("dc", "");
        requestParams.put("cpn", cpn);
        requestParams.put("cpid", "");
        requestParams.put(KEY_VALUE, value);
        requestParams.put("bid", "55.5.5.5");
        netConfig.post(getReportUrl(), requestParams);
    }

    /**
     * Takes no cpn argument: cpn is read from AppSession's playId, as in reportClick. The only
     * difference from reportClick is the type field in the JSON.
     */
    public void reportClickWithCpn(String act,
                                   int type,
                                   int httpCode,
                                   int duration,
                                   int retCode,
                                   int opt,
                                   int pos) {
        RequestParams requestParams = createClickParams();
        requestParams.put(KEY_ACT, act);
        requestParams.put(KEY_POS, pos);
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        json.addProperty("httpcode", httpCode);
        json.addProperty("duration", duration);
        json.addProperty("msg", "");
        if (-1 == retCode) {
            json.addProperty("retcode", "");
        } else {
            json.addProperty("retcode", retCode);
        }
        if (-1 != opt) {
            json.addProperty("opt", opt);
        }
        requestParams.put(KEY_VALUE, json.toString());
        requestParams.put("dc", "");
        requestParams.put("cpn", AppSession.getInstance().playId);
        requestParams.put("cpid", "");
        requestParams.put("bid", "55.5.5.5");
        netConfig.post(getReportUrl(), requestParams);
    }

    @Override
    public String getReportUrl() {
        return DeviceInfo.useHwHost() ? ReportUrls.DISPATCHER_URL_HW : ReportUrls.DISPATCHER_URL_HD;
    }

    /**
     * Act names for login flows, passed as act; the strings are sent verbatim, so changing their
     * case changes the reported act.
     */
    public static final class LoginAction {
        public static final String MG_ACCOUNT_REG = "MgAccountReg";
        public static final String PRE_LOGIN = "PreLogin";
        public static final String DO_LOGIN = "DoLogin";
        public static final String FORGET_PWD = "ForgetPwd";
        public static final String VERIFY_PHONE = "VerifyPhone";
        public static final String VERIFY_SMS_GET = "VerifySMSGet";
        public static final String VERIFY_VOICE_GET = "VerifyVoiceGet";
        public static final String VERIFY_IMG_GET = "VerifyImgGet";
        public static final String CHANGE_PWD = "changepwd";
        public static final String UPDATE_PROFILE = "UpdateProfile";
        public static final String UPDATE_AVATAR = "UpdateAvatar";
        public static final String REG_TRIGGER_BIND_MOBILE = "RegTriggerBindMobile";
        public static final String BIND_MOBILE = "BindMobile";
        public static final String LOGOUT = "Logout";
        public static final String PASSBY_REG = "passbyReg";
        public static final String PASSBY_OTHER = "passbyOther";
        public static final String LOGIN_NEW = "loginnew";
    }
}
