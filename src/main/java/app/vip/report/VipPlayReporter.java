/*
 * Builds and sends VIP playback report requests. The static pageName, actId, cLocation and ready
 * hold page context shared by every instance. saveUrlParams or the setters fill them, skipping
 * empty values, and reset clears them. Each build method merges the common parameters from
 * ExtendedRequestParams with the caller's values, that static context and the one-shot pvExpVer,
 * then clears pvExpVer, so setPvExpVer must be called again before each build it should affect.
 * reportAudit posts its parameters directly instead of returning a URL.
 */
package app.vip.report;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.util7.UrlUtils;
import channel.AppSession;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.ExtendedRequestParams;

public final class VipPlayReporter extends report6.EventReporter {
    public static final String VIP_PV_TYPE = "vippv";
    public static final String VIP_TYPE = "vip";
    public static final String BUY_TYPE = "buy";
    public static final String EXCHANGE_TYPE = "exchange";
    public static final String SHOW_TYPE = "show";
    /**
     * Static, so a value saved on one page stays for every later instance and call until it is
     * overwritten or reset runs. The builders send "" for a null actId and "1" for an empty
     * cLocation.
     */
    public static String pageName;
    public static String actId;
    public static String cLocation;
    /**
     * Changed only by setReady and reset and read by isReady; none of the builders here check it.
     */
    public static boolean ready = false;

    /**
     * Sent as "pt" by every builder and by reportAudit; setPlayType turns null or empty input into
     * "".
     */
    public String playType = "";
    /**
     * One-shot value: each build method sends it as "pv_expver" and then sets it to null.
     * reportAudit neither sends it nor clears it.
     */
    public String pvExpVer;

    public VipPlayReporter(Context context) {
        super(context);
        // This context is what ExtendedRequestParams receives in every builder and in reportAudit.
        this.context = context;
    }

    public static VipPlayReporter create(Context context) {
        return new VipPlayReporter(context);
    }

    public static boolean isReady() {
        return ready;
    }

    public static final String FLAG_NO = "0";
    public static final String FLAG_YES = "1";

    public static final String STAGE_ZERO = "0";
    public static final String STAGE_ONE = "1";
    public static final String STAGE_TWO = "2";
    public static final String STAGE_THREE = "3";
    public static final String STAGE_FOUR = "4";
    public static final String STAGE_FIVE = "5";

    public static final class PurchaseMode {
        public static final String VIP_FIRST = "VIPFirst";  //vip优先
        public static final String SINGLE_FIRST = "SingleFirst";//点播优先
        public static final String VIP_ONLY = "VIPOnly";//vip only
        public static final String SINGLE_ONLY = "SingleOnly";//点播 only
    }

    /**
     * ACTIVITY_CODE_20411_ALT holds the same text as ACTIVITY_CODE_20411, so a comparison against
     * either matches the same input. The builders compare cLocation only against
     * ACTIVITY_CODE_20201.
     */
    public static final class ProductCodes {
        public final static String ACTIVITY_CODE_20411 = "20411";
        public final static String ACTIVITY_CODE_20412 = "20412";

