/*
 * Turns analytics events into HTTP reports. Each call checks an on/off switch map, then writes the
 * destination, HTTP method, business id and parameters into shared instance fields, then either
 * stores the event offline or hands it to BigDataUploadTask. When the caller passes no switch
 * config, or one whose data map is empty, a configuration parsed from an embedded JSON string is
 * used instead. Enum-typed events keep only the parameters their config entry lists plus the
 * common list, while string-named events send every caller parameter. Both paths run resetParams
 * first, and the entry points are synchronized so one event's field writes never mix with
 * another's. Web view events arrive as JSON and are routed by logtype to per-type reporter
 * classes. init must supply the Context used by network checks, uploads, offline storage and those
 * reporters.
 */
package bigdata.event;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.internal.LinkedTreeMap;
import com.cyvenor.data.aphone.core.bean.EventOnOffBean;
import com.cyvenor.data.aphone.core.bean.HbBean;
import com.cyvenor.data.aphone.core.bean.HeartBeatBean;
import com.cyvenor.data.aphone.core.constants.EventContants;
import com.cyvenor.data.aphone.core.constants.KeysContants;
import com.cyvenor.data.aphone.core.db.DbConstants;
import com.cyvenor.data.aphone.core.exception.CheckParamsException;
import com.cyvenor.data.aphone.core.webview.BigDataSDKJSParameter;

import analytics.events.BufferEventReporter;
import analytics.events.CvEventReporter;
import analytics.events.HbEventReporter;
import analytics.events.PvEventReporter;
import analytics.events.ShowEventReporter;
import analytics.events.StayEventReporter;
import analytics.events.VvEventReporter;
import analytics.events.WebviewClickReporter;

import app.urls.UrlConfig;
import app.util7.DeviceInfo;

import bigdata.BigDataUploadTask;

import json.JsonUtils;

import app.paramcheck.BigDataLog;
import app.paramcheck.EventParamChecker;
import app.paramcheck.NetworkUtils;
import util.OfflineEventStore;
import app.paramcheck.StringUtil2;

import app.sdk.http.DataReporter2;

import net.ResponseCallback;

import model.ReportInfo;

import app.config9.Options2;

import com.cyvenor.data.aphone.callback.ReportCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements EventReporter. The four request fields below are rebuilt for every event and read
 * straight after they are filled, so they only hold meaningful values inside a synchronized call.
 */
public class BigDataEventReporter implements EventReporter {
    /**
     * Used as the log tag for caught exceptions. It is public, static and assignable, so any code
     * can change the tag for all instances.
     */
    public static String TAG = "a";

    /**
     * Stays null until init runs. Every network check, offline save, upload task and web view
     * reporter created here receives this field.
     */
    public Context context;

    /**
     * Destination of the current event. It is taken from the matching config entry or set by
     * initParams and handleHlsParams, and it is left as "" by resetParams when no entry matches.
     */
    public String url;
    /**
     * Holds "GET" when the config's httpMethod is 0 and "POST" for any other number, or "" after
     * resetParams if nothing set it.
     */
    public String httpMethod;
    /**
     * Parameters that are actually sent. resetParams clears this map in place, while initParams
     * swaps in a new map.
     */
    public HashMap<String, String> httpParams = new HashMap<>();
    /**
     * Taken from the caller's "bid" parameter. It becomes "" when that key is missing or its value
     * is the text "null".
     */
    public String businessId;

