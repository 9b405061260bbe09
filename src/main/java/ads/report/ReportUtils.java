/*
 * Helpers that look up report url containers and fill url macros. The getOrCreate methods find a
 * list or map by key in a caller's map, use "[DEFAULT]" for an empty key, and insert a new empty
 * container when none exists. As a result, callers get null only when the outer map is null.
 * applyMacros runs the substitution steps on a url in a fixed order: literal keys from the
 * config's map params, then fillReportParams with appendAuth, then the ad's click-tracking macro,
 * then a click-status code from the conversion type. fillReportParams also reads the shared static
 * IntHolder.value and then resets it.
 */
package ads.report;

import android.text.TextUtils;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.net.bean.ReportUrl;
import com.teltenix.reporter.ConvertionType;
import com.teltenix.reporter.ReportConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.report9.RequestBuilder2;
import app.util6.ClickMacroReplacer;
import app.util6.IntHolder;
import ad.landing.AdContext;

public class ReportUtils {

    /**
     * Used as the key whenever the given key is null or empty, so all such keys share one entry.
     */
    public static final String DEFAULT_KEY = "[DEFAULT]";

    public static final String DEFAULT_VALUE = "-1";

    /**
     * The returned list is the one stored in the map, so adding to it changes the map.
     */
    public static List<String> getOrCreateStringList(Map<String, List<String>> map, String key) {
        if (map == null){
            return null;
        }

        if (TextUtils.isEmpty(key)){
            key = DEFAULT_KEY;
        }

        List<String> strings = map.get(key);
        if (strings != null){
            return strings;
        }

        // Storing the new list means the next call with the same key returns this same instance.
        strings = new ArrayList<>();
        map.put(key, strings);
        return strings;
    }

    public static Map<String, List<String>> getOrCreateStringMap(Map<String, Map<String, List<String>>> map, String oKey) {
        if (map == null){
            return null;
        }

        if (TextUtils.isEmpty(oKey)){
            oKey = DEFAULT_KEY;
        }

        Map<String, List<String>> result = map.get(oKey);
        if (result != null){
            return result;
        }

        result = new HashMap<>();
        map.put(oKey, result);
        return result;
    }

    /**
     * Does the same lookup as getOrCreateStringList, but for lists of any ReportUrl subtype.
     */
    public static <ReportBean extends ReportUrl>  List<ReportBean> getOrCreateBeanList(Map<String, List<ReportBean>> map, String key) {
        if (map == null){
            return null;
        }

        if (TextUtils.isEmpty(key)){
            key = DEFAULT_KEY;
        }

        List<ReportBean> reportBeans = map.get(key);
        if (reportBeans != null){
            return reportBeans;
        }

        reportBeans = new ArrayList<>();
        map.put(key, reportBeans);
        return reportBeans;

    }

    /**
     * An empty inner key returns null without touching the map. Both levels are created when
     * missing, so a plain lookup can add entries to the map.
     */
    public static List<String> getStringList(Map<String, Map<String, List<String>>>map, String oKey, String key) {
        if (TextUtils.isEmpty(key)){
            return null;
        }
        if (TextUtils.isEmpty(oKey)){
            oKey = DEFAULT_KEY;
        }

        Map<String, List<String>> result = getOrCreateStringMap(map,  oKey);
        if (result == null){
            return null;
        }

        return getOrCreateStringList(result, key);
    }

