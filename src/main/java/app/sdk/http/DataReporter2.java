/*
 * Sends analytics event reports over HTTP or HTTPS and assembles the parameter maps and query
 * strings those reports carry. A lazily created singleton keeps the application context.
 * setUserInfo seeds the shared static commonParams map, and getCommonParams and getSessionParams
 * refresh device, network, session and settings values into the two static maps on every call.
 * request checks the age mode and then hands off to get or post, which choose the plain or TLS
 * variant by URL prefix; every variant maps the outcome onto a ReportInfo, and failed POSTs are
 * stored through saveFailedEvent unless they belong to the app-list or wifi-list events. The URL
 * helpers add or replace query parameters and keep any '#' fragment at the end.
 */
package app.sdk.http;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.global.PlayerSettings;
import com.cyvenor.data.aphone.core.bean.EventBean;
import com.cyvenor.data.aphone.core.constants.EventContants;
import com.cyvenor.data.aphone.core.db.DbConstants;

import app.paramcheck.BigDataLog;
import app.paramcheck.DateUtils;
import app.paramcheck.DeviceUtils;
import app.paramcheck.EventDao;
import app.paramcheck.NetworkUtils;
import app.paramcheck.ParamEncoder;
import app.paramcheck.StringUtil2;

import app.util7.DeviceInfo;

import channel.AppSession;
import session.RunSessionHolder;
import report2.ReportRouterProxy;
import model.ReportInfo;

import java.io.DataOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;


public class DataReporter2 {

    /**
     * Only postJson logs under this tag; the other paths log under "big_data_sdk".
     */
    public static final String TAG="a";
    public static final String CHARSET = "UTF-8";
    /**
     * These two values are used by getHttp, postHttp and postJson; both HTTPS variants ignore them
     * and use 25000 ms instead.
     */
    public static short connectTimeout=5000;
    public static short readTimeout=5000;
    /**
     * Stays null until a DataReporter2(Context) is constructed, and is set only once;
     * getCommonParams, getSessionParams and saveFailedEvent read it.
     */
    public static Context context;


    /**
     * These maps are static but are created in the Context constructor, so each such construction
     * replaces them with empty maps and drops earlier setUserInfo values; before that they are
     * null, and putParam then ignores writes.
     */
    public static Map<String, String> commonParams;
    public static Map<String, String> sessionParams;

    /**
     * setUserInfo fills these fields; within this class only p2p is read back, by both parameter
     * getters.
     */
    public static String guid;
    public static String sid;
    public static String channel;
    public static boolean p2p;
    public static String uuid;
    public static String userId;
    public static String userToken;

    /**
     * Set by getInstance; the public constructors can still create further objects, which share
     * the same static state.
     */
    public static DataReporter2 instance;

    public DataReporter2() {
    }

    /**
     * Builds a reporter that starts with fresh, empty parameter maps.
     */
    public DataReporter2(Context context) {
        this.commonParams = new HashMap<>();
        this.sessionParams = new HashMap<>();

        // Storing the application context rather than the caller's context means a short-lived
        // component is not retained; later constructions keep the first context.
        if (DataReporter2.context == null) {
            DataReporter2.context = context.getApplicationContext();
        }
    }

    /**
     * Only the first call's context is used. Once instance exists, later context arguments are
     * ignored.
     */
    public static DataReporter2 getInstance(Context context) {
        if (instance == null) {
            synchronized (DataReporter2.class) {
                if (instance == null) {
                    instance = new DataReporter2(context);
                }
            }
        }
        return instance;
    }

    /**
     * Stores all seven values in static fields, but only guid, sid, ch, uuid and p2p go into
     * commonParams; userId and userToken stay in fields.
     */
    public void setUserInfo(String mguid, String msid, String ch, boolean mp2p, String muuid, String mUserId, String mUserToken) {
        guid = mguid;
        sid = msid;
        channel = ch;
        p2p= mp2p;
        uuid= muuid;
        userId = mUserId;
        userToken = mUserToken;

        // Any of these values that is null or empty is stored as an empty string by putParam, so
        // the key is still sent.
        putParam(commonParams, "guid", mguid);
        putParam(commonParams, "sid", msid);
        putParam(commonParams, "ch", ch);
        putParam(commonParams, "uuid", uuid);
        if (mp2p){
            putParam(commonParams, "p2p", "1");
        }else {
            putParam(commonParams, "p2p", "0");
        }
    }

    /**
     * Does nothing for a null map or an empty key. A null or empty value becomes "", so
     * putParam(m, "net", null) leaves m containing net="".
     */
    public static void putParam(Map<String, String> map, String key, String value) {
        if (map != null) {
            if (!TextUtils.isEmpty(key)) {
                if (!TextUtils.isEmpty(value)) {
                    map.put(key, value);
                } else {
                    map.put(key, "");
                }
            }
        }
    }

