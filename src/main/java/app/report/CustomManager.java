/*
 * Uploads cached custom-report rows to a reporting endpoint and clears them once the server
 * accepts them. A caller gets the shared instance through getInstance and calls uploadCustomData.
 * That method reads the stored rows for a fixed table and bid, turns each row into a JSON object,
 * and wraps the array with a logtype, the bid and the common parameters before posting it
 * asynchronously. The target URL comes from getReportUrl, which parses one of two embedded event
 * configurations chosen by device type and falls back to a UrlConfig dispatcher URL. Rows are
 * removed only after a successful post, so any failure leaves them for a later call.
 */
package app.report;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.cyvenor.data.aphone.core.bean.BaseBeanNew;
import com.cyvenor.data.aphone.core.bean.CustBean;
import com.cyvenor.data.aphone.core.bean.CustomBean;
import com.cyvenor.data.aphone.core.bean.EventOnOffBean;
import com.cyvenor.data.aphone.core.db.BigDataDbUtils;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;

import java.util.List;
import java.util.Map;
import java.util.Set;

import app.paramcheck.BigDataLog;
import app.paramcheck.NetworkUtils;
import app.core.AppContext;
import app.util7.DeviceInfo;
import app.urls.UrlConfig;
import app.http.trace.HttpClient;
import json.JsonUtils;

/**
 * Sends the rows cached in the custom-report table as one JSON POST, and deletes the rows it sent
 * only from the success callback.
 */
public class CustomManager {
    public static final String TAG = "CustomManager";
    /**
     * Marked volatile so the double-checked locking in getInstance publishes a fully constructed
     * object; without it another thread could see a non-null reference whose constructor writes
     * are not yet visible.
     */
    public static volatile CustomManager instance;
    /**
     * Filled from AppContext in the constructor. uploadCustomData takes its own context parameter,
     * which shadows this field inside that method.
     */
    public Context context;