        public final static String ACTIVITY_CODE_20413 = "20413";
        public final static String ACTIVITY_CODE_20416 = "20416";
        public final static String ACTIVITY_CODE_20601 = "20601";
        public final static String ACTIVITY_CODE_20602 = "20602";
        public final static String ACTIVITY_CODE_20603 = "20603";
        public final static String ACTIVITY_CODE_20604 = "20604";
        public final static String ACTIVITY_CODE_21080 = "21080";
        public final static String ACTIVITY_CODE_21081 = "21081";
        public final static String ACTIVITY_CODE_21082 = "21082";
        public final static String ACTIVITY_CODE_20411_ALT = "20411";
        public final static String ACTIVITY_CODE_21101 = "21101";
        public final static String ACTIVITY_CODE_21301 = "21301";
        public final static String ACTIVITY_CODE_21302 = "21302";
        public final static String ACTIVITY_CODE_21201 = "21201";
        public final static String ACTIVITY_CODE_20501 = "20501";
        public final static String ACTIVITY_CODE_20305 = "20305";
        public final static String ACTIVITY_CODE_21601 = "21601";
        public final static String ACTIVITY_CODE_21602 = "21602";
        public final static String ACTIVITY_CODE_21603 = "21603";
        public final static String ACTIVITY_CODE_21901 = "21901";
        public final static String ACTIVITY_CODE_21902 = "21902";
        public final static String ACTIVITY_CODE_21903 = "21903";
        public final static String ACTIVITY_CODE_22001 = "22001";
        public final static String ACTIVITY_CODE_22110 = "22110";
        public final static String ACTIVITY_CODE_1080 = "1080";
        public final static String ACTIVITY_CODE_22111 = "22111";
        public final static String ACTIVITY_CODE_1 = "1";
        public final static String ACTIVITY_CODE_20801 = "20801";
        public final static String ACTIVITY_CODE_20802 = "20802";
        public final static String ACTIVITY_CODE_20803 = "20803";
        public final static String ACTIVITY_CODE_20101 = "20101";
        public final static String ACTIVITY_CODE_20102 = "20102";
        public final static String ACTIVITY_CODE_20103 = "20103";
        public final static String ACTIVITY_CODE_20104 = "20104";
        public final static String ACTIVITY_CODE_20201 = "20201";
        public final static String ACTIVITY_CODE_20301 = "20301";
        public final static String ACTIVITY_CODE_20302 = "20302";
        public final static String ACTIVITY_CODE_22301 = "22301";
        public final static String ACTIVITY_CODE_22302 = "22302";
        public final static String ACTIVITY_CODE_22303 = "22303";
        public final static String ACTIVITY_CODE_20303 = "20303";
        public final static String ACTIVITY_CODE_203041 = "203041";
        public final static String ACTIVITY_CODE_203042 = "203042";
        public final static String ACTIVITY_CODE_203043 = "203043";
        public final static String ACTIVITY_CODE_203044 = "203044";
        public final static String ACTIVITY_CODE_20313 = "20313";
        public final static String ACTIVITY_CODE_20316 = "20316";
        public final static String ACTIVITY_CODE_20401 = "20401";
        public final static String ACTIVITY_CODE_20402 = "20402";
        public final static String ACTIVITY_CODE_20403 = "20403";
        public final static String ACTIVITY_CODE_20410 = "20410";
    }

    /**
     * Clears all four static fields, ready included; without this call the page context carries
     * over into the next report.
     */
    public static void reset() {
        pageName = null;
        actId = null;
        cLocation = null;
        ready = false;
    }

    public static void saveUrlParams(String url) {
        if (TextUtils.isEmpty(url)) return;

        String pagename = null;
        String actid = null;
        String clocation = null;

        try {
            Uri uri = Uri.parse(url);
            pagename = uri.getQueryParameter("pagename");
            actid = uri.getQueryParameter("actid");
            clocation = uri.getQueryParameter("clocation");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(pagename)) {
            VipPlayReporter.pageName = pagename;
        }

        if (!TextUtils.isEmpty(actid)) {
            VipPlayReporter.actId = actid;
        }

        if (!TextUtils.isEmpty(clocation)) {
            VipPlayReporter.cLocation = clocation;
        }
    }

    /**
     * Like the other string setters, null or empty input is ignored, so these setters can only
     * replace a value; only reset clears one.
     */
    public static void setActId(String actid) {
        if (TextUtils.isEmpty(actid)) return;

        VipPlayReporter.actId = actid;
    }

    public static void setClocation(String clocation) {
        if (TextUtils.isEmpty(clocation)) return;

        VipPlayReporter.cLocation = clocation;
    }

    public static void setPageName(String pagename) {
        if (TextUtils.isEmpty(pagename)) return;

        VipPlayReporter.pageName = pagename;
    }