    /**
     * Mutates and returns the shared static map itself, not a copy, so values such as time are
     * refreshed on each call and callers hold a live reference. Keys set by setUserInfo (guid,
     * sid, ch) persist alongside.
     */
    public static Map<String, String> getCommonParams() {
        putParam(commonParams, "isdebug", DeviceUtils.getDebugFlag());
        putParam(commonParams, "did", DeviceInfo.getDid());
        putParam(commonParams, "time", DateUtils.formatFullCompact(System.currentTimeMillis()));
        putParam(commonParams, "net", NetworkUtils.getNetworkCode(context));
        putParam(commonParams, "mf", DeviceUtils.getManufacturer());
        putParam(commonParams, "mod", DeviceUtils.getModel());
        putParam(commonParams, "sver", DeviceInfo.getOsVersion());
        putParam(commonParams, "bdsv", DeviceUtils.getBigDataSdkVersion());
        putParam(commonParams, "aver", DeviceInfo.getAppVersion());
        putParam(commonParams, "patver", DeviceInfo.getPatchVersion());
        putParam(commonParams, "rdc", AppSession.getInstance().getRdc());
        putParam(commonParams, "rch", AppSession.getInstance().getRch());
        putParam(commonParams, "runsid", RunSessionHolder.getInstance().getRunSid());
        // Overwrites the uuid that setUserInfo wrote with the DeviceInfo value.
        putParam(commonParams, "uuid", DeviceInfo.getUuid());
        putParam(commonParams, "src", DeviceInfo.getSrc());
        putParam(commonParams, "mac", DeviceInfo.getMac());

        // A stored "-1" is reported as "0"; any other text is sent unchanged.
        String abroad = PlayerSettings.getSoftLimitText().equals("-1") ? "0" : PlayerSettings.getSoftLimitText();
        putParam(commonParams, "abroad", abroad);  //海外标识
        putParam(commonParams, "syslang", PlayerSettings.getUserAgent());  //系统语言

        // Rewritten on each call from the static flag, so a later setUserInfo change shows up on
        // the next fetch.
        if (p2p){
            putParam(commonParams, "p2p", "1");
        }else {
            putParam(commonParams, "p2p", "0");
        }
        return commonParams;
    }

    /**
     * Like getCommonParams, but it fills and returns the separate sessionParams map. Some key
     * names differ (model instead of mod, ver instead of aver), it adds uvip, ntime, paid and
     * sessionid, and it has no mac or setUserInfo keys.
     */
    public static Map<String, String> getSessionParams() {
        putParam(sessionParams, "did", DeviceInfo.getDid());
        putParam(sessionParams, "uvip", ReportRouterProxy.getInstance().isUserVip() ? "1" : "0");
        putParam(sessionParams, "time", DateUtils.formatFullCompact(System.currentTimeMillis()));
        // ntime is the raw millisecond count, while time above is the same instant passed through
        // DateUtils.formatFullCompact.
        putParam(sessionParams, "ntime", "" + (System.currentTimeMillis()));
        putParam(sessionParams, "paid", RunSessionHolder.getInstance().getPaid());
        putParam(sessionParams, "sessionid", RunSessionHolder.getInstance().getSessionId());
        putParam(sessionParams, "net", NetworkUtils.getNetworkCode(context));
        putParam(sessionParams, "mf", DeviceUtils.getManufacturer());
        putParam(sessionParams, "model", DeviceUtils.getModel());
        putParam(sessionParams, "sver", DeviceInfo.getOsVersion());
        putParam(sessionParams, "bdsv", DeviceUtils.getBigDataSdkVersion());
        putParam(sessionParams, "ver", DeviceInfo.getAppVersion());
        putParam(sessionParams, "patver", DeviceInfo.getPatchVersion());
        putParam(sessionParams, "rdc", AppSession.getInstance().getRdc());
        putParam(sessionParams, "rch", AppSession.getInstance().getRch());
        putParam(sessionParams, "runsid", RunSessionHolder.getInstance().getRunSid());
        putParam(sessionParams, "uuid", DeviceInfo.getUuid());
        putParam(sessionParams, "src", DeviceInfo.getSrc());

        String abroad = PlayerSettings.getSoftLimitText().equals("-1") ? "0" : PlayerSettings.getSoftLimitText();
        putParam(sessionParams, "abroad", abroad);  //海外标识
        putParam(sessionParams, "syslang", PlayerSettings.getUserAgent());  //系统语言

        if (p2p){
            putParam(sessionParams, "p2p", "1");
        }else {
            putParam(sessionParams, "p2p", "0");
        }

        return sessionParams;
    }