    /**
     * Reports an event named by a plain string. The steps run in order: resolve the switch config,
     * check the switches, rebuild the shared fields from all caller parameters, then store the
     * event offline or upload it. Any exception is logged and the event is dropped without calling
     * the callback. The caller's params map may gain session parameters along the way.
     */
    @Override
    public synchronized void onEvent3(final String act, EventOnOffBean demoTestEventOnOffBean, Map<String, String> params, Options2 options, final ReportCallback callback) {
        try {
            // Fall back to the built-in switch config when none was delivered
            if (demoTestEventOnOffBean == null || ((LinkedTreeMap) demoTestEventOnOffBean.data).size() == 0) {
                // Two embedded configurations exist, and DeviceInfo.isAlternateBuild() picks one.
                // Each holds a "data" switch map, with an "all" entry plus one entry per event,
                // and a "config" map of per-event entries. Each entry gives httpMethod 0 or 1, a
                // parameter list, a destination and an isSave flag, and a "common_param" entry
                // lists keys shared by all events.
                if (DeviceInfo.isAlternateBuild()) {
                    String jsonStr = "{\"appId\":\"4\",\"config\":{\"event_hls_dlproc\":{\"httpMethod\":1,\"params\":[\"p2pver\",\"act\",\"bid\",\"serial\",\"step\",\"keyid\",\"elapse\",\"taskt\",\"totald\",\"wt\",\"pat\",\"http\",\"p2p\",\"upload\",\"httpr\",\"p2pr\",\"https\",\"p2ps\",\"ups\",\"httpsa\",\"p2psa\",\"upsa\",\"cft\",\"cst\",\"cf\",\"p2psw\",\"unrb\",\"nat\",\"isc\",\"httpss\",\"ghas\",\"wokt\",\"wft\",\"rokt\",\"rft\",\"httpft\",\"httprc\",\"oswc\",\"tcs\",\"vmcs\",\"avalm\",\"totalm\",\"cpu\",\"tls\",\"mals\",\"mpls\",\"avald\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_custom\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"list\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_newpv\":{\"httpMethod\":0,\"params\":[],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_click\":{\"httpMethod\":0,\"params\":[\"act\",\"dc\",\"pos\",\"value\",\"cpn\",\"cpid\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_b\":{\"httpMethod\":0,\"params\":[\"act\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_perr\":{\"httpMethod\":0,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"vrate\",\"renvtp\",\"fps\",\"res\",\"et\",\"sc\",\"exr\",\"dsc\",\"cp\",\"suuid\",\"pver\",\"psuuid\",\"os\",\"plat\",\"psdkv\",\"rdtp\",\"appgn\",\"vtp\",\"proxy\",\"retry\",\"reschg\",\"sctp\",\"ptp\",\"logver\",\"chiptp\",\"prottp\",\"vid\",\"snum1\",\"snum2\",\"snum3\",\"snum4\",\"snum5\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_webview_pv\":{\"httpMethod\":0,\"params\":[],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_appls\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"list\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_vv\":{\"httpMethod\":1,\"params\":[\"pay\",\"def\",\"fpid\",\"did\",\"ap\",\"td\",\"url\",\"bid\",\"fpn\",\"act\",\"vid\",\"cdnip\",\"plid\",\"ct\",\"cid\",\"ref\",\"et\",\"idx\",\"istry\",\"suuid\",\"pt\",\"bdid\",\"bsid\",\"cpn\",\"idfa\",\"isad\",\"fpa\",\"p2p\",\"acp\",\"refmdid\",\"datano\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_newclick\":{\"httpMethod\":0,\"params\":[\"act\",\"flag\",\"name\",\"cpn\",\"cpid\",\"type\",\"body\"],\"url\":\"https://aphone-v0.log.example/click.php\",\"isSave\":0},\"event_pend\":{\"httpMethod\":0,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"vrate\",\"renvtp\",\"fps\",\"res\",\"endtp\",\"bfct\",\"skct\",\"ptst\",\"suuid\",\"pver\",\"psuuid\",\"os\",\"plat\",\"psdkv\",\"rdtp\",\"appgn\",\"vtp\",\"proxy\",\"retry\",\"reschg\",\"sctp\",\"ptp\",\"logver\",\"chiptp\",\"prottp\",\"vid\",\"snum1\",\"snum2\",\"snum3\",\"snum4\",\"snum5\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_oflhb\":{\"httpMethod\":1,\"params\":[],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_drm\":{\"httpMethod\":0,\"params\":[\"act\",\"def\",\"suuid\",\"vid\",\"plid\",\"cid\",\"retry\",\"ec\",\"em\",\"lic\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_v\":{\"httpMethod\":1,\"params\":[\"act\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_drag\":{\"httpMethod\":1,\"params\":[\"ct\",\"et\",\"logtype\",\"vid\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_show\":{\"httpMethod\":0,\"params\":[\"act\",\"flag\",\"name\",\"cpn\",\"cpid\",\"body\",\"del_p2p\",\"del_abroad\",\"del_guid\",\"del_isdebug\",\"del_mf\",\"del_mod\",\"del_sver\",\"del_gps\",\"del_imei\",\"del_mac\",\"del_bdsv\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_error\":{\"httpMethod\":1,\"params\":[\"logtype\",\"bid\",\"code\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_webview_click\":{\"httpMethod\":0,\"params\":[],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_cv\":{\"httpMethod\":0,\"params\":[],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_hb\":{\"httpMethod\":0,\"params\":[\"pay\",\"def\",\"did\",\"act\",\"vid\",\"plid\",\"ct\",\"cid\",\"idx\",\"istry\",\"pt\",\"cf\",\"vts\",\"bdid\",\"ap\",\"suuid\",\"ht\",\"bsid\",\"cpn\",\"switcher\",\"submit\",\"isfull\"],\"url\":\"https://aphone-v0.log.example/hb1.php\",\"isSave\":0},\"event_crash\":{\"httpMethod\":1,\"params\":[\"act\",\"ec\",\"ed\",\"et\",\"bid\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_pvv\":{\"httpMethod\":0,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"ltst\",\"mp\",\"suuid\",\"pver\",\"psuuid\",\"os\",\"plat\",\"psdkv\",\"rdtp\",\"appgn\",\"vtp\",\"proxy\",\"retry\",\"reschg\",\"sctp\",\"ptp\",\"logver\",\"chiptp\",\"prottp\",\"vid\",\"renvtp\",\"snum1\",\"snum2\",\"snum3\",\"snum4\",\"snum5\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_phonewifi\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"wmac\",\"wname\",\"wip\",\"wls\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"common_param\":{\"httpMethod\":0,\"params\":[\"time\",\"guid\",\"did\",\"uuid\",\"sid\",\"net\",\"isdebug\",\"mf\",\"mod\",\"sver\",\"aver\",\"gps\",\"ch\",\"imei\",\"mac\",\"bdsv\",\"uvip\",\"rdc\",\"rch\",\"p2p\",\"runsid\",\"src\",\"abroad\"],\"url\":\"\",\"isSave\":0},\"event_buffer\":{\"httpMethod\":0,\"params\":[\"pay\",\"def\",\"did\",\"act\",\"vid\",\"plid\",\"ct\",\"cid\",\"idx\",\"istry\",\"pt\",\"cf\",\"vts\",\"bdid\",\"ap\",\"td\",\"bftype\",\"suuid\",\"bsid\",\"cpn\"],\"url\":\"https://aphone-v0.log.example/buffer1.php\",\"isSave\":0},\"event_hls_dlrs\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"p2pver\",\"serial\",\"step\",\"st\",\"keyid\",\"taskt\",\"tryt\",\"url\",\"url302\",\"svrip\",\"svrp\",\"errc\",\"svrrc\",\"svrec\",\"dnse\",\"cone\",\"fre\",\"tre\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_st\":{\"httpMethod\":0,\"params\":[\"act\",\"body\",\"ctype\",\"runsid\",\"stype\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_newst\":{\"httpMethod\":1,\"params\":[\"logtype\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_stay\":{\"httpMethod\":0,\"params\":[],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_ppv\":{\"httpMethod\":0,\"params\":[\"act\",\"ct\",\"vts\",\"vid\",\"prottp\",\"chiptp\",\"logver\",\"ptp\",\"sctp\",\"reschg\",\"retry\",\"proxy\",\"vtp\",\"appgn\",\"rdtp\",\"psdkv\",\"plat\",\"os\",\"psuuid\",\"pver\",\"suuid\",\"renvtp\",\"snum1\",\"snum2\",\"snum3\",\"snum4\",\"snum5\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_h\":{\"httpMethod\":0,\"params\":[\"act\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_webview_cv\":{\"httpMethod\":0,\"params\":[],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0}},\"data\":{\"all\":\"1\",\"event_oflvv\":\"0\",\"event_hls_dlproc\":\"0\",\"event_newpv\":\"1\",\"event_v\":\"1\",\"event_click\":\"1\",\"event_show\":\"1\",\"event_b\":\"1\",\"event_webview_click\":\"1\",\"event_error\":\"1\",\"event_cv\":\"1\",\"event_hb\":\"0\",\"event_crash\":\"1\",\"event_pvv\":\"1\",\"event_perr\":\"1\",\"event_buffer\":\"0\",\"event_phonewifi\":\"1\",\"event_hls_dlrs\":\"0\",\"event_webview_pv\":\"1\",\"event_appls\":\"1\",\"event_ppv\":\"1\",\"event_st\":\"1\",\"event_vv\":\"0\",\"event_newclick\":\"1\",\"event_h\":\"1\",\"event_pv\":\"0\",\"event_pend\":\"1\",\"event_oflhb\":\"1\",\"event_webview_cv\":\"1\",\"event_drm\":\"1\",\"event_custom\":\"1\",\"event_newst\":\"1\",\"event_drag\":\"1\",\"event_stay\":\"1\"},\"flag\":{},\"version\":\"android_6.6.0\"}";
                    // This only reassigns the local parameter, so the caller's bean is not
                    // changed. The string is parsed again on every call that needs the fallback.
                    demoTestEventOnOffBean = (EventOnOffBean) JsonUtils.fromJson(jsonStr, EventOnOffBean.class);
                } else {
                    String jsonStr = "{\"appId\":\"1\",\"config\":{\"event_follow\":{\"httpMethod\":1,\"params\":[\"cpn\",\"evt\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_hls_dlproc\":{\"httpMethod\":1,\"params\":[\"p2pver\",\"act\",\"bid\",\"serial\",\"step\",\"keyid\",\"elapse\",\"taskt\",\"totald\",\"wt\",\"pat\",\"http\",\"p2p\",\"upload\",\"httpr\",\"p2pr\",\"https\",\"p2ps\",\"ups\",\"httpsa\",\"p2psa\",\"upsa\",\"cft\",\"cst\",\"cf\",\"p2psw\",\"unrb\",\"nat\",\"isc\",\"httpss\",\"ghas\",\"wokt\",\"wft\",\"rokt\",\"rft\",\"httpft\",\"httprc\",\"oswc\",\"tcs\",\"vmcs\",\"avalm\",\"totalm\",\"cpu\",\"tls\",\"mals\",\"mpls\",\"avald\",\"ed\",\"vas\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_newpv\":{\"httpMethod\":1,\"params\":[\"logtype\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_custom\":{\"httpMethod\":1,\"params\":[],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_hls_dlrs_new\":{\"httpMethod\":1,\"params\":[],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_b\":{\"httpMethod\":1,\"params\":[\"act\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_click\":{\"httpMethod\":1,\"params\":[\"act\",\"dc\",\"pos\",\"value\",\"cpn\",\"cpid\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_splay\":{\"httpMethod\":1,\"params\":[],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_perr\":{\"httpMethod\":1,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"renvtp\",\"et\",\"sc\",\"exr\",\"dsc\",\"cip\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_webview_pv\":{\"httpMethod\":1,\"params\":[\"logtype\",\"cntp\",\"lastp\",\"lob\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_appls\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"list\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_vv\":{\"httpMethod\":1,\"params\":[\"pay\",\"def\",\"fpid\",\"did\",\"ap\",\"td\",\"url\",\"bid\",\"fpn\",\"act\",\"vid\",\"cdnip\",\"plid\",\"ct\",\"cid\",\"ref\",\"et\",\"idx\",\"istry\",\"suuid\",\"pt\",\"bdid\",\"bsid\",\"cpn\",\"idfa\",\"isad\",\"fpa\",\"p2p\",\"acp\",\"refmdid\",\"datano\",\"abt\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_newclick\":{\"httpMethod\":1,\"params\":[\"act\",\"flag\",\"name\",\"cpn\",\"cpid\",\"type\",\"body\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_pv\":{\"httpMethod\":1,\"params\":[\"act\",\"cpn\",\"cpid\",\"did\",\"cid\",\"fpid\",\"fpn\",\"plid\",\"fpa\",\"cma\",\"ftl\",\"ctl\",\"pt\",\"fpt\",\"bdid\",\"bsid\",\"runsid\",\"idfa\",\"stid\",\"spid\",\"skw\",\"auto\",\"isfull\",\"refmdid\",\"datano\",\"abt\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_pend\":{\"httpMethod\":1,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"vrate\",\"renvtp\",\"fps\",\"res\",\"endtp\",\"bfct\",\"skct\",\"ptst\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_oflhb\":{\"httpMethod\":1,\"params\":[\"act\",\"list\",\"bid\",\"pay\",\"def\",\"vid\",\"plid\",\"cid\",\"istry\",\"pt\",\"cf\",\"vts\",\"bdid\",\"ap\",\"suuid\",\"bsid\",\"cpn\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_drag\":{\"httpMethod\":1,\"params\":[\"ct\",\"et\",\"logtype\",\"vid\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_newst\":{\"httpMethod\":1,\"params\":[\"logtype\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_drm\":{\"httpMethod\":1,\"params\":[\"act\",\"def\",\"suuid\",\"vid\",\"plid\",\"cid\",\"retry\",\"ec\",\"em\",\"lic\",\"flowerror\",\"firm\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_v\":{\"httpMethod\":1,\"params\":[\"act\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_show\":{\"httpMethod\":1,\"params\":[\"logtype\",\"flag\",\"lable\",\"cntp\",\"cpid\",\"lob\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_webview_click\":{\"httpMethod\":1,\"params\":[\"logtype\",\"cntp\",\"pos\",\"mod\",\"label\",\"dc\",\"lob\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_error\":{\"httpMethod\":1,\"params\":[\"logtype\",\"code\",\"ed\",\"termid\"],\"url\":\"https://crash.v2.example/dispatcher.do\",\"isSave\":0},\"event_cv\":{\"httpMethod\":1,\"params\":[\"logtype\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_hb\":{\"httpMethod\":1,\"params\":[\"pay\",\"def\",\"did\",\"act\",\"vid\",\"plid\",\"ct\",\"cid\",\"idx\",\"istry\",\"pt\",\"cf\",\"vts\",\"bdid\",\"ap\",\"suuid\",\"ht\",\"bsid\",\"cpn\",\"switcher\",\"submit\",\"isfull\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_pvv\":{\"httpMethod\":1,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"ltst\",\"mp\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_crash\":{\"httpMethod\":1,\"params\":[\"act\",\"ec\",\"ed\",\"et\",\"bid\"],\"url\":\"https://crash.v2.example/dispatcher.do\",\"isSave\":0},\"common_param\":{\"httpMethod\":0,\"params\":[\"time\",\"guid\",\"did\",\"uuid\",\"sid\",\"net\",\"isdebug\",\"mf\",\"mod\",\"sver\",\"aver\",\"ch\",\"bdsv\",\"uvip\",\"rdc\",\"rch\",\"abroad\",\"p2p\",\"runsid\",\"src\"],\"url\":\"\",\"isSave\":0},\"event_buffer\":{\"httpMethod\":1,\"params\":[\"pay\",\"def\",\"did\",\"act\",\"vid\",\"plid\",\"ct\",\"cid\",\"idx\",\"istry\",\"pt\",\"cf\",\"vts\",\"bdid\",\"ap\",\"td\",\"bftype\",\"suuid\",\"bsid\",\"cpn\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_phonewifi\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"wmac\",\"wname\",\"wip\",\"wls\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_hls_dlrs\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"p2pver\",\"serial\",\"step\",\"st\",\"keyid\",\"taskt\",\"tryt\",\"url\",\"url302\",\"svrip\",\"svrp\",\"errc\",\"svrrc\",\"svrec\",\"dnse\",\"cone\",\"fre\",\"tre\",\"isc\",\"ed\",\"vas\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_ac\":{\"httpMethod\":1,\"params\":[\"act\",\"rtime\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_st\":{\"httpMethod\":1,\"params\":[\"act\",\"body\",\"ctype\",\"runsid\",\"stype\",\"oaid\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_ppv\":{\"httpMethod\":1,\"params\":[\"act\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_stay\":{\"httpMethod\":1,\"params\":[\"logtype\",\"cntp\",\"cpid\",\"lastp\",\"fpid\",\"sptime\",\"lob\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_hls_dlproc_new\":{\"httpMethod\":1,\"params\":[],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_h\":{\"httpMethod\":1,\"params\":[\"act\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_webview_cv\":{\"httpMethod\":1,\"params\":[\"logtype\",\"cntp\",\"mod\",\"lob\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0}},\"data\":{\"event_oflvv\":\"0\",\"event_follow\":\"1\",\"event_hls_dlproc\":\"1\",\"event_newpv\":\"1\",\"event_custom\":\"1\",\"event_hls_dlrs_new\":\"1\",\"event_b\":\"1\",\"event_click\":\"1\",\"event_splay\":\"1\",\"event_perr\":\"1\",\"event_webview_pv\":\"1\",\"event_appls\":\"0\",\"event_vv\":\"0\",\"event_newclick\":\"1\",\"event_pv\":\"1\",\"event_pend\":\"1\",\"event_oflhb\":\"1\",\"event_drag\":\"1\",\"event_drm\":\"1\",\"event_newst\":\"1\",\"all\":\"1\",\"event_v\":\"1\",\"event_show\":\"1\",\"event_webview_click\":\"1\",\"event_error\":\"1\",\"event_cv\":\"1\",\"event_hb\":\"0\",\"event_crash\":\"1\",\"event_pvv\":\"1\",\"event_phonewifi\":\"0\",\"event_buffer\":\"0\",\"event_hls_dlrs\":\"1\",\"event_ac\":\"1\",\"event_ppv\":\"1\",\"event_stay\":\"1\",\"event_st\":\"1\",\"event_hls_dlproc_new\":\"1\",\"event_h\":\"1\",\"event_webview_cv\":\"1\"},\"flag\":{},\"version\":\"android_6.5.6\"}";
                    // Same fallback as the branch above, used when isAlternateBuild() is false.
                    // Its event set and parameter lists differ from the alternate configuration.
                    demoTestEventOnOffBean = (EventOnOffBean) JsonUtils.fromJson(jsonStr, EventOnOffBean.class);
                }
            }
            // The string act is looked up as-is in the data map, so it has to match a key exactly.
            // For example, "event_click" matches but "EVENT_CLICK" does not. An unknown act counts
            // as enabled.
            if (!isEventEnabled(act, demoTestEventOnOffBean)) {
                return;
            }
            // Clears the previous event's url, method, business id and parameters before this
            // event fills them. Without it, a config miss would reuse the last destination.
            resetParams();
            // Goes through applyPageConfig, which copies every caller parameter into httpParams
            // without filtering by the config's parameter list. options must be non-null here,
            // because the network check below reads options.verbose, and a NullPointerException
            // there is swallowed by the catch below.
            applyConfig(act, params, demoTestEventOnOffBean, options);
            // Without a network the event is stored for a later upload
            if (!NetworkUtils.isNetworkAvailable(context) && options.verbose) {
                // Only reached when the device is offline and options.verbose is true. With
                // verbose false, an offline device still attempts the upload. The act string is
                // stored as the row's id, together with the resolved business id, url, method and
                // parameters, in the data reporter table.
                OfflineEventStore.save(act, businessId, httpParams, url, httpMethod, DbConstants.TABLE_DATA_REPORTER, context);
                return;
            }
            // Logged at error level, so the full parameter map appears in error logs on every sent
            // event.
            BigDataLog.error("big_data_sdk", "##############  onEvent()    httpParams: " + httpParams);
            // On this path the upload task gets an empty event id, while onEvent2 passes the
            // enum's event id. The anonymous callback turns the task's ReportInfo into a success
            // or failure on the caller's ReportCallback.
            BigDataUploadTask bigDataUploadTask = new BigDataUploadTask(context, "", businessId, httpMethod, httpParams, new ResponseCallback<ReportInfo>() {
                @Override
                public void onResult(ReportInfo r) {
                    // A null result calls neither onSuccess nor onFailure, so the caller hears
                    // nothing for that request.
                    if (r != null) {
                        int index = r.index;
                        // An index of 0 counts as success. Any other value, negative ones
                        // included, is reported through onFailure along with the result's type and
                        // url.
                        if (index == 0 ){
                            if (callback != null) {
                                callback.onSuccess(r);
                            }

                        } else {
                            if (callback != null) {
                                callback.onFailure(r.type, index, r.url);
                            }
                        }
                    }
                }
            });
            // The shared url and httpParams are passed as they stand. If no config entry matched,
            // url is still "" from resetParams.
            bigDataUploadTask.sendRequest(url, httpParams);
        } catch (Exception e) {
            // Catching Exception covers parse failures, null options and anything thrown while
            // building the request. In each case only a log entry remains, and the callback is not
            // invoked.
            BigDataLog.error(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Handles an event raised from web page JavaScript as a JSON string. The logtype field alone
     * selects the route, and each route delegates to a separate reporter class. The shared
     * url/httpParams fields are not touched on this path.
     */
    @Override
    public synchronized void onWebViewEvent(EventOnOffBean demoTestEventOnOffBean, String jsonParameters, Options2 options, ReportCallback callback) {
        try {
            BigDataLog.debug("big_data_sdk", "H5  json: " + jsonParameters);
            // Turns the JSON into BigDataSDKJSParameter. Malformed JSON that throws lands in the
            // catch below and is only logged.
            BigDataSDKJSParameter parameter = JsonUtils.fromJson(jsonParameters, BigDataSDKJSParameter.class);
            // A parse that yields null ends the call quietly.
            if(parameter == null){
                return;
            }
            // Without a logtype there is no route to choose, so nothing is sent.
            if (TextUtils.isEmpty(parameter.logtype)) {
                return;
            }
            // The prefix forms the act name. For example, logtype "click" gives
            // "event_webview_click" and goes to sendWebviewClick. Any logtype outside the eight
            // handled values falls through every branch and sends nothing.
            String act = "event_webview_" + parameter.logtype;
            if ("event_webview_pv".equals(act)) {
                sendWebviewPv(parameter);
            } else if ("event_webview_click".equals(act)) {
                sendWebviewClick(parameter);
            } else if ("event_webview_cv".equals(act)) {
                sendWebviewCv(parameter);
            } else if ("event_webview_play".equals(act)) {
                sendWebviewPlay(parameter);
            } else if ("event_webview_hb".equals(act)) {
                sendWebviewHeartbeat(parameter);
            } else if ("event_webview_buffer".equals(act)) {
                sendWebviewBuffer(parameter);
            } else if ("event_webview_show".equals(act)) {
                sendWebviewShow(parameter);
            } else if ("event_webview_stay".equals(act)) {
                sendWebviewStay(parameter);
            }
        } catch (Exception e) {
            // Log.e is used here, while onEvent3 logs through BigDataLog. e.getMessage() may be
            // null for some exceptions.
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Reports an event identified by the EventType enum. The switch key and the config entry key
     * are both the enum name in lower case, for example EVENT_PHONEWIFI becomes "event_phonewifi".
     * Parameters are filtered to the config's list plus the common list, so caller keys that are
     * not listed are never sent.
     */
    @Override
    public synchronized void onEvent2(final EventContants.EventType eventType, EventOnOffBean demoTestEventOnOffBean, Map<String, String> params,
                                      Options2 options, final ReportCallback callback) {
        try {
            // Fall back to the built-in switch config when none was delivered
            if (demoTestEventOnOffBean == null || ((LinkedTreeMap) demoTestEventOnOffBean.data).size() == 0) {
                // Same embedded fallback choice as in onEvent3, made again here for the enum path.
                if (DeviceInfo.isAlternateBuild()) {
                    String jsonStr = "{\"appId\":\"4\",\"config\":{\"event_hls_dlproc\":{\"httpMethod\":1,\"params\":[\"p2pver\",\"act\",\"bid\",\"serial\",\"step\",\"keyid\",\"elapse\",\"taskt\",\"totald\",\"wt\",\"pat\",\"http\",\"p2p\",\"upload\",\"httpr\",\"p2pr\",\"https\",\"p2ps\",\"ups\",\"httpsa\",\"p2psa\",\"upsa\",\"cft\",\"cst\",\"cf\",\"p2psw\",\"unrb\",\"nat\",\"isc\",\"httpss\",\"ghas\",\"wokt\",\"wft\",\"rokt\",\"rft\",\"httpft\",\"httprc\",\"oswc\",\"tcs\",\"vmcs\",\"avalm\",\"totalm\",\"cpu\",\"tls\",\"mals\",\"mpls\",\"avald\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_custom\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"list\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_newpv\":{\"httpMethod\":0,\"params\":[],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_click\":{\"httpMethod\":0,\"params\":[\"act\",\"dc\",\"pos\",\"value\",\"cpn\",\"cpid\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_b\":{\"httpMethod\":0,\"params\":[\"act\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_perr\":{\"httpMethod\":0,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"vrate\",\"renvtp\",\"fps\",\"res\",\"et\",\"sc\",\"exr\",\"dsc\",\"cp\",\"suuid\",\"pver\",\"psuuid\",\"os\",\"plat\",\"psdkv\",\"rdtp\",\"appgn\",\"vtp\",\"proxy\",\"retry\",\"reschg\",\"sctp\",\"ptp\",\"logver\",\"chiptp\",\"prottp\",\"vid\",\"snum1\",\"snum2\",\"snum3\",\"snum4\",\"snum5\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_webview_pv\":{\"httpMethod\":0,\"params\":[],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_appls\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"list\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_vv\":{\"httpMethod\":1,\"params\":[\"pay\",\"def\",\"fpid\",\"did\",\"ap\",\"td\",\"url\",\"bid\",\"fpn\",\"act\",\"vid\",\"cdnip\",\"plid\",\"ct\",\"cid\",\"ref\",\"et\",\"idx\",\"istry\",\"suuid\",\"pt\",\"bdid\",\"bsid\",\"cpn\",\"idfa\",\"isad\",\"fpa\",\"p2p\",\"acp\",\"refmdid\",\"datano\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_newclick\":{\"httpMethod\":0,\"params\":[\"act\",\"flag\",\"name\",\"cpn\",\"cpid\",\"type\",\"body\"],\"url\":\"https://aphone-v0.log.example/click.php\",\"isSave\":0},\"event_pend\":{\"httpMethod\":0,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"vrate\",\"renvtp\",\"fps\",\"res\",\"endtp\",\"bfct\",\"skct\",\"ptst\",\"suuid\",\"pver\",\"psuuid\",\"os\",\"plat\",\"psdkv\",\"rdtp\",\"appgn\",\"vtp\",\"proxy\",\"retry\",\"reschg\",\"sctp\",\"ptp\",\"logver\",\"chiptp\",\"prottp\",\"vid\",\"snum1\",\"snum2\",\"snum3\",\"snum4\",\"snum5\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_oflhb\":{\"httpMethod\":1,\"params\":[],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_drm\":{\"httpMethod\":0,\"params\":[\"act\",\"def\",\"suuid\",\"vid\",\"plid\",\"cid\",\"retry\",\"ec\",\"em\",\"lic\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_v\":{\"httpMethod\":1,\"params\":[\"act\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_drag\":{\"httpMethod\":1,\"params\":[\"ct\",\"et\",\"logtype\",\"vid\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_show\":{\"httpMethod\":0,\"params\":[\"act\",\"flag\",\"name\",\"cpn\",\"cpid\",\"body\",\"del_p2p\",\"del_abroad\",\"del_guid\",\"del_isdebug\",\"del_mf\",\"del_mod\",\"del_sver\",\"del_gps\",\"del_imei\",\"del_mac\",\"del_bdsv\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_error\":{\"httpMethod\":1,\"params\":[\"logtype\",\"bid\",\"code\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_webview_click\":{\"httpMethod\":0,\"params\":[],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_cv\":{\"httpMethod\":0,\"params\":[],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_hb\":{\"httpMethod\":0,\"params\":[\"pay\",\"def\",\"did\",\"act\",\"vid\",\"plid\",\"ct\",\"cid\",\"idx\",\"istry\",\"pt\",\"cf\",\"vts\",\"bdid\",\"ap\",\"suuid\",\"ht\",\"bsid\",\"cpn\",\"switcher\",\"submit\",\"isfull\"],\"url\":\"https://aphone-v0.log.example/hb1.php\",\"isSave\":0},\"event_crash\":{\"httpMethod\":1,\"params\":[\"act\",\"ec\",\"ed\",\"et\",\"bid\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_pvv\":{\"httpMethod\":0,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"ltst\",\"mp\",\"suuid\",\"pver\",\"psuuid\",\"os\",\"plat\",\"psdkv\",\"rdtp\",\"appgn\",\"vtp\",\"proxy\",\"retry\",\"reschg\",\"sctp\",\"ptp\",\"logver\",\"chiptp\",\"prottp\",\"vid\",\"renvtp\",\"snum1\",\"snum2\",\"snum3\",\"snum4\",\"snum5\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_phonewifi\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"wmac\",\"wname\",\"wip\",\"wls\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"common_param\":{\"httpMethod\":0,\"params\":[\"time\",\"guid\",\"did\",\"uuid\",\"sid\",\"net\",\"isdebug\",\"mf\",\"mod\",\"sver\",\"aver\",\"gps\",\"ch\",\"imei\",\"mac\",\"bdsv\",\"uvip\",\"rdc\",\"rch\",\"p2p\",\"runsid\",\"src\",\"abroad\"],\"url\":\"\",\"isSave\":0},\"event_buffer\":{\"httpMethod\":0,\"params\":[\"pay\",\"def\",\"did\",\"act\",\"vid\",\"plid\",\"ct\",\"cid\",\"idx\",\"istry\",\"pt\",\"cf\",\"vts\",\"bdid\",\"ap\",\"td\",\"bftype\",\"suuid\",\"bsid\",\"cpn\"],\"url\":\"https://aphone-v0.log.example/buffer1.php\",\"isSave\":0},\"event_hls_dlrs\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"p2pver\",\"serial\",\"step\",\"st\",\"keyid\",\"taskt\",\"tryt\",\"url\",\"url302\",\"svrip\",\"svrp\",\"errc\",\"svrrc\",\"svrec\",\"dnse\",\"cone\",\"fre\",\"tre\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_st\":{\"httpMethod\":0,\"params\":[\"act\",\"body\",\"ctype\",\"runsid\",\"stype\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_newst\":{\"httpMethod\":1,\"params\":[\"logtype\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_stay\":{\"httpMethod\":0,\"params\":[],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_ppv\":{\"httpMethod\":0,\"params\":[\"act\",\"ct\",\"vts\",\"vid\",\"prottp\",\"chiptp\",\"logver\",\"ptp\",\"sctp\",\"reschg\",\"retry\",\"proxy\",\"vtp\",\"appgn\",\"rdtp\",\"psdkv\",\"plat\",\"os\",\"psuuid\",\"pver\",\"suuid\",\"renvtp\",\"snum1\",\"snum2\",\"snum3\",\"snum4\",\"snum5\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_h\":{\"httpMethod\":0,\"params\":[\"act\"],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0},\"event_webview_cv\":{\"httpMethod\":0,\"params\":[],\"url\":\"https://mobile.v1.example/dispatcher.do\",\"isSave\":0}},\"data\":{\"all\":\"1\",\"event_oflvv\":\"0\",\"event_hls_dlproc\":\"0\",\"event_newpv\":\"1\",\"event_v\":\"1\",\"event_click\":\"1\",\"event_show\":\"1\",\"event_b\":\"1\",\"event_webview_click\":\"1\",\"event_error\":\"1\",\"event_cv\":\"1\",\"event_hb\":\"0\",\"event_crash\":\"1\",\"event_pvv\":\"1\",\"event_perr\":\"1\",\"event_buffer\":\"0\",\"event_phonewifi\":\"1\",\"event_hls_dlrs\":\"0\",\"event_webview_pv\":\"1\",\"event_appls\":\"1\",\"event_ppv\":\"1\",\"event_st\":\"1\",\"event_vv\":\"0\",\"event_newclick\":\"1\",\"event_h\":\"1\",\"event_pv\":\"0\",\"event_pend\":\"1\",\"event_oflhb\":\"1\",\"event_webview_cv\":\"1\",\"event_drm\":\"1\",\"event_custom\":\"1\",\"event_newst\":\"1\",\"event_drag\":\"1\",\"event_stay\":\"1\"},\"flag\":{},\"version\":\"android_6.6.0\"}";
                    demoTestEventOnOffBean = (EventOnOffBean) JsonUtils.fromJson(jsonStr, EventOnOffBean.class);
                } else {
                    String jsonStr = "{\"appId\":\"1\",\"config\":{\"event_follow\":{\"httpMethod\":1,\"params\":[\"cpn\",\"evt\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_hls_dlproc\":{\"httpMethod\":1,\"params\":[\"p2pver\",\"act\",\"bid\",\"serial\",\"step\",\"keyid\",\"elapse\",\"taskt\",\"totald\",\"wt\",\"pat\",\"http\",\"p2p\",\"upload\",\"httpr\",\"p2pr\",\"https\",\"p2ps\",\"ups\",\"httpsa\",\"p2psa\",\"upsa\",\"cft\",\"cst\",\"cf\",\"p2psw\",\"unrb\",\"nat\",\"isc\",\"httpss\",\"ghas\",\"wokt\",\"wft\",\"rokt\",\"rft\",\"httpft\",\"httprc\",\"oswc\",\"tcs\",\"vmcs\",\"avalm\",\"totalm\",\"cpu\",\"tls\",\"mals\",\"mpls\",\"avald\",\"ed\",\"vas\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_newpv\":{\"httpMethod\":1,\"params\":[\"logtype\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_custom\":{\"httpMethod\":1,\"params\":[],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_hls_dlrs_new\":{\"httpMethod\":1,\"params\":[],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_b\":{\"httpMethod\":1,\"params\":[\"act\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_click\":{\"httpMethod\":1,\"params\":[\"act\",\"dc\",\"pos\",\"value\",\"cpn\",\"cpid\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_splay\":{\"httpMethod\":1,\"params\":[],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_perr\":{\"httpMethod\":1,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"renvtp\",\"et\",\"sc\",\"exr\",\"dsc\",\"cip\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_webview_pv\":{\"httpMethod\":1,\"params\":[\"logtype\",\"cntp\",\"lastp\",\"lob\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_appls\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"list\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_vv\":{\"httpMethod\":1,\"params\":[\"pay\",\"def\",\"fpid\",\"did\",\"ap\",\"td\",\"url\",\"bid\",\"fpn\",\"act\",\"vid\",\"cdnip\",\"plid\",\"ct\",\"cid\",\"ref\",\"et\",\"idx\",\"istry\",\"suuid\",\"pt\",\"bdid\",\"bsid\",\"cpn\",\"idfa\",\"isad\",\"fpa\",\"p2p\",\"acp\",\"refmdid\",\"datano\",\"abt\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_newclick\":{\"httpMethod\":1,\"params\":[\"act\",\"flag\",\"name\",\"cpn\",\"cpid\",\"type\",\"body\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_pv\":{\"httpMethod\":1,\"params\":[\"act\",\"cpn\",\"cpid\",\"did\",\"cid\",\"fpid\",\"fpn\",\"plid\",\"fpa\",\"cma\",\"ftl\",\"ctl\",\"pt\",\"fpt\",\"bdid\",\"bsid\",\"runsid\",\"idfa\",\"stid\",\"spid\",\"skw\",\"auto\",\"isfull\",\"refmdid\",\"datano\",\"abt\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_pend\":{\"httpMethod\":1,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"vrate\",\"renvtp\",\"fps\",\"res\",\"endtp\",\"bfct\",\"skct\",\"ptst\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_oflhb\":{\"httpMethod\":1,\"params\":[\"act\",\"list\",\"bid\",\"pay\",\"def\",\"vid\",\"plid\",\"cid\",\"istry\",\"pt\",\"cf\",\"vts\",\"bdid\",\"ap\",\"suuid\",\"bsid\",\"cpn\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_drag\":{\"httpMethod\":1,\"params\":[\"ct\",\"et\",\"logtype\",\"vid\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_newst\":{\"httpMethod\":1,\"params\":[\"logtype\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_drm\":{\"httpMethod\":1,\"params\":[\"act\",\"def\",\"suuid\",\"vid\",\"plid\",\"cid\",\"retry\",\"ec\",\"em\",\"lic\",\"flowerror\",\"firm\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_v\":{\"httpMethod\":1,\"params\":[\"act\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_show\":{\"httpMethod\":1,\"params\":[\"logtype\",\"flag\",\"lable\",\"cntp\",\"cpid\",\"lob\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_webview_click\":{\"httpMethod\":1,\"params\":[\"logtype\",\"cntp\",\"pos\",\"mod\",\"label\",\"dc\",\"lob\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_error\":{\"httpMethod\":1,\"params\":[\"logtype\",\"code\",\"ed\",\"termid\"],\"url\":\"https://crash.v2.example/dispatcher.do\",\"isSave\":0},\"event_cv\":{\"httpMethod\":1,\"params\":[\"logtype\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_hb\":{\"httpMethod\":1,\"params\":[\"pay\",\"def\",\"did\",\"act\",\"vid\",\"plid\",\"ct\",\"cid\",\"idx\",\"istry\",\"pt\",\"cf\",\"vts\",\"bdid\",\"ap\",\"suuid\",\"ht\",\"bsid\",\"cpn\",\"switcher\",\"submit\",\"isfull\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_pvv\":{\"httpMethod\":1,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"ltst\",\"mp\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_crash\":{\"httpMethod\":1,\"params\":[\"act\",\"ec\",\"ed\",\"et\",\"bid\"],\"url\":\"https://crash.v2.example/dispatcher.do\",\"isSave\":0},\"common_param\":{\"httpMethod\":0,\"params\":[\"time\",\"guid\",\"did\",\"uuid\",\"sid\",\"net\",\"isdebug\",\"mf\",\"mod\",\"sver\",\"aver\",\"ch\",\"bdsv\",\"uvip\",\"rdc\",\"rch\",\"abroad\",\"p2p\",\"runsid\",\"src\"],\"url\":\"\",\"isSave\":0},\"event_buffer\":{\"httpMethod\":1,\"params\":[\"pay\",\"def\",\"did\",\"act\",\"vid\",\"plid\",\"ct\",\"cid\",\"idx\",\"istry\",\"pt\",\"cf\",\"vts\",\"bdid\",\"ap\",\"td\",\"bftype\",\"suuid\",\"bsid\",\"cpn\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_phonewifi\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"wmac\",\"wname\",\"wip\",\"wls\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_hls_dlrs\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"p2pver\",\"serial\",\"step\",\"st\",\"keyid\",\"taskt\",\"tryt\",\"url\",\"url302\",\"svrip\",\"svrp\",\"errc\",\"svrrc\",\"svrec\",\"dnse\",\"cone\",\"fre\",\"tre\",\"isc\",\"ed\",\"vas\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_ac\":{\"httpMethod\":1,\"params\":[\"act\",\"rtime\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_st\":{\"httpMethod\":1,\"params\":[\"act\",\"body\",\"ctype\",\"runsid\",\"stype\",\"oaid\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_ppv\":{\"httpMethod\":1,\"params\":[\"act\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_stay\":{\"httpMethod\":1,\"params\":[\"logtype\",\"cntp\",\"cpid\",\"lastp\",\"fpid\",\"sptime\",\"lob\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_hls_dlproc_new\":{\"httpMethod\":1,\"params\":[],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_h\":{\"httpMethod\":1,\"params\":[\"act\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0},\"event_webview_cv\":{\"httpMethod\":1,\"params\":[\"logtype\",\"cntp\",\"mod\",\"lob\"],\"url\":\"https://aphone.v1.example/dispatcher.do\",\"isSave\":0}},\"data\":{\"event_oflvv\":\"0\",\"event_follow\":\"1\",\"event_hls_dlproc\":\"1\",\"event_newpv\":\"1\",\"event_custom\":\"1\",\"event_hls_dlrs_new\":\"1\",\"event_b\":\"1\",\"event_click\":\"1\",\"event_splay\":\"1\",\"event_perr\":\"1\",\"event_webview_pv\":\"1\",\"event_appls\":\"0\",\"event_vv\":\"0\",\"event_newclick\":\"1\",\"event_pv\":\"1\",\"event_pend\":\"1\",\"event_oflhb\":\"1\",\"event_drag\":\"1\",\"event_drm\":\"1\",\"event_newst\":\"1\",\"all\":\"1\",\"event_v\":\"1\",\"event_show\":\"1\",\"event_webview_click\":\"1\",\"event_error\":\"1\",\"event_cv\":\"1\",\"event_hb\":\"0\",\"event_crash\":\"1\",\"event_pvv\":\"1\",\"event_phonewifi\":\"0\",\"event_buffer\":\"0\",\"event_hls_dlrs\":\"1\",\"event_ac\":\"1\",\"event_ppv\":\"1\",\"event_stay\":\"1\",\"event_st\":\"1\",\"event_hls_dlproc_new\":\"1\",\"event_h\":\"1\",\"event_webview_cv\":\"1\"},\"flag\":{},\"version\":\"android_6.5.6\"}";
                    // The local parameter is replaced, so the caller's bean is not changed.
                    demoTestEventOnOffBean = (EventOnOffBean) JsonUtils.fromJson(jsonStr, EventOnOffBean.class);
                }
            }
            // The switch lookup uses the lower-cased enum name, matching the config keys.
            if (!isEventEnabled(eventType.name().toLowerCase(), demoTestEventOnOffBean)) {
                // A switched-off event returns before any shared field is reset, so the fields
                // keep the previous event's values until the next enabled event.
                return;
            }
            // The reset must come before prepareParams, because applyEventConfig adds to
            // httpParams with putAll instead of replacing it.
            resetParams();
            // The caller's params map is modified here: common parameters are merged into it
            // before filtering.
            prepareParams(eventType, params, demoTestEventOnOffBean);
            // The url in this log line is the value after prepareParams. It is "" when no config
            // entry matched.
            BigDataLog.error("big_data_sdk", "##############  onEvent()   act =  " + eventType.name() + "  params:  " + params + "   url: " + url);
            // Without a network the event is stored for a later upload
            if (!NetworkUtils.isNetworkAvailable(context) && options.verbose) {
                // Stored rows from this path carry the event id and the resolved business id. The
                // string-act path stores an empty id and the resolved business id.
                OfflineEventStore.save(eventType.getEventId(), businessId, httpParams, url, httpMethod, DbConstants.TABLE_DATA_REPORTER, context);
                // options is dereferenced by the check above, so a null options throws here. This
                // method's catch does not handle that exception, so it reaches the caller.
                return;
            }
            // Same error-level log as the string path, showing the filtered parameter map.
            BigDataLog.error("big_data_sdk", "##############  onEvent()    httpParams: " + httpParams);
            // Unlike the string path, the upload task here receives the enum's event id next to
            // the business id.
            BigDataUploadTask bigDataUploadTask = new BigDataUploadTask(context, eventType.getEventId(), businessId, httpMethod, httpParams, new ResponseCallback<ReportInfo>() {
                @Override
                public void onResult(ReportInfo r) {
                    // A null ReportInfo is ignored, so neither callback method runs.
                    if (r != null) {
                        int index = r.index;
                        // Index 0 means success. Every other index goes to onFailure together with
                        // the report's type and url.
                        if (index == 0 ){
                            if (callback != null) {
                                callback.onSuccess(r);
                            }

                        } else {
                            if (callback != null) {
                                callback.onFailure(r.type, index, r.url);
                            }
                        }
                    }
                }
            });
            // Sends to whatever url the config entry gave. If no entry matched, url is "" from
            // resetParams.
            bigDataUploadTask.sendRequest(url, httpParams);
        } catch (CheckParamsException e) {
            // Only CheckParamsException is caught here. Other runtime exceptions, such as one from
            // a null options or null eventType, propagate to the caller instead of being logged.
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Builds the request for an enum event from the config entry named after the lower-cased enum.
     * It merges common parameters into params, keeps the keys the entry and "common_param" list,
     * drops keys marked with "del_", and normalizes each value. An empty or missing config map
     * returns at once and leaves every shared field as it was.
     */
    public synchronized void applyEventConfig(Map<String, String> params, EventContants.EventType eventType, EventOnOffBean onOffBean) {
        if (onOffBean == null || onOffBean.config == null || onOffBean.config.size() == 0) {
            return;
        }
        try {
            // Common values are put after the caller's values, so a caller key that is also a
            // common key is overwritten by the common value.
            params.putAll(DataReporter2.getCommonParams());

            // The filtered result of DataReporter2.removeReservedKeys is written back into the
            // same map it was computed from.
            params.putAll(DataReporter2.removeReservedKeys(params));
            // A missing entry skips everything up to the business-id step. httpParams then stays
            // empty and url and httpMethod stay "".
            EventOnOffBean.ConfigBean configBean = onOffBean.config.get(eventType.name().toLowerCase());
            if (configBean != null) {
                // The mapping only tests for 0. For example, 1 gives "POST", and so would 2 or -1.
                httpMethod = configBean.httpMethod == 0 ? "GET" : "POST";
                url = configBean.url;
                // A null parameter list in the entry throws a NullPointerException. The catch at
                // the end absorbs it, so the event keeps an empty httpParams.
                List<String> commParams = configBean.params;
                Set<String> commParamsList = new HashSet<>();
                Set<String> delCommParamsList = new HashSet<>();
                // Keys prefixed with "del_" remove a common parameter from this event
                for (int i = 0; i < commParams.size(); i++) {
                    String key = commParams.get(i);
                    // indexOf matches "del_" anywhere in the key, but substring(4) always drops
                    // the first four characters. For example, "del_imei" marks "imei" for removal.
                    if (key.indexOf("del_") > -1) {
                        // Deletions are collected apart from the kept keys so they can be applied
                        // after the common keys are added below.
                        delCommParamsList.add(key.substring(4));
                    } else {
                        commParamsList.add(key);
                    }
                }

                // The common list is added to every event's key set, so events whose own list is
                // empty still send the common keys.
                EventOnOffBean.ConfigBean configBeanTmp = onOffBean.config.get("common_param");
                if (configBeanTmp != null) {
                    List<String> json = configBeanTmp.params;
                    for (int i = 0; i < json.size(); i++) {
                        commParamsList.add(json.get(i));
                    }
                }

                // Removal runs after the union, so a deletion also removes a common key. For
                // example, an event listing "del_imei" while common_param lists "imei" ends up
                // without "imei".
                if (delCommParamsList.size() > 0) {
                    Iterator it = delCommParamsList.iterator();
                    while (it.hasNext()) {
                        commParamsList.remove(it.next().toString());
                    }
                }

                // Kept keys and their values are gathered in a temporary map, and only that map
                // reaches httpParams. Caller keys not in the kept set are left out of the request.
                Map<String, String> tmpParams = new HashMap<>();
                for (Object key : commParamsList) {
                    String keyStr = String.valueOf(key);
                    // A listed key missing from params turns into the text "null" through
                    // String.valueOf, and that text is then passed to StringUtil2.normalize.
                    String value = StringUtil2.normalize(String.valueOf(params.get(keyStr)));
                    tmpParams.put(keyStr, value);
                }
                // putAll adds to httpParams, so the caller must clear it first, which onEvent2
                // does through resetParams.
                httpParams.putAll(tmpParams);
            }

            // String.valueOf turns an absent "bid" into "null", which is mapped to "". A caller
            // value that is literally "null" becomes "" as well.
            businessId = String.valueOf(params.get("bid")).toString().equals("null") ? "" : String.valueOf(params.get("bid")).toString();
        } catch (Exception e) {
            // Any failure is printed and ignored. Fields already set before the failure keep their
            // values, and businessId stays "" from the reset.
            e.printStackTrace();
        }
    }

    /**
     * Builds the request for a string-named event. It optionally adds session parameters, takes
     * the method and url from the config entry named exactly actName, and copies every parameter
     * into httpParams without filtering. An empty or missing config map returns before anything is
     * copied.
     */
    public synchronized void applyPageConfig(Map<String, String> params, String actName, EventOnOffBean onOffBean, Options2 options) throws CheckParamsException {
        // Returning here also skips setting businessId, so it stays as resetParams left it.
        if (onOffBean == null || onOffBean.config == null || onOffBean.config.size() == 0) {
            return;
        }
        try {
            // Session parameters are merged only for a non-null options whose active flag is set.
            // They overwrite caller values with the same keys.
            if (options != null && options.active) {
                params.putAll(DataReporter2.getSessionParams());
            }
            // The act string is used unchanged as the config key, with no lower-casing as on the
            // enum path.
            EventOnOffBean.ConfigBean configBean = onOffBean.config.get(actName);
            if (configBean != null) {
                httpMethod = configBean.httpMethod == 0 ? "GET" : "POST";
                url = configBean.url;
            }
            // This runs even when no config entry matched, so the parameters are sent to an empty
            // url in that case.
            httpParams.putAll(params);
            // Same "bid" rule as the enum path: a missing value or the text "null" gives "".
            businessId = String.valueOf(params.get("bid")).toString().equals("null") ? "" : String.valueOf(params.get("bid")).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the four request fields so each event starts with no destination, method, business
     * id or parameters. The map is cleared in place, so any code still holding a reference to it
     * sees it empty.
     */
    public final void resetParams() {
        url = "";
        businessId = "";
        httpMethod = "";
        // The null check covers a null httpParams, which is possible because the field is public
        // and assignable.
        if (httpParams != null) {
            httpParams.clear();
        }
    }

    /**
     * Sets up a POST request for a business type. It replaces httpParams with a new map holding
     * the common parameters followed by the caller's values, filtered by
     * DataReporter2.removeReservedKeys.
     */
    public final void initParams(EventContants.BusinessType eventTypeEnum, Map<String, String> map) throws CheckParamsException {
        // A fresh map is used instead of clearing, so a map handed out earlier keeps its contents.
        httpParams = new HashMap<>();
        // Four business types share one destination and LIVE_PLAY has another. Any other enum
        // value leaves url unchanged from its previous value.
        switch (eventTypeEnum) {
            case USER_ACTION:
            case POINT_PLAY:
            case ADVERT:
            case NOT_NET_WORK_PLAY:
                url = "https://log.v2.example/dispatcher.do";
                break;
            case LIVE_PLAY:
                url = "https://log.event.example/dispatcher.do";
                break;
        }

        // The method is POST for every business type.
        httpMethod = "POST";
        httpParams.putAll(DataReporter2.getCommonParams());
        // The caller's filtered values are put after the common values, so here the caller wins on
        // shared keys. This is the reverse of the order in applyEventConfig.
        httpParams.putAll(DataReporter2.removeReservedKeys(map));
    }

    /**
     * Redirects a download-report event to a fixed destination with POST and a fixed business id,
     * then validates the caller's map. The match depends on the map's act value.
     */
    public final void handleHlsParams(Map<String, String> map) throws CheckParamsException {
        // An absent act becomes the text "null" rather than an empty string, so the isEmpty checks
        // below only reject an act that is present but empty.
        String act = String.valueOf(map.get(KeysContants.CommonParams.ACT.getValue())).toString();
        // The DLRS branch and the DLPROC branch differ in url, bid key, bid value and validator.
        // An act matching neither leaves all fields unchanged.
        if (!TextUtils.isEmpty(act) && KeysContants.Hls.DLRS.getValue().equals(act)) {
            url = UrlConfig.aphoneDispatcherAltUrl;
            httpMethod = "POST";
            DataReporter2.putParam(httpParams, KeysContants.Dlrs.BID.getValue(), KeysContants.Bid.DLRS_BID.getValue());
            // Validation runs after url, method and bid are already set. A CheckParamsException
            // from here therefore leaves those fields changed when it reaches the caller.
            EventParamChecker.checkDlrsParams(map);
        } else if (!TextUtils.isEmpty(act) && KeysContants.Hls.DLPROC.getValue().equals(act)) {
            url = UrlConfig.aphoneDispatcherNewUrl;
            httpMethod = "POST";
            DataReporter2.putParam(httpParams, KeysContants.Dlproc.BID.getValue(), KeysContants.Bid.DLPROC_BID.getValue());
            EventParamChecker.checkDlprocParams(map);
        }
    }

    /**
     * Builds the enum event's request through applyEventConfig, then logs the resulting url. It is
     * declared to throw CheckParamsException, but applyEventConfig catches its own exceptions.
     */
    public final synchronized void prepareParams(EventContants.EventType act, Map<String, String> params, EventOnOffBean onOffBean) throws CheckParamsException {
        applyEventConfig(params, act, onOffBean);
        BigDataLog.error("big_data_sdk", "##############  getAndroidUrlAndParams()   act =  " + act.name() + "  params:  " + params + "   url: " + url);
    }

    /**
     * Must run before any event method, since they all pass this context to network, storage and
     * reporter calls.
     */
    @Override
    public void init(Context context) {
        this.context = context;
    }

    /**
     * Returns true for every input, null included, without looking at the value.
     */
    public final boolean isValid(String value) {
        return true;
    }

    /**
     * Decides whether an act may be sent by reading the "data" switch map. The "all" switch is
     * checked first and disables every act. Then the act's own entry can disable it alone. A
     * missing key, an empty value or any value other than the OFF constant counts as enabled.
     */
    public final boolean isEventEnabled(String act, EventOnOffBean demoTestEventOnOffBean) {
        try {
            // The bean is turned back into JSON through its toString. A null bean throws a
            // NullPointerException here, and this method does not catch it.
            String jsonData = demoTestEventOnOffBean.toString();
            // A bean whose string has no "data" object throws JSONException. That exception is
            // caught below and the act is treated as enabled.
            JSONObject jsonObject = new JSONObject(jsonData).getJSONObject("data");
            // optString returns "" for a key that is absent, so acts missing from the map pass the
            // check.
            String allOnOff = jsonObject.optString(act);
            String all = jsonObject.optString("all");

            // The global switch wins. For example, with "all" set to OFF, even an act whose own
            // entry is on is rejected.
            if (!TextUtils.isEmpty(all)
                    && EventContants.OnOffType.OFF.getValue().equals(all)) {
                return false;

            } else if (!TextUtils.isEmpty(allOnOff)
                    && EventContants.OnOffType.OFF.getValue().equals(allOnOff)) {
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached when both switches are on, empty or missing, and also after a parse failure.
        // Events are therefore sent whenever the switch data cannot be read.
        return true;
    }

    /**
     * Sends a web view page view through a new PvEventReporter. It needs both logtype and cntp to
     * be non-empty. This is the only web view route that passes cntp as its own argument.
     */
    public final void sendWebviewPv(BigDataSDKJSParameter parameter) {
        if (TextUtils.isEmpty(parameter.logtype)) {
            return;
        }
        // The logtype check above repeats the dispatcher's check because this method is public and
        // can be called directly. cntp is checked only here.
        if (TextUtils.isEmpty(parameter.cntp)) {
            return;
        }

        // A new reporter is created per call, and it receives the shared context from init.
        new PvEventReporter().reportPv(context, parameter.logtype, parameter.cntp, parameter);
    }

    /**
     * Sends a web view click through a new WebviewClickReporter. Empty logtype or cntp drops it.
     */
    public final void sendWebviewClick(BigDataSDKJSParameter parameter) {
        if (TextUtils.isEmpty(parameter.logtype)) {
            return;
        }
        if (TextUtils.isEmpty(parameter.cntp)) {
            return;
        }

        // The click reporter receives logtype as its own argument, along with the whole parameter
        // object.
        new WebviewClickReporter().reportWebviewClick(context, parameter.logtype, parameter);
    }

    /**
     * Sends a web view content view through a new CvEventReporter. Both logtype and cntp must be
     * present.
     */
    public final void sendWebviewCv(BigDataSDKJSParameter parameter) {
        if (TextUtils.isEmpty(parameter.logtype)) {
            return;
        }
        if (TextUtils.isEmpty(parameter.cntp)) {
            return;
        }

        // Like the click route, this passes logtype separately and then the full parameter object.
        new CvEventReporter().reportCv(context, parameter.logtype, parameter);
    }

    /**
     * Sends a web view play event through a new VvEventReporter. It keeps the same logtype and
     * cntp requirement.
     */
    public final void sendWebviewPlay(BigDataSDKJSParameter parameter) {
        if (TextUtils.isEmpty(parameter.logtype)) {
            return;
        }
        if (TextUtils.isEmpty(parameter.cntp)) {
            return;
        }

        // Only the context and the parameter object are passed. The reporter reads any fields it
        // needs from the parameter.
        new VvEventReporter().reportVv(context, parameter);
    }

    /**
     * Sends a web view heartbeat through a new HbEventReporter. Empty logtype or cntp drops it.
     */
    public final void sendWebviewHeartbeat(BigDataSDKJSParameter parameter) {
        if (TextUtils.isEmpty(parameter.logtype)) {
            return;
        }
        if (TextUtils.isEmpty(parameter.cntp)) {
            return;
        }

        // Context and parameter object only, as with the play route.
        new HbEventReporter().reportHb(context, parameter);
    }

    /**
     * Sends a web view buffer event through a new BufferEventReporter. Both logtype and cntp must
     * be present.
     */
    public final void sendWebviewBuffer(BigDataSDKJSParameter parameter) {
        if (TextUtils.isEmpty(parameter.logtype)) {
            return;
        }
        if (TextUtils.isEmpty(parameter.cntp)) {
            return;
        }
        // Context and parameter object only.
        new BufferEventReporter().reportBuffer(context, parameter);
    }

    /**
     * Sends a web view show event through a new ShowEventReporter. Empty logtype or cntp drops it.
     */
    public final void sendWebviewShow(BigDataSDKJSParameter parameter) {
        if (TextUtils.isEmpty(parameter.logtype)) {
            return;
        }
        if (TextUtils.isEmpty(parameter.cntp)) {
            return;
        }
        // Context and parameter object only.
        new ShowEventReporter().reportShow(context, parameter);
    }

    /**
     * Sends a web view stay event through a new StayEventReporter. Both logtype and cntp must be
     * present.
     */
    public final void sendWebviewStay(BigDataSDKJSParameter parameter) {
        if (TextUtils.isEmpty(parameter.logtype)) {
            return;
        }
        if (TextUtils.isEmpty(parameter.cntp)) {
            return;
        }
        // Context and parameter object only.
        new StayEventReporter().reportStay(context, parameter);
    }

    /**
     * The entry onEvent3 uses to fill the shared fields. It forwards to applyPageConfig with the
     * argument order rearranged.
     */
    public final synchronized void applyConfig(String act, Map<String, String> params, EventOnOffBean onOffBean, Options2 options) throws CheckParamsException {
        applyPageConfig(params, act, onOffBean, options);
    }

    /**
     * Prepares a JSON string for two event types by turning string-quoted arrays back into real
     * JSON arrays. Every other event type gets its string back unchanged. A null params throws a
     * NullPointerException.
     */
    public final String cleanJsonParams(EventContants.EventType eventType, String params) {
        String jsonParams;
        // Only EVENT_APPLS and EVENT_PHONEWIFI are rewritten, because their values carry lists
        // serialized as strings.
        if (eventType.equals(EventContants.EventType.EVENT_APPLS) || eventType.equals(EventContants.EventType.EVENT_PHONEWIFI)) {
            // The regex "\\\\" matches one backslash, so every backslash is removed, then
            // quote-bracket pairs are stripped. For example, {"list":"[{\"a\":1}]"} becomes
            // {"list":[{"a":1}]}. Backslashes inside ordinary string values are removed as well.
            jsonParams = params.toString().replaceAll("\\\\", "").replace("\"[", "[").replace("]\"", "]");
        } else {
            jsonParams = params.toString();
        }
        return jsonParams;
    }

    /**
     * Copies a heartbeat bean's fields into a new HbBean. It always returns a non-null bean, which
     * is empty when the input is null or its ht is not the HT_2 value.
     */
    public final HbBean toHbBean(HeartBeatBean heartBeatBean) {
        HbBean hbBean = new HbBean();
        // Copying only happens for the HT_2 heartbeat type. Any other ht value gives an HbBean
        // with every field at its default.
        if (heartBeatBean != null && KeysContants.Oflht.HT_2.getValue().equals(heartBeatBean.ht)) {
            hbBean.act = heartBeatBean.act;
            hbBean.pay = heartBeatBean.pay;
            hbBean.def = heartBeatBean.def;
            hbBean.vid = heartBeatBean.vid;
            hbBean.plid = heartBeatBean.plid;
            hbBean.cid = heartBeatBean.cid;
            hbBean.istry = heartBeatBean.istry;
            hbBean.pt = heartBeatBean.pt;
            hbBean.cf = heartBeatBean.cf;
            hbBean.vts = heartBeatBean.vts;
            hbBean.bdid = heartBeatBean.bdid;
            hbBean.ap = heartBeatBean.ap;
            hbBean.suuid = heartBeatBean.suuid;
            hbBean.cpn = heartBeatBean.cpn;
            hbBean.bid = heartBeatBean.bid;
            hbBean.did = heartBeatBean.did;
            hbBean.aver = heartBeatBean.aver;
            hbBean.sver = heartBeatBean.sver;
            hbBean.guid = heartBeatBean.guid;
            hbBean.uuid = heartBeatBean.uuid;
            hbBean.sid = heartBeatBean.sid;
            hbBean.net = heartBeatBean.net;
            hbBean.isdebug = heartBeatBean.isdebug;
            hbBean.mf = heartBeatBean.mf;
            hbBean.mod = heartBeatBean.mod;
            hbBean.ch = heartBeatBean.ch;
            hbBean.bdsv = heartBeatBean.bdsv;
        }
        // The ht field itself is not copied, so the returned bean does not record which heartbeat
        // type it came from.
        return hbBean;
    }

}