    /**
     * The keys are bracketed macro names. They match [STATUS] and [TIME], which fillReportParams
     * fills.
     */
    public static Map<String, String> createLandingParams(String time) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("[STATUS]", "webview landreport");
        params.put("[TIME]", time);
        return params;
    }

    public static Map<String, String> defaultParams(){
        Map<String, String> params = new HashMap<String, String>();
        params.put("[CT_USE]", "0");
        return params;
    }

    public static ReportUrl createReportUrl(String s) {
        return new ReportUrl(s);
    }

    /**
     * Returns url unchanged when m is null. Each step works on the previous step's output. For
     * example, map params {"[APP]": "x"} turn "a=[APP]&s=[STATUS]" into "a=x&s=[STATUS]" before
     * fillReportParams fills [STATUS].
     */
    public static String applyMacros(String url, ReportConfig m){
        String retUrl = url;

        if (m != null){
            if (m.getMapParams() != null && m.getMapParams().keySet() != null) {
                Set<String> keys = m.getMapParams().keySet();
                if (keys != null && keys.size() > 0) {
                    for (String key : keys) {
                        if (!TextUtils.isEmpty(key) && m.getMapParams().get(key) != null) {
                            // A key mapped to null is skipped. url must be non-null, because
                            // String.replace throws on null.
                            retUrl = retUrl.replace(key, m.getMapParams().get(key));
                        }
                    }
                }
            }

            if (m.getReporterParam() != null){
                retUrl = fillReportParams(retUrl, m.getReporterParam());
                // appendAuth runs only on this branch, after fillReportParams has filled the
                // macros.
                retUrl = RequestBuilder2.appendAuth(retUrl, AdContext.getContext());
            }

            if (m.getAd() != null){
                retUrl = ClickMacroReplacer.replaceSldMacro(retUrl, m.getAd().getClk_trac_macro(), m.getAd().getClk_trac_value());
            }

            if (m.getType() != null){
                // If fillReportParams has already replaced [CLICK_STATUS], this call finds no
                // macro and the url is kept as it is.
                String replaced = replaceClickStatus(retUrl, m.getType());
                if (replaced != null) {
                    retUrl = replaced;
                }

            }
        }
        return retUrl;
    }

    /**
     * Replaces [CLICK_STATUS] according to the conversion type; returns null if the url has no such macro.
     */
    public static String replaceClickStatus(String url, ConvertionType c) {
        // An empty url or a null type returns url as given and not null, so the caller keeps it.
        if (TextUtils.isEmpty(url) || c == null) {
            return url;
        }
        if (!url.contains("[CLICK_STATUS]")) {
            return null;
        }
        // Maps conversion types to codes: download start 1, cancel 2, download complete 3, start
        // install 4, install complete 5, pause 6. Any other type keeps the macro and returns the
        // url with it.
        if (c == ConvertionType.CONVERTION_TYPE_USER_CANCEL_DOWNLOAD) {
            url = url.replace("[CLICK_STATUS]", "2");
        } else if (c == ConvertionType.CONVERTION_TYPE_DOWNLOAD_START) {
            url = url.replace("[CLICK_STATUS]", "1");
        } else if (c == ConvertionType.CONVERTION_TYPE_USER_PAUSE_DOWNLOAD) {
            url = url.replace("[CLICK_STATUS]", "6");
        }else if (c == ConvertionType.CONVERTION_TYPE_DOWNLOAD_COMPLETE) {
            url = url.replace("[CLICK_STATUS]", "3");
        }else if (c == ConvertionType.CONVERTION_TYPE_INSTALL_COMPLETE) {
            url = url.replace("[CLICK_STATUS]", "5");
        }else if (c == ConvertionType.CONVERTION_TYPE_START_INSTALL) {
            url = url.replace("[CLICK_STATUS]", "4");
        }
        return url;
    }

    /**
     * Fills the status, time, click and view-size macros of the url from the given params.
     * @param url
     * @param param
     */
    public static String fillReportParams(String url, ReportParams2 param) {
        // With a null param or url, the url is returned unchanged and IntHolder.value is not
        // reset.
        if (param != null && url != null) {
            if (param.getStatus() != null) {
                url = url.replace("[STATUS]", param.getStatus());
            } else {
                url = url.replace("[STATUS]", DEFAULT_VALUE);
            }

            if (param.getTime() != null) {
                url = url.replace("[TIME]", param.getTime());
            } else {
                url = url.replace("[TIME]", DEFAULT_VALUE);
            }

            if (param.getClickStatus() != null) {
                url = url.replace("[CLICK_STATUS]", param.getClickStatus());
            } else {
                url = url.replace("[CLICK_STATUS]", DEFAULT_VALUE);
            }
            if (param.getDpLink() != null) {
                url = url.replace("[DPLINK]", param.getDpLink());
            } else {
                url = url.replace("[DPLINK]", DEFAULT_VALUE);
            }

            if (param.getTrackNum() != null) {
                // The regex matches all digits after "tn=". With trackNum "5", "tn=12" becomes
                // "tn=5".
                url = url.replaceAll("tn=\\d+", "tn=" + param.getTrackNum());
            }

            if (param.getClickEvent() != null){
                // A macros take getClickRelativeX/Y and D macros take getClickX/Y. The (int) cast
                // drops any fraction, and [CS_*] and [CE_*] get the same numbers.
                url = url.replace("[CS_A_X]", String.valueOf((int)param.getClickEvent().getClickRelativeX()));
                url = url.replace("[CS_A_Y]", String.valueOf((int)param.getClickEvent().getClickRelativeY()));
                url = url.replace("[CS_D_X]", String.valueOf((int)param.getClickEvent().getClickX()));
                url = url.replace("[CS_D_Y]", String.valueOf((int)param.getClickEvent().getClickY()));


                url = url.replace("[CE_A_X]", String.valueOf((int)param.getClickEvent().getClickRelativeX()));
                url = url.replace("[CE_A_Y]", String.valueOf((int)param.getClickEvent().getClickRelativeY()));
                url = url.replace("[CE_D_X]", String.valueOf((int)param.getClickEvent().getClickX()));
                url = url.replace("[CE_D_Y]", String.valueOf((int)param.getClickEvent().getClickY()));
                // When getClickPose returns -1, [CLICK_POS] stays in the url.
                if (param.getClickEvent().getClickPose() != -1){
                    url = url.replace("[CLICK_POS]", String.valueOf( param.getClickEvent().getClickPose() ));
                }
            }else{
                // With no click event, all eight coordinate macros become -999, while [CLICK_POS]
                // stays.
                url = url.replace("[CS_A_X]", "-999");
                url = url.replace("[CS_A_Y]", "-999");
                url = url.replace("[CS_D_X]", "-999");
                url = url.replace("[CS_D_Y]", "-999");
                url = url.replace("[CE_A_X]", "-999");
                url = url.replace("[CE_A_Y]", "-999");
                url = url.replace("[CE_D_X]", "-999");
                url = url.replace("[CE_D_Y]", "-999");
            }


            // Both down and up macros take the relative click point, so they always match. With no
            // click event, these size and point macros stay in the url.
            if (param.getClickEvent() != null){
                url = url.replace("__WIDTH__", String.valueOf((int)param.getClickEvent().getClickViewWidth()));
                url = url.replace("__HEIGHT__", String.valueOf((int)param.getClickEvent().getClickViewHeight()));
                url = url.replace("__DOWN_X__", String.valueOf((int)param.getClickEvent().getClickRelativeX()));
                url = url.replace("__DOWN_Y__", String.valueOf((int)param.getClickEvent().getClickRelativeY()));
                url = url.replace("__UP_X__", String.valueOf((int)param.getClickEvent().getClickRelativeX()));
                url = url.replace("__UP_Y__", String.valueOf((int)param.getClickEvent().getClickRelativeY()));

            }

            // [CLICK_ASSIS] receives the shared IntHolder.value, and only when a click event
            // exists.
            if (param.getClickEvent() != null && url.contains("[CLICK_ASSIS]")){
                url = url.replace("[CLICK_ASSIS]", String.valueOf(IntHolder.value));
            }

            SourceKitLogger.v("AdTrace", "AutoClickHelper.tkct" + IntHolder.value);

            // The counter is cleared after each fill with non-null param and url, even when no
            // macro used it. A later fill therefore writes 0 unless something sets the value
            // again.
            IntHolder.value = 0;

        }
        return url;
    }
}