    /* 是否是https协议 */
    public static boolean isHttps(String url) {
        return url.startsWith("https");
    }

    /**
     * Synchronized on the instance, so reports from one reporter run one at a time. eventId and
     * bid are used only by the POST path, for body formatting and failure storage.
     */
    public  synchronized ReportInfo  request(String eventUrl, String eventId, String bid, String retMethod, HashMap<String, String> map) throws UnsupportedEncodingException {
        BigDataLog.error("big_data_sdk","####################  getResponse  Url:" + eventUrl + "   参数：" + map);
        // Relies on enum order: the constant at ordinal 4 suppresses reporting, so reordering that
        // enum changes which age mode is skipped.
        switch (AgeDataModel.getInstance().getAgeMode().ordinal()) {  //该年龄模式下不上报
            case 4:
                return null;
            default:
                // The method name must be exactly "GET" or "POST"; any other value, including
                // "get", returns null without a request, and null throws.
                if (retMethod.equals("GET")) {
                    return get(eventUrl, eventId, bid, map);
                } else if (retMethod.equals("POST")) {
                    return post(eventUrl, eventId, bid, map);
                }
                return null;
        }
    }

    /**
     * eventId and bid are not forwarded, so GET failures are never written to the failure table.
     */
    public synchronized ReportInfo get(String url, String eventId, String bid, HashMap<String, String> params) {
        BigDataLog.error("big_data_sdk","####################  requestGet  Url:" + url + "   参数：" + params);
        return isHttps(url) ? getHttps(url, params) : getHttp(url, params);
    }

    /**
     * Returns index 0, type 200, url "请求成功" and the body when it is non-empty; for any other
     * outcome it returns index -1, the status (0 when no response arrived) and url "请求失败".
     */
    public final synchronized  ReportInfo getHttp(String url, HashMap<String, String> params) {
        ReportInfo data = new ReportInfo();
        HttpURLConnection urlConnection = null;
        String jsonStrResponse = "";
        int httpStatus = 0;
        try {
            String userAgent = DeviceInfo.getUserAgent();
            String getUrl = addUrlParams(url + "?_support=10100001", encodeMap2(params));
            BigDataLog.error("big_data_sdk","####################  initGetHttp  Url:" + getUrl + "   encodeMap:" + encodeMap2(params));
            URL send_url = new URL(getUrl);
            urlConnection = (HttpURLConnection) send_url.openConnection();
            urlConnection.setConnectTimeout(connectTimeout);  // 5000
            urlConnection.setReadTimeout(readTimeout); //5000
            urlConnection.setDoOutput(false);
            urlConnection.setUseCaches(true);
            urlConnection.setRequestMethod("GET");
            urlConnection.addRequestProperty("Connection", "Keep-Alive");//让其一直保持连接
            urlConnection.addRequestProperty("User-Agent", userAgent);
            urlConnection.connect();
            // If any earlier step throws, httpStatus stays 0 and the request is reported as a
            // failure.
            httpStatus = urlConnection.getResponseCode();
            BigDataLog.error("big_data_sdk","####################  initGetHttp   Url:" + url + "   httpStatus:" + httpStatus);
            if (httpStatus == HttpURLConnection.HTTP_OK) {
                // The body is read only on 200, so any other status leaves jsonStrResponse "" and
                // name empty.
                jsonStrResponse = ParamEncoder.readStream(urlConnection.getInputStream());
                BigDataLog.error("big_data_sdk","####################  上报成功  initGetHttp  Url:" + url + "   参数：" + getUrl);
            } else if (isErrorStatus(urlConnection.getResponseCode())) {
                BigDataLog.error("big_data_sdk","####################  上报失败  initGetHttp  httpStatus: " + httpStatus + "  Url:" + url + "   参数：" + getUrl);
            }

            urlConnection.disconnect();
        }

        catch (Exception e) {
            Log.e("big_data_sdk", e.toString());
            // The status check below runs in every case and sets index and url again, so the
            // exception message stored here does not reach the caller.
            data.index = -1;
            data.url = e.getMessage();

            BigDataLog.error("big_data_sdk","################  initGetHttp  catch  url： " + url + "  method: " + "GET"  + "   e.toString(): " + e.toString());
            e.printStackTrace();
        }

        // For example, a 404 gives index -1, type 404, url "请求失败" and name "".
        if (httpStatus == HttpURLConnection.HTTP_OK) {
            data.index = 0;
            data.type = httpStatus;
            // On success an empty body leaves name (the body) at the ReportInfo default; on failure it is
            // set to the possibly empty string.
            if (!StringUtil2.isEmpty(jsonStrResponse)) {
                data.name = jsonStrResponse;
            }
            data.url = "请求成功";
        } else {
            data.index = -1;
            data.type = httpStatus;
            data.url = "请求失败";
            data.name = jsonStrResponse;
        }

        return data;
    }