    /**
     * Logs its creation and captures the application-wide context from AppContext; getInstance
     * makes sure this normally runs once per process.
     */
    public CustomManager() {
        BigDataLog.debug("big_data_sdk", "####################  CustomManager()方法");
        context = AppContext.getContext();
    }

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating an instance: the one that
     * enters second finds it already set.
     */
    public static CustomManager getInstance() {
        if (instance == null) {
            synchronized (CustomManager.class) {
                if (instance == null) {
                    instance = new CustomManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns without doing anything when the context is null or no network is available.
     * Otherwise it builds the request and hands it to HttpClient, and the server's reply arrives
     * later through the callback below. Any exception thrown while reading or building is caught
     * and dropped, so callers get no signal either way.
     */
    public void uploadCustomData(Context context) {
        if (context == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }

        try {
            // Reads the cached rows for this table and bid. If the query returned null, the size
            // check below would throw and the outer catch would end the call quietly.
            List<CustomBean> customBeanList = BigDataDbUtils.queryCustomBeans(context, "mgtv_data_custon_reporter", "55.1.9");
            // An empty table means no request is made and nothing is deleted.
            if (customBeanList.size() > 0) {
                JsonArray customBeanJsonArray = new JsonArray();
                for (CustomBean customBean : customBeanList) {
                    JsonObject custReportObject = new JsonObject();
                    // A row with empty params, or whose params yield no CustBean, still adds an
                    // empty object rather than being skipped. It is then deleted with the other
                    // rows read on success.
                    if (!TextUtils.isEmpty(customBean.params)) {
                        // Parses the row's stored params string into a CustBean; a null result
                        // leaves this row's object empty.
                        CustBean custBean = customBean.getCustomBeanInfo(customBean.params);
                        if (custBean != null) {
                            custReportObject.addProperty("paid", custBean.paid);
                            custReportObject.addProperty("ntime", custBean.ntime);
                            custReportObject.addProperty("event", custBean.event);
                            custReportObject.addProperty("etype", custBean.etype);
                            custReportObject.addProperty("cout", custBean.cout);
                            custReportObject.addProperty("lob", custBean.lob);
                        }
                    }
                    // Each row read adds exactly one element, so the array length equals the
                    // number of rows. For example, three rows, one with empty params, give three
                    // elements, one of them {}.
                    customBeanJsonArray.add(custReportObject);
                }
                //big_data_sdk 这里是data下面直接是数组
                JsonObject reportJsonObject = new JsonObject();
                // The body starts as {"logtype":"udp","bid":"55.1.9","data":[...]}, with the row
                // array placed directly under data.
                reportJsonObject.addProperty("logtype", "udp");
                reportJsonObject.addProperty("bid", "55.1.9");
                reportJsonObject.add("data", customBeanJsonArray);
                BaseBeanNew baseBean = new BaseBeanNew(context);
                // Common parameters are copied in after the fixed keys. Gson's addProperty
                // replaces an existing key, so a common parameter named logtype, bid or data would
                // overwrite that value in the body.
                Set<Map.Entry<String, String>> mapSet = baseBean.getCommonParams().entrySet();
                for (Map.Entry<String, String> entry : mapSet) {
                    reportJsonObject.addProperty(entry.getKey(), entry.getValue());
                }

                HttpParams httpParams = new HttpParams();
                // The body is sent as raw JSON, so the Content-Type header is set to match; the
                // User-Agent comes from DeviceInfo.
                httpParams.put("Content-Type", "application/json", HttpParams.Type.HEADER);
                httpParams.put("User-Agent", DeviceInfo.getUserAgent(), HttpParams.Type.HEADER);
                httpParams.setBodyJson(reportJsonObject.toString());
                // The URL is resolved on every upload by getReportUrl rather than cached, and the
                // request is given a timeout value of 1000. The post is asynchronous: this method
                // returns before the server answers.
                new HttpClient(context).setTimeout(1000).post(getReportUrl(), httpParams, new HttpCallBack<String>() {

                    // Left empty: nothing is done with a cached response for this upload.
                    @Override
                    public void previewCache(String response) {

                    }

                    // Passes straight through to the base callback, which decides whether success
                    // is called.
                    @Override
                    public void onPostExecute(HttpResponseObject ret, Object userobj, Throwable error) {
                        super.onPostExecute(ret, userobj, error);
                    }

                    // Only reached when the request succeeds. A failed or timed-out request never
                    // deletes rows, so the same rows are read and sent again on the next call.
                    @Override
                    public void success(String response) {
                        //big_data_sdk 数据上报成功后, 删除已上报的数据项
                        BigDataLog.error("big_data_sdk", "##################### 删除已上报的自定义数据： mgtv_data_custon_reporter");
                        // Deletes exactly the list captured when the rows were read, not a fresh
                        // query. Rows inserted while the request was in flight are therefore not
                        // in this list; they stay in the table and go out with the next upload.
                        // The application context is fetched again here instead of using the
                        // method's parameter.
                        BigDataDbUtils.deleteRows(AppContext.getContext(), "mgtv_data_custon_reporter", true, customBeanList.toArray(new CustomBean[0]));
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns the endpoint for custom events. It parses an embedded event configuration, takes the
     * url of its event_custom entry, and falls back to the device-specific UrlConfig dispatcher
     * URL when that url is missing or empty. Both embedded strings have an event_custom entry with
     * a non-empty url, so the fallbacks are reached only when parsing yields no usable config or
     * url.
     */
    public final String getReportUrl() {
        String reportUrl = "";
        try {
            EventOnOffBean eventOnOffBean ;
            // The device check picks which embedded configuration is parsed; the same check
            // chooses the fallback URL further down.
            if (DeviceInfo.isHwMobile()) {
                //big_data_sdk udp dispatcher.do event_custom
                String EventOnOffJsonStr = "{\"appId\":\"4\",\"config\":{\"event_hls_dlproc\":{\"httpMethod\":1,\"params\":[\"p2pver\",\"act\",\"bid\",\"serial\",\"step\",\"keyid\",\"elapse\",\"taskt\",\"totald\",\"wt\",\"pat\",\"http\",\"p2p\",\"upload\",\"httpr\",\"p2pr\",\"https\",\"p2ps\",\"ups\",\"httpsa\",\"p2psa\",\"upsa\",\"cft\",\"cst\",\"cf\",\"p2psw\",\"unrb\",\"nat\",\"isc\",\"httpss\",\"ghas\",\"wokt\",\"wft\",\"rokt\",\"rft\",\"httpft\",\"httprc\",\"oswc\",\"tcs\",\"vmcs\",\"avalm\",\"totalm\",\"cpu\",\"tls\",\"mals\",\"mpls\",\"avald\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_custom\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"list\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_newpv\":{\"httpMethod\":0,\"params\":[],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_click\":{\"httpMethod\":0,\"params\":[\"act\",\"dc\",\"pos\",\"value\",\"cpn\",\"cpid\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_b\":{\"httpMethod\":0,\"params\":[\"act\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_perr\":{\"httpMethod\":0,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"vrate\",\"renvtp\",\"fps\",\"res\",\"et\",\"sc\",\"exr\",\"dsc\",\"cp\",\"suuid\",\"pver\",\"psuuid\",\"os\",\"plat\",\"psdkv\",\"rdtp\",\"appgn\",\"vtp\",\"proxy\",\"retry\",\"reschg\",\"sctp\",\"ptp\",\"logver\",\"chiptp\",\"prottp\",\"vid\",\"snum1\",\"snum2\",\"snum3\",\"snum4\",\"snum5\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_webview_pv\":{\"httpMethod\":0,\"params\":[],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_appls\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"list\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_vv\":{\"httpMethod\":1,\"params\":[\"pay\",\"def\",\"fpid\",\"did\",\"ap\",\"td\",\"url\",\"bid\",\"fpn\",\"act\",\"vid\",\"cdnip\",\"plid\",\"ct\",\"cid\",\"ref\",\"et\",\"idx\",\"istry\",\"suuid\",\"pt\",\"bdid\",\"bsid\",\"cpn\",\"idfa\",\"isad\",\"fpa\",\"p2p\",\"acp\",\"refmdid\",\"datano\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_newclick\":{\"httpMethod\":0,\"params\":[\"act\",\"flag\",\"name\",\"cpn\",\"cpid\",\"type\",\"body\"],\"url\":\"https://log.example/click.php\",\"isSave\":0},\"event_pend\":{\"httpMethod\":0,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"vrate\",\"renvtp\",\"fps\",\"res\",\"endtp\",\"bfct\",\"skct\",\"ptst\",\"suuid\",\"pver\",\"psuuid\",\"os\",\"plat\",\"psdkv\",\"rdtp\",\"appgn\",\"vtp\",\"proxy\",\"retry\",\"reschg\",\"sctp\",\"ptp\",\"logver\",\"chiptp\",\"prottp\",\"vid\",\"snum1\",\"snum2\",\"snum3\",\"snum4\",\"snum5\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_oflhb\":{\"httpMethod\":1,\"params\":[],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_drm\":{\"httpMethod\":0,\"params\":[\"act\",\"def\",\"suuid\",\"vid\",\"plid\",\"cid\",\"retry\",\"ec\",\"em\",\"lic\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_v\":{\"httpMethod\":1,\"params\":[\"act\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_drag\":{\"httpMethod\":1,\"params\":[\"ct\",\"et\",\"logtype\",\"vid\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_show\":{\"httpMethod\":0,\"params\":[\"act\",\"flag\",\"name\",\"cpn\",\"cpid\",\"body\",\"del_p2p\",\"del_abroad\",\"del_guid\",\"del_isdebug\",\"del_mf\",\"del_mod\",\"del_sver\",\"del_gps\",\"del_imei\",\"del_mac\",\"del_bdsv\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_error\":{\"httpMethod\":1,\"params\":[\"logtype\",\"bid\",\"code\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_webview_click\":{\"httpMethod\":0,\"params\":[],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_cv\":{\"httpMethod\":0,\"params\":[],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_hb\":{\"httpMethod\":0,\"params\":[\"pay\",\"def\",\"did\",\"act\",\"vid\",\"plid\",\"ct\",\"cid\",\"idx\",\"istry\",\"pt\",\"cf\",\"vts\",\"bdid\",\"ap\",\"suuid\",\"ht\",\"bsid\",\"cpn\",\"switcher\",\"submit\",\"isfull\"],\"url\":\"https://log.example/hb1.php\",\"isSave\":0},\"event_crash\":{\"httpMethod\":1,\"params\":[\"act\",\"ec\",\"ed\",\"et\",\"bid\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_pvv\":{\"httpMethod\":0,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"ltst\",\"mp\",\"suuid\",\"pver\",\"psuuid\",\"os\",\"plat\",\"psdkv\",\"rdtp\",\"appgn\",\"vtp\",\"proxy\",\"retry\",\"reschg\",\"sctp\",\"ptp\",\"logver\",\"chiptp\",\"prottp\",\"vid\",\"renvtp\",\"snum1\",\"snum2\",\"snum3\",\"snum4\",\"snum5\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_phonewifi\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"wmac\",\"wname\",\"wip\",\"wls\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"common_param\":{\"httpMethod\":0,\"params\":[\"time\",\"guid\",\"did\",\"uuid\",\"sid\",\"net\",\"isdebug\",\"mf\",\"mod\",\"sver\",\"aver\",\"gps\",\"ch\",\"imei\",\"mac\",\"bdsv\",\"uvip\",\"rdc\",\"rch\",\"p2p\",\"runsid\",\"src\",\"abroad\"],\"url\":\"\",\"isSave\":0},\"event_buffer\":{\"httpMethod\":0,\"params\":[\"pay\",\"def\",\"did\",\"act\",\"vid\",\"plid\",\"ct\",\"cid\",\"idx\",\"istry\",\"pt\",\"cf\",\"vts\",\"bdid\",\"ap\",\"td\",\"bftype\",\"suuid\",\"bsid\",\"cpn\"],\"url\":\"https://log.example/buffer1.php\",\"isSave\":0},\"event_hls_dlrs\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"p2pver\",\"serial\",\"step\",\"st\",\"keyid\",\"taskt\",\"tryt\",\"url\",\"url302\",\"svrip\",\"svrp\",\"errc\",\"svrrc\",\"svrec\",\"dnse\",\"cone\",\"fre\",\"tre\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_st\":{\"httpMethod\":0,\"params\":[\"act\",\"body\",\"ctype\",\"runsid\",\"stype\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_newst\":{\"httpMethod\":1,\"params\":[\"logtype\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_stay\":{\"httpMethod\":0,\"params\":[],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_ppv\":{\"httpMethod\":0,\"params\":[\"act\",\"ct\",\"vts\",\"vid\",\"prottp\",\"chiptp\",\"logver\",\"ptp\",\"sctp\",\"reschg\",\"retry\",\"proxy\",\"vtp\",\"appgn\",\"rdtp\",\"psdkv\",\"plat\",\"os\",\"psuuid\",\"pver\",\"suuid\",\"renvtp\",\"snum1\",\"snum2\",\"snum3\",\"snum4\",\"snum5\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_h\":{\"httpMethod\":0,\"params\":[\"act\"],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0},\"event_webview_cv\":{\"httpMethod\":0,\"params\":[],\"url\":\"https://report-b.example/dispatcher.do\",\"isSave\":0}},\"data\":{\"all\":\"1\",\"event_oflvv\":\"0\",\"event_hls_dlproc\":\"0\",\"event_newpv\":\"1\",\"event_v\":\"1\",\"event_click\":\"1\",\"event_show\":\"1\",\"event_b\":\"1\",\"event_webview_click\":\"1\",\"event_error\":\"1\",\"event_cv\":\"1\",\"event_hb\":\"0\",\"event_crash\":\"1\",\"event_pvv\":\"1\",\"event_perr\":\"1\",\"event_buffer\":\"0\",\"event_phonewifi\":\"1\",\"event_hls_dlrs\":\"0\",\"event_webview_pv\":\"1\",\"event_appls\":\"1\",\"event_ppv\":\"1\",\"event_st\":\"1\",\"event_vv\":\"0\",\"event_newclick\":\"1\",\"event_h\":\"1\",\"event_pv\":\"0\",\"event_pend\":\"1\",\"event_oflhb\":\"1\",\"event_webview_cv\":\"1\",\"event_drm\":\"1\",\"event_custom\":\"1\",\"event_newst\":\"1\",\"event_drag\":\"1\",\"event_stay\":\"1\"},\"flag\":{},\"version\":\"android_6.6.0\"}";
                // Parsed on every call; the result is not kept between calls.
                eventOnOffBean = (EventOnOffBean) JsonUtils.fromJson(EventOnOffJsonStr, EventOnOffBean.class);
            } else {
                //big_data_sdk udp dispatcher.do event_custom
                String EventOnOffJsonStr = "{\"appId\":\"1\",\"config\":{\"event_follow\":{\"httpMethod\":1,\"params\":[\"cpn\",\"evt\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_hls_dlproc\":{\"httpMethod\":1,\"params\":[\"p2pver\",\"act\",\"bid\",\"serial\",\"step\",\"keyid\",\"elapse\",\"taskt\",\"totald\",\"wt\",\"pat\",\"http\",\"p2p\",\"upload\",\"httpr\",\"p2pr\",\"https\",\"p2ps\",\"ups\",\"httpsa\",\"p2psa\",\"upsa\",\"cft\",\"cst\",\"cf\",\"p2psw\",\"unrb\",\"nat\",\"isc\",\"httpss\",\"ghas\",\"wokt\",\"wft\",\"rokt\",\"rft\",\"httpft\",\"httprc\",\"oswc\",\"tcs\",\"vmcs\",\"avalm\",\"totalm\",\"cpu\",\"tls\",\"mals\",\"mpls\",\"avald\",\"ed\",\"vas\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_newpv\":{\"httpMethod\":1,\"params\":[\"logtype\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_custom\":{\"httpMethod\":1,\"params\":[],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_hls_dlrs_new\":{\"httpMethod\":1,\"params\":[],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_b\":{\"httpMethod\":1,\"params\":[\"act\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_click\":{\"httpMethod\":1,\"params\":[\"act\",\"dc\",\"pos\",\"value\",\"cpn\",\"cpid\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_splay\":{\"httpMethod\":1,\"params\":[],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_perr\":{\"httpMethod\":1,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"renvtp\",\"et\",\"sc\",\"exr\",\"dsc\",\"cip\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_webview_pv\":{\"httpMethod\":1,\"params\":[\"logtype\",\"cntp\",\"lastp\",\"lob\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_appls\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"list\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_vv\":{\"httpMethod\":1,\"params\":[\"pay\",\"def\",\"fpid\",\"did\",\"ap\",\"td\",\"url\",\"bid\",\"fpn\",\"act\",\"vid\",\"cdnip\",\"plid\",\"ct\",\"cid\",\"ref\",\"et\",\"idx\",\"istry\",\"suuid\",\"pt\",\"bdid\",\"bsid\",\"cpn\",\"idfa\",\"isad\",\"fpa\",\"p2p\",\"acp\",\"refmdid\",\"datano\",\"abt\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_newclick\":{\"httpMethod\":1,\"params\":[\"act\",\"flag\",\"name\",\"cpn\",\"cpid\",\"type\",\"body\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_pv\":{\"httpMethod\":1,\"params\":[\"act\",\"cpn\",\"cpid\",\"did\",\"cid\",\"fpid\",\"fpn\",\"plid\",\"fpa\",\"cma\",\"ftl\",\"ctl\",\"pt\",\"fpt\",\"bdid\",\"bsid\",\"runsid\",\"idfa\",\"stid\",\"spid\",\"skw\",\"auto\",\"isfull\",\"refmdid\",\"datano\",\"abt\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_pend\":{\"httpMethod\":1,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"vrate\",\"renvtp\",\"fps\",\"res\",\"endtp\",\"bfct\",\"skct\",\"ptst\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_oflhb\":{\"httpMethod\":1,\"params\":[\"act\",\"list\",\"bid\",\"pay\",\"def\",\"vid\",\"plid\",\"cid\",\"istry\",\"pt\",\"cf\",\"vts\",\"bdid\",\"ap\",\"suuid\",\"bsid\",\"cpn\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_drag\":{\"httpMethod\":1,\"params\":[\"ct\",\"et\",\"logtype\",\"vid\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_newst\":{\"httpMethod\":1,\"params\":[\"logtype\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_drm\":{\"httpMethod\":1,\"params\":[\"act\",\"def\",\"suuid\",\"vid\",\"plid\",\"cid\",\"retry\",\"ec\",\"em\",\"lic\",\"flowerror\",\"firm\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_v\":{\"httpMethod\":1,\"params\":[\"act\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_show\":{\"httpMethod\":1,\"params\":[\"logtype\",\"flag\",\"lable\",\"cntp\",\"cpid\",\"lob\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_webview_click\":{\"httpMethod\":1,\"params\":[\"logtype\",\"cntp\",\"pos\",\"mod\",\"label\",\"dc\",\"lob\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_error\":{\"httpMethod\":1,\"params\":[\"logtype\",\"code\",\"ed\",\"termid\"],\"url\":\"https://crash.example/dispatcher.do\",\"isSave\":0},\"event_cv\":{\"httpMethod\":1,\"params\":[\"logtype\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_hb\":{\"httpMethod\":1,\"params\":[\"pay\",\"def\",\"did\",\"act\",\"vid\",\"plid\",\"ct\",\"cid\",\"idx\",\"istry\",\"pt\",\"cf\",\"vts\",\"bdid\",\"ap\",\"suuid\",\"ht\",\"bsid\",\"cpn\",\"switcher\",\"submit\",\"isfull\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_pvv\":{\"httpMethod\":1,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"ltst\",\"mp\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_crash\":{\"httpMethod\":1,\"params\":[\"act\",\"ec\",\"ed\",\"et\",\"bid\"],\"url\":\"https://crash.example/dispatcher.do\",\"isSave\":0},\"common_param\":{\"httpMethod\":0,\"params\":[\"time\",\"guid\",\"did\",\"uuid\",\"sid\",\"net\",\"isdebug\",\"mf\",\"mod\",\"sver\",\"aver\",\"ch\",\"bdsv\",\"uvip\",\"rdc\",\"rch\",\"abroad\",\"p2p\",\"runsid\",\"src\"],\"url\":\"\",\"isSave\":0},\"event_buffer\":{\"httpMethod\":1,\"params\":[\"pay\",\"def\",\"did\",\"act\",\"vid\",\"plid\",\"ct\",\"cid\",\"idx\",\"istry\",\"pt\",\"cf\",\"vts\",\"bdid\",\"ap\",\"td\",\"bftype\",\"suuid\",\"bsid\",\"cpn\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_phonewifi\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"wmac\",\"wname\",\"wip\",\"wls\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_hls_dlrs\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"p2pver\",\"serial\",\"step\",\"st\",\"keyid\",\"taskt\",\"tryt\",\"url\",\"url302\",\"svrip\",\"svrp\",\"errc\",\"svrrc\",\"svrec\",\"dnse\",\"cone\",\"fre\",\"tre\",\"isc\",\"ed\",\"vas\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_ac\":{\"httpMethod\":1,\"params\":[\"act\",\"rtime\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_st\":{\"httpMethod\":1,\"params\":[\"act\",\"body\",\"ctype\",\"runsid\",\"stype\",\"oaid\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_ppv\":{\"httpMethod\":1,\"params\":[\"act\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_stay\":{\"httpMethod\":1,\"params\":[\"logtype\",\"cntp\",\"cpid\",\"lastp\",\"fpid\",\"sptime\",\"lob\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_hls_dlproc_new\":{\"httpMethod\":1,\"params\":[],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_h\":{\"httpMethod\":1,\"params\":[\"act\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0},\"event_webview_cv\":{\"httpMethod\":1,\"params\":[\"logtype\",\"cntp\",\"mod\",\"lob\"],\"url\":\"https://report-a.example/dispatcher.do\",\"isSave\":0}},\"data\":{\"event_oflvv\":\"0\",\"event_follow\":\"1\",\"event_hls_dlproc\":\"1\",\"event_newpv\":\"1\",\"event_custom\":\"1\",\"event_hls_dlrs_new\":\"1\",\"event_b\":\"1\",\"event_click\":\"1\",\"event_splay\":\"1\",\"event_perr\":\"1\",\"event_webview_pv\":\"1\",\"event_appls\":\"0\",\"event_vv\":\"0\",\"event_newclick\":\"1\",\"event_pv\":\"1\",\"event_pend\":\"1\",\"event_oflhb\":\"1\",\"event_drag\":\"1\",\"event_drm\":\"1\",\"event_newst\":\"1\",\"all\":\"1\",\"event_v\":\"1\",\"event_show\":\"1\",\"event_webview_click\":\"1\",\"event_error\":\"1\",\"event_cv\":\"1\",\"event_hb\":\"0\",\"event_crash\":\"1\",\"event_pvv\":\"1\",\"event_phonewifi\":\"0\",\"event_buffer\":\"0\",\"event_hls_dlrs\":\"1\",\"event_ac\":\"1\",\"event_ppv\":\"1\",\"event_stay\":\"1\",\"event_st\":\"1\",\"event_hls_dlproc_new\":\"1\",\"event_h\":\"1\",\"event_webview_cv\":\"1\"},\"flag\":{},\"version\":\"android_6.5.6\"}";
                // The other embedded configuration, parsed the same way, used whenever the device
                // check is false.
                eventOnOffBean = (EventOnOffBean) JsonUtils.fromJson(EventOnOffJsonStr, EventOnOffBean.class);
            }
            // A null bean, a null config map or an empty one skips the lookup and goes to the
            // plain fallback below.
            if (eventOnOffBean != null && eventOnOffBean.config != null && eventOnOffBean.config.size() != 0) {
                // Only the event_custom entry is used; every other entry in the parsed config is
                // ignored by this method.
                EventOnOffBean.ConfigBean cb = eventOnOffBean.config.get("event_custom");
                if (cb != null) {
                    reportUrl = cb.url;
                }
                // Covers both a missing entry, where reportUrl is still "", and an entry whose url
                // is null or empty.
                if (TextUtils.isEmpty(reportUrl)) {
                    if (DeviceInfo.isHwMobile()) {
                        reportUrl = UrlConfig.hwMobileDispatcherUrl;
                    } else {
                        reportUrl = UrlConfig.aphoneDispatcherUrl;
                    }
                }
                return reportUrl;
            }
            // Reached when parsing produced no usable config; it chooses the same fallback URL as
            // the branch inside the block above.
            if (DeviceInfo.isHwMobile()) {
                reportUrl = UrlConfig.hwMobileDispatcherUrl;
            } else {
                reportUrl = UrlConfig.aphoneDispatcherUrl;
            }
            return reportUrl;
        } catch (Exception e) {
        }

        // Reached only if something in the try throws. reportUrl then holds whatever was last
        // assigned, which is the initial "" when the throw happens during parsing.
        return reportUrl;
    }
}