    /**
     * Unlike the string setters, any value is stored, so false can be set directly.
     */
    public static void setReady(boolean ready) {
        VipPlayReporter.ready = ready;
    }

/**
 * The argument names do not match the keys they fill: clid goes to "act", cpr to "vid", showid to
 * "sovid", rpt to "plid", vid to "psid", pgcid to "soplid", countPageName to "cid", act to "lcid",
 * slid to "isad", recomtype to "def" and pt to "pver". Compared with buildPlayUrlFull, this method
 * also sends pagename as "f_type".
 */
public String buildPlayUrl(String url, String time, String t_ad, String didfid, String cpr, String showid, String rpt, String vid, String pgcid,String countPageName, String act,
                            String clid, String slid, String recomtype, String pt, String extjson, String pagename
) {
    RequestParams params = new ExtendedRequestParams(context, time, t_ad, didfid).buildParams();

    // When cLocation is "20201", isad is forced to "1" whatever slid holds. For example, with
    // cLocation "20201" and slid "0" it sends isad=1, and with cLocation "3" it sends isad=0.
    boolean isHei = TextUtils.equals(cLocation, ProductCodes.ACTIVITY_CODE_20201);
    String isad = isHei ? "1" : slid;

    params.put("act", clid);
    params.put("vid", cpr);
    params.put("sovid", showid);
    params.put("plid", rpt);
    params.put("psid", vid);
    params.put("soplid", pgcid);
    params.put("cid", countPageName);
    params.put("lcid", act);
    params.put("isad", isad);
    params.put("pt", playType);
    params.put("def", recomtype);
    params.put("pver", pt);
    params.put("actid", orEmpty(actId));
    // A null or empty cLocation is sent as "1".
    params.put("clocation", !TextUtils.isEmpty(cLocation) ? cLocation : "1");
    params.put("pv_expver", pvExpVer);
    params.put("extjson", extjson);
    // paid comes from the extra field of the AppSession singleton at the moment of the call.
    params.put("paid", AppSession.getInstance().extra);
    // The client time in epoch milliseconds, taken fresh for each URL.
    params.put("ntime", System.currentTimeMillis());
    params.put("f_type", pagename);

    // Must come after the put above; clearing first would always send null, and skipping it would
    // repeat the same value on later reports.
    pvExpVer = null;

    // The collected map is added to url as query parameters by UrlUtils.setParams.
    return UrlUtils.setParams(url, params.getParamsMap());
}
    /**
     * 拼装通用参数，拼装报告必要信息，并返回上报的链接
     *
     * @param url      源url
     * @return 组装成的带参数的链接
     */
    public String buildPlayUrlSimple(String url, boolean isChecked, String time, String t_ad, String didfid, String cpr, String showid, String rpt, String vid, String pgcid,
                                     String countPageName, String act, String clid, String slid, String recomtype, String pt) {
        // Delegates with an empty extjson. isChecked is passed through, and the full builder does
        // not read it.
        return buildPlayUrlFull(url, isChecked, time, t_ad, didfid, cpr, showid, rpt, vid, pgcid, countPageName, act, clid, slid, recomtype, pt,"");
    }
    /**
     * Same keys and rules as buildPlayUrl, but without "f_type".
     */
    public String buildPlayUrlFull(String url, boolean isChecked, String time, String t_ad, String didfid, String cpr, String showid, String rpt, String vid, String pgcid,String countPageName, String act,
                            String clid, String slid, String recomtype, String pt, String extjson
    ) {
        RequestParams params = new ExtendedRequestParams(context, time, t_ad, didfid).buildParams();

        boolean isHei = TextUtils.equals(cLocation, ProductCodes.ACTIVITY_CODE_20201);
        String isad = isHei ? "1" : slid;

        params.put("act", clid);
        params.put("vid", cpr);
        params.put("sovid", showid);
        params.put("plid", rpt);
        params.put("psid", vid);
        params.put("soplid", pgcid);
        params.put("cid", countPageName);
        params.put("lcid", act);
        params.put("isad", isad);
        params.put("pt", playType);
        params.put("def", recomtype);
        params.put("pver", pt);

        params.put("actid", orEmpty(actId));
        params.put("clocation", !TextUtils.isEmpty(cLocation) ? cLocation : "1");

        params.put("pv_expver", pvExpVer);
        params.put("extjson", extjson);
        params.put("paid", AppSession.getInstance().extra);
        params.put("ntime", System.currentTimeMillis());

        pvExpVer = null;

        return UrlUtils.setParams(url, params.getParamsMap());
    }