    /**
     * Same flow and result mapping as getHttp, but over HttpsURLConnection and with fixed 25000 ms
     * timeouts.
     */
    public final synchronized ReportInfo getHttps(String url, HashMap<String, String> params) {
        ReportInfo data = new ReportInfo();
        HttpsURLConnection urlConnection = null;
        String jsonStrResponse = "";
        int httpStatus = 0;
        try {
            String userAgent = DeviceInfo.getUserAgent();

            String getUrl = addUrlParams(url + "?_support=10100001", encodeMap2(params));
            BigDataLog.error("big_data_sdk","####################  initGetHttps  Url:" + getUrl + "   encodeMap:" + encodeMap2(params));
            URL send_url = new URL(getUrl);

            urlConnection = (HttpsURLConnection) send_url.openConnection();
            // The static connectTimeout and readTimeout fields have no effect on this path.
            urlConnection.setConnectTimeout(25000);
            urlConnection.setReadTimeout(25000);
            urlConnection.setDoOutput(false);
            urlConnection.setUseCaches(true);
            urlConnection.setRequestMethod("GET");
            urlConnection.addRequestProperty("Connection", "Keep-Alive");//让其一直保持连接
            urlConnection.addRequestProperty("User-Agent", userAgent);
            urlConnection.connect();
            httpStatus = urlConnection.getResponseCode();
            BigDataLog.error("big_data_sdk","####################  initGetHttps   Url:" + url + "   httpStatus:" + httpStatus);
            if (httpStatus == HttpURLConnection.HTTP_OK) {
                jsonStrResponse =ParamEncoder.readStream(urlConnection.getInputStream());
                BigDataLog.error("big_data_sdk","####################  上报成功  initGetHttps  Url:" + url + "   参数：" + getUrl);
            } else if (isErrorStatus(urlConnection.getResponseCode())) {
                BigDataLog.error("big_data_sdk","####################  上报失败  initGetHttps  httpStatus: " + httpStatus + "  Url:" + url + "   参数：" + getUrl);
            }


            urlConnection.disconnect();
        }

        catch (Exception e) {
            Log.e("big_data_sdk", e.toString());
            data.index = -1;
            data.url = e.getMessage();

            BigDataLog.error("big_data_sdk","################  initGetHttps  catch  url： " + url + "  method: " + "GET"  + "   e.toString(): " + e.toString());
            e.printStackTrace();
        }

        if (httpStatus == HttpURLConnection.HTTP_OK) {
            data.index = 0;
            data.type = httpStatus;
            if (!StringUtil2.isEmpty(jsonStrResponse)) {
                data.name = jsonStrResponse;
            }
            data.url = "请求成功";
        } else {
            data.index = -1;
            data.type = httpStatus;
            data.url = "请求失败";
            data.name = jsonStrResponse;
        }

        return data;
    }
    /**
     * The same URL prefix check as get decides between postHttps and postHttp.
     */
    public synchronized ReportInfo post(String url, String eventId,String bid, HashMap<String, String> params) {
        return isHttps(url) ? postHttps(url, eventId,bid, params) : postHttp(url,eventId, bid,params);
    }

    /* 以已拼好的 json 字符串作为请求体发送 POST 请求 */
    public synchronized ReportInfo postJson(String url, String eventId, String bid, String body) {
        // Sends body exactly as given, with no formatBody pass, no User-Agent header and no
        // _support marker. The cast works for https URLs too, because HttpsURLConnection extends
        // HttpURLConnection.
        ReportInfo data = new ReportInfo();

        String jsonStrResponse = "";
        int httpStatus = 0;

        try {
            byte[] bypes = body.getBytes(CHARSET);

            HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
            urlConnection.setConnectTimeout(connectTimeout);  // 5000

            urlConnection.setReadTimeout(readTimeout); //5000
            urlConnection.setUseCaches(false);
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            urlConnection.setRequestMethod("POST");
            // Uses the UTF-8 byte count, not the character count: "中" is one char but three bytes,
            // so a char-based length would not match what is written.
            urlConnection.setFixedLengthStreamingMode(body.getBytes(CHARSET).length);
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.connect();
            DataOutputStream out = new DataOutputStream(urlConnection.getOutputStream());
            out.write(bypes);
            out.flush();
            out.close();
            httpStatus = urlConnection.getResponseCode();
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                jsonStrResponse = ParamEncoder.readStream(urlConnection.getInputStream());
                BigDataLog.error("big_data_sdk","####################  上报成功    Url:" + url + "   参数：" + body);
            } else if (isErrorStatus(urlConnection.getResponseCode())) {
                BigDataLog.error("big_data_sdk","####################  上报失败  httpStatus: " + urlConnection.getResponseCode() + "   Url:" + url + "   参数：" + body);
                // Failures are saved only for statuses outside 200–399; a 3xx response or a thrown
                // exception saves nothing.
                if (!EventContants.EventType.EVENT_APPLS.getEventId().equals(eventId) && !EventContants.EventType.EVENT_PHONEWIFI.getEventId().equals(eventId)) {  //应用列表 & wifi列表 不保存失败记录
                    saveFailedEvent(url, "POST", eventId, bid, body, httpStatus, null);
                }
            }
            urlConnection.disconnect();
        }