    /**
     * Same as buildPlayUrlFull, plus activityId sent as "activityid".
     */
    public String buildActivityUrl(String url, boolean isChecked, String time, String t_ad, String didfid, String cpr, String showid, String rpt, String vid, String pgcid,String countPageName, String act,
                                   String clid, String slid, String recomtype, String pt, String extjson,String activityId
    ) {
        RequestParams params = new ExtendedRequestParams(context, time, t_ad, didfid).buildParams();

        boolean isHei = TextUtils.equals(cLocation, ProductCodes.ACTIVITY_CODE_20201);
        String isad = isHei ? "1" : slid;

        params.put("act", clid);
        params.put("vid", cpr);
        params.put("sovid", showid);
        params.put("plid", rpt);
        params.put("psid", vid);
        params.put("soplid", pgcid);
        params.put("cid", countPageName);
        params.put("lcid", act);
        params.put("isad", isad);
        params.put("pt", playType);
        params.put("def", recomtype);
        params.put("pver", pt);

        params.put("actid", orEmpty(actId));
        params.put("clocation", !TextUtils.isEmpty(cLocation) ? cLocation : "1");

        params.put("pv_expver", pvExpVer);
        params.put("extjson", extjson);
        params.put("paid", AppSession.getInstance().extra);
        params.put("ntime", System.currentTimeMillis());

        params.put("activityid", activityId);

        pvExpVer = null;

        return UrlUtils.setParams(url, params.getParamsMap());
    }


    /**
     * Maps null to "" so that "actid" is always present as a string; other strings pass through
     * unchanged.
     */
    public final String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Uses the same key mapping as the builders, with three differences: isad is always slid, with
     * no "20201" override, and neither pv_expver nor extjson is sent. The parameters are posted
     * right away and nothing is returned.
     */
    public void reportAudit(boolean isChecked, String time, String t_ad, String didfid, String cpr, String showid,
                            String rpt, String vid, String pgcid,String countPageName, String act, String clid, String slid,
                            String recomtype, String pt) {
        RequestParams params = new ExtendedRequestParams(context, time, t_ad, didfid).buildParams();
        params.put("act", clid);
        params.put("vid", cpr);
        params.put("sovid", showid);
        params.put("plid", rpt);
        params.put("psid", vid);
        params.put("soplid", pgcid);
        params.put("cid", countPageName);
        params.put("lcid", act);
        params.put("isad", slid);
        params.put("pt", playType);
        params.put("def", recomtype);
        params.put("pver", pt);
        params.put("actid", orEmpty(actId));
        params.put("clocation", TextUtils.isEmpty(cLocation) ? "1" : cLocation);
        params.put("paid", AppSession.getInstance().extra);
        params.put("ntime", System.currentTimeMillis());

        // Posted to a fixed audit address without a callback, so the result is not observed here.
        netConfig.post("https://vip.log.video-service.example/audit_mpp.html", params);
    }

    public void setPlayType(String playType) {
        // Stores "" for null or empty input, so the "pt" value is never null.
        this.playType = TextUtils.isEmpty(playType) ? "" : playType;
    }

    /**
     * Takes effect only for the next build method call, which sends the value and then clears it.
     */
    public void setPvExpVer(String ver) {
        pvExpVer = ver;
    }

}