        catch (Exception e) {
            Log.e(TAG, e.toString());
            data.index = -1;
            data.url = e.getMessage();
        }

        if (httpStatus == HttpURLConnection.HTTP_OK) {
            data.index = 0;
            data.type = httpStatus;
            if (!StringUtil2.isEmpty(jsonStrResponse)) {
                data.name = jsonStrResponse;
            }
            data.url = "请求成功";
        } else {
            data.index = -1;
            data.type = httpStatus;
            data.url = "请求失败";
            data.name = jsonStrResponse;
        }
        return data;
    }

    /**
     * Serializes params as a JSON object, passes it through formatBody, and POSTs it with the
     * static timeouts; result mapping and failure saving match postJson.
     */
    public final synchronized  ReportInfo postHttp(final String url,String eventId, String bid,HashMap<String, String> params) {
        HttpURLConnection urlConnection = null;
        DataOutputStream out = null;
        ReportInfo data = new ReportInfo();

        String jsonStrResponse = "";
        int httpStatus = 0;

        try {
            // The JSON text built here is what saveFailedEvent stores, so a retry would resend the
            // formatted body.
            JSONObject obj = new JSONObject(params);
            String userAgent = DeviceInfo.getUserAgent();
            final String bodyParams =  formatBody(eventId, obj.toString());
            byte[] bypes = bodyParams.getBytes(CHARSET);

            URL send_url = new URL(url);
            urlConnection = (HttpURLConnection) send_url.openConnection();
            urlConnection.setConnectTimeout(connectTimeout);  // 5000

            urlConnection.setReadTimeout(readTimeout); //5000
            urlConnection.setUseCaches(false);
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            urlConnection.setRequestMethod("POST");
            // The length must be set before connect and must equal the bytes written below, or the
            // write fails.
            urlConnection.setFixedLengthStreamingMode(bodyParams.getBytes(CHARSET).length);
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.addRequestProperty("User-Agent", userAgent);
            urlConnection.connect();
            out = new DataOutputStream(urlConnection.getOutputStream());
            out.write(bypes);
            out.flush();
            out.close();
            httpStatus = urlConnection.getResponseCode();
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                jsonStrResponse = ParamEncoder.readStream(urlConnection.getInputStream());
                BigDataLog.error("big_data_sdk","####################  上报成功  initPostHttp  Url:" + url + "   参数：" + bodyParams);
            } else if (isErrorStatus(urlConnection.getResponseCode())) {
                BigDataLog.error("big_data_sdk","####################  上报失败  initPostHttp  httpStatus: " + urlConnection.getResponseCode() + "   Url:" + url + "   参数：" + bodyParams);
                if (!EventContants.EventType.EVENT_APPLS.getEventId().equals(eventId) && !EventContants.EventType.EVENT_PHONEWIFI.getEventId().equals(eventId)) {  //应用列表 & wifi列表 不保存失败记录
                    saveFailedEvent(url, "POST", eventId, bid, bodyParams, httpStatus, null);
                }
            }
            urlConnection.disconnect();
        }

        catch (Exception e) {
            BigDataLog.error("big_data_sdk","####################  initPostHttp  catch: " + e.toString());
            data.index = -1;
            data.url = e.getMessage();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        if (httpStatus == HttpURLConnection.HTTP_OK) {
            data.index = 0;
            data.type = httpStatus;
            if (!StringUtil2.isEmpty(jsonStrResponse)) {
                data.name = jsonStrResponse;
            }
            data.url = "请求成功";
        } else {
            data.index = -1;
            data.type = httpStatus;
            data.url = "请求失败";
            data.name = jsonStrResponse;
        }
        return data;
    }

    /**
     * Same as postHttp but over TLS with 25000 ms timeouts and an added _support field in the JSON
     * body.
     */
    public final synchronized ReportInfo postHttps(final String url, String eventId, String bid, HashMap<String, String> params) {
        HttpsURLConnection urlConnection = null;
        DataOutputStream out = null;
        ReportInfo data = new ReportInfo();

        String jsonStrResponse = "";
        int httpStatus = 0;

        try {
            // Writes into the caller's own map, so after this call the passed HashMap also
            // contains _support.
            params.put("_support", "10100001");
            JSONObject obj = new JSONObject(params);
            String userAgent = DeviceInfo.getUserAgent();
            final String bodyParams = formatBody(eventId, obj.toString());
            byte[] bypes = bodyParams.getBytes(CHARSET);

            URL send_url = new URL(url);
            urlConnection = (HttpsURLConnection) send_url.openConnection();
            urlConnection.setConnectTimeout(25000);  // 25000

            urlConnection.setReadTimeout(25000); //25000
            urlConnection.setUseCaches(false);
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            urlConnection.setRequestMethod("POST");
            urlConnection.setFixedLengthStreamingMode(bodyParams.getBytes(CHARSET).length);
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.addRequestProperty("User-Agent", userAgent);
            urlConnection.connect();
            out = new DataOutputStream(urlConnection.getOutputStream());
            out.write(bypes);
            out.flush();
            out.close();
            httpStatus = urlConnection.getResponseCode();
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                jsonStrResponse = ParamEncoder.readStream(urlConnection.getInputStream());
                BigDataLog.error("big_data_sdk","####################  上报成功  initPostHttps  Url:" + url + "   参数：" + bodyParams);
            } else if (isErrorStatus(urlConnection.getResponseCode())) {
                BigDataLog.error("big_data_sdk","####################  上报失败  initPostHttps  httpStatus: " + urlConnection.getResponseCode() + "   Url:" + url + "   参数：" + bodyParams);
                if (!EventContants.EventType.EVENT_APPLS.getEventId().equals(eventId) && !EventContants.EventType.EVENT_PHONEWIFI.getEventId().equals(eventId)) {  //应用列表 & wifi列表 不保存失败记录
                    saveFailedEvent(url, "POST", eventId, bid, bodyParams, httpStatus, null);
                }
            }
            urlConnection.disconnect();
        }

        catch (Exception e) {
            BigDataLog.error("big_data_sdk","####################  initPostHttps  catch: " + e.toString());
            data.index = -1;
            data.url = e.getMessage();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        if (httpStatus == HttpURLConnection.HTTP_OK) {
            data.index = 0;
            data.type = httpStatus;
            if (!StringUtil2.isEmpty(jsonStrResponse)) {
                data.name = jsonStrResponse;
            }
            data.url = "请求成功";
        } else {
            data.index = -1;
            data.type = httpStatus;
            data.url = "请求失败";
            data.name = jsonStrResponse;
        }
        return data;
    }

    /**
     * 保存上报失败的事件
     * @param eventId 事件id
     */
    public final void saveFailedEvent(String url, String method, String eventId, String bid,String param, int status, HashMap<String, String> params) {
        // Nothing is stored unless DeviceUtils.getAvailableStorage() is above 100; otherwise the
        // event is dropped without notice. Each shown caller passes "POST", the formatted body and
        // a null map.
        if (DeviceUtils.getAvailableStorage() > 100L) {
            EventBean bean = new EventBean();
            bean.create_time = DateUtils.formatDateTime(System.currentTimeMillis());
            bean.eventId = eventId;
            bean.bid = bid;
            bean.url = url;
            bean.method = method;
            // For GET the map is serialized to JSON; for any other method the ready-made param
            // string is stored as is.
            if (method.equals("GET")) {
                JSONObject obj = new JSONObject(params);
                bean.params = obj.toString();
            } else{
                bean.params = param;
            }
            bean.status = status;
            EventDao.insertEvent(context, bean, DbConstants.TABLE_UPLOAD_FAILURE);
        }
    }

    public synchronized String addUrlParam(String url, String paramName, String paramValue) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        // 拆分出井号及其之后的部分
        String[] fragments = new String[1];
        // The fragment is removed first so that a '#' part is never searched or edited, then
        // re-appended to each returned URL.
        String newUrl = splitFragment(url, fragments);
        paramName = paramName + "=";

        // 搜索参数起始位置
        int pos = newUrl.indexOf('?');
        if (pos < 0) {
            return buildUrl(newUrl, paramName, paramValue) + fragments[0];
        }

        // 搜索参数名起始位置
        if ((pos = newUrl.indexOf(("&" + paramName), pos)) == -1) {
            // pos is -1 here after the failed search, and String.indexOf treats a negative start
            // as 0, so the whole URL is searched for "?name=".
            pos = newUrl.indexOf(("?" + paramName), pos);
        }

        // 存在参数，替换参数值
        if (pos != -1) {
            // Moves past the one-character separator plus "name=" to reach the value. For "&b=" at
            // index 14, the value starts at 14 + 1 + 2 = 17.
            pos += 1 + paramName.length();
            return replaceParamValue(newUrl, paramValue, pos) + fragments[0];
        }

        // 不存在参数，则添加参数
        return appendParam(newUrl, paramName, paramValue) + fragments[0];
    }
    /**
     * Applies addUrlParam once per entry, in the map's iteration order; keys already in the URL
     * get their values replaced. If an entry throws, the URL built so far is returned.
     */
    public synchronized String addUrlParams(String url, @Nullable Map<String, String> params) {
        try {
            if (params == null || params.isEmpty()) {
                return url;
            }

            for (Map.Entry<String, String> entry : params.entrySet()) {
                url = addUrlParam(url, entry.getKey(), entry.getValue());
            }
        }catch (Exception e) {
            BigDataLog.error("big_data_sdk","####################  addParams()   e.toString():" + e.toString());
        }
        return url;
    }

    /**
     * Removes t, av, sv, nt, md and tst from the given map in place and returns the same map. The
     * first loop pass already removes every listed key, and an empty map is returned unchanged.
     */
    public static  synchronized Map<String, String> removeReservedKeys(Map<String, String>  params) {
        for (int i = 0; i < params.size(); i++) {
            if( params.containsKey("t") ){
                params.remove("t");
            }
            if ( params.containsKey("av") ){
                params.remove("av");
            }
            if ( params.containsKey("sv") ){
                params.remove("sv");
            }
            if ( params.containsKey("nt") ){
                params.remove("nt");
            }
            if ( params.containsKey("md") ){
                params.remove("md");
            }
            if ( params.containsKey("tst") ){
                params.remove("tst");
            }
        }
        return params;
    }
    @NonNull
    public static synchronized String buildUrl(String url, String paramName, String paramValue) {
        return url + "?" + paramName + paramValue;
    }

    /**
     * 拼接参数
     * @param url 原路径
     * @param paramName 参数名
     * @param paramValue 参数值
     * @return 拼接后的url
     */
    public static synchronized String appendParam(@NonNull String url, String paramName, String paramValue) {

        StringBuilder result = new StringBuilder(url);
        // 若最后不是“?”或者“&”，则需要添加一个“&”
        if(!url.endsWith("&") && !url.endsWith("?")){
            result.append('&');
        }
        result.append(paramName);
        result.append(paramValue);
        return result.toString();
    }

    /**
     * 如果url中参数name存在，则替换其对应的值
     * @param url 原路径
     * @param newValue 参数值
     * @param paramValueStart 参数值起始位置
     * @return 替换后的url
     */
    public static synchronized String replaceParamValue(@NonNull String url, String newValue, int paramValueStart) {

        // 开始查找“&”或者路径结尾
        int end = url.indexOf('&', paramValueStart);
        // The old value runs up to the next '&' or the end of the string; callers strip the
        // fragment first, so a '#' cannot be swallowed.
        if (end == -1) {
            end = url.length();
        }

        // 替换参数值
        StringBuilder result = new StringBuilder(url);
        result.replace(paramValueStart, end, newValue);
        return result.toString();
    }

    /**
     * 拆分片断
     *
     * @param url       待拆分的地址
     * @param fragments 接收拆出的片断，若不存在片断，则为空字符串
     * @return 剔除片断后的原地址
     */
    @NonNull
    public static String splitFragment(@NonNull String url, @Nullable String[] fragments) {
        // Splits at the first '#', and the fragment keeps its '#'. fragments may be null when only
        // the stripped URL is needed.
        int pos = url.indexOf('#');
        if (pos < 0) {
            if (fragments != null) {
                fragments[0] = "";
            }
            return url;
        }

        if (fragments != null) {
            fragments[0] = url.substring(pos);
        }
        return url.substring(0, pos);
    }


    // 非 2xx、3xx 的状态码视为错误
    public final boolean isErrorStatus(int status) {
        // Example: 200 and 304 are not errors, while 0, 101, 404 and 500 are.
        return (status >= 200 && status < 400) ? false : true;
    }

    /**
     * Only strings containing a CJK ideograph or whitespace are percent-encoded; others, even with
     * '&' or '=', pass through unchanged. null or "" becomes "".
     */
    public final synchronized String encodeValue(String s1) {
        String keyEncode = s1;
        try {
            if (!TextUtils.isEmpty(s1)) {
                // In this branch spaces stay as '+', because the %20 substitution is applied only
                // in the whitespace-only branch.
                if (containsChinese(s1)) {
                    keyEncode = URLEncoder.encode(s1, "UTF-8");
                } else if (containsWhitespace(s1)) {
                    keyEncode = URLEncoder.encode(s1, "UTF-8");
                    keyEncode = keyEncode.replaceAll("\\+", "%20");
                } else {
                    keyEncode = s1;
                }
            } else {
                keyEncode = "";
            }
        } catch (Exception e) {
            BigDataLog.error("big_data_sdk","####################  encode()  Exception:" + e.toString());
            e.printStackTrace();
        }
        return keyEncode;
    }

    /**
     * Returns a new map with keys and values passed through Uri.encode, so "a b&c" becomes
     * "a%20b%26c". A null or empty input yields an empty map, and an exception mid-loop returns
     * the entries done so far.
     */
    public final synchronized Map<String, String> encodeMap2(Map<String, String> params) {
        Map<String, String> result = new HashMap<String, String>();

        if (null == params || params.isEmpty()) {
            return result;
        }

        try {
            for (Map.Entry<String, String> pair : params.entrySet()) {
                String encodedKey = Uri.encode(pair.getKey());
                String encodedValue = pair.getValue();
                // A null value stays null, and string concatenation in addUrlParam then appends it
                // as "name=null".
                result.put(encodedKey, ((null == encodedValue) ? null : Uri
                        .encode(encodedValue)));
            }
        } catch (Exception e) {
            BigDataLog.error("big_data_sdk","####################  encodeMap()   e.toString():" + e.toString());
        }

        return result;
    }

    //应用列表、wifi 列表等事件：去掉转义和数组外的引号，使 data 字段成为 json 数组
    public final String formatBody(String eventId, String body) {
        // Applied only to the three listed event ids. Every backslash anywhere in the body is
        // removed, not just the ones inside the array.
        String newBody;
        if (eventId.equals(EventContants.EventType.EVENT_APPLS.getEventId())
                || eventId.equals(EventContants.EventType.EVENT_PHONEWIFI.getEventId()) || eventId.equals(EventContants.EventType.EVENT_OFLHB.getEventId()) ) {
            // Example: {"data":"[{\"a\":1}]"} loses its backslashes, then "[ and ]" lose their
            // quotes, giving {"data":[{"a":1}]}.
            newBody = body.toString().replace("\\", "").replace("\"[", "[").replace("]\"", "]");
        } else {
            newBody = body.toString();
        }
        return newBody;
    }
    /* 定制获取整条url的方法 GET 类型 */
    public final String buildGetUrl(String url, HashMap<String, String> params) {
        // Appends a query string that starts with '?' and joins pairs with '&', without checking
        // for an existing query. Keys are not encoded, and an empty map leaves the URL unchanged.
        BigDataLog.error("big_data_sdk","####################  getUrl  url:" + url + "   params:  " + params);
        if (null != params) {
            try {
                StringBuffer buffer = null;
                for(int i = 0; i < params.size(); i++) {
                    params.get(i);
                }
                for (Object key : params.keySet()) {
                    // Both a null value and the literal text "null" end up as an empty string.
                    String value = (String.valueOf(params.get(key)).toString().equals("null")) ? "" : String.valueOf(params.get(key)).toString();
                    if (containsChinese(value)) {
                        value = URLEncoder.encode(value, "UTF-8");
                    } else if (containsWhitespace(value)) {
                        value = URLEncoder.encode(value, "UTF-8");
                        value = value.replaceAll("\\+", "%20");
                    }

                    // The first pair opens the query with '?' and each later pair is joined with
                    // '&', so {a:1, b:2} appends "?a=1&b=2" in map order.
                    if (buffer == null) {
                        buffer = new StringBuffer();
                        buffer.append("?");
                    } else {
                        buffer.append("&");
                    }
                    buffer.append(key).append("=").append(value);
                }
                url += buffer.toString();
            } catch (Exception e) {
                BigDataLog.error("big_data_sdk","####################  getUrl  URL:" + url + "   e.toString():" + e.toString());
                e.printStackTrace();
            }
        }
        return url;
    }

    /* 判断是否包含汉字 */
    public final boolean containsChinese(String str) {
        // Matches one character anywhere in the basic CJK ideograph range; the pattern is compiled
        // again on every call.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        String patternstr = "[\u4E00-\u9FA5]";
        Matcher m = Pattern.compile(patternstr).matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }
    /* 判断是否包含空白 */
    public final boolean containsWhitespace(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Java's \s covers space, tab, newline, vertical tab, form feed and carriage return, but
        // not a non-breaking space.
        String patternstr = "[\\s]";
        Matcher m = Pattern.compile(patternstr).matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }


}
