/*
 * Builds VIP play and purchase report parameters from a per-event argument list plus shared
 * context. The static `pageName`, `actId`, `clocation` and `vipFlag` are shared by every instance;
 * `parseUrlParams` and the static setters fill them, and `reset` clears them. `reportMpp` posts
 * the parameters, while `buildUrlWithExt` appends nearly the same set to a URL and returns it. The
 * instance fields `payType` and `expVersion` belong to one reporter, and `expVersion` is cleared
 * after each URL build. `setExpVersion` must therefore be called before every build that should
 * carry it.
 */
package com.rallerel.mpdt.statistics.vip2;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.imgo.util.UrlUtils;
import com.rallerel.mpdt.data.ParamsBuilder;
import report6.EventReporter;

public final class VipStatistics extends EventReporter {


    public static final String SHOW_TYPE = "show";
    public static final String PV_TYPE = "vippv";
    public static final String VIP_TYPE = "vip";
    public static final String BUY_TYPE = "buy";
    public static final String EXCHANGE_TYPE = "exchange";

    public static final class DisplayPolicy {
        public static final String DISPLAY_SINGLE_FIRST = "SingleFirst";
        public static final String DISPLAY_VIP_FIRST = "VIPFirst";
        public static final String DISPLAY_SINGLE_ONLY = "SingleOnly";
        public static final String DISPLAY_VIP_ONLY = "VIPOnly";
    }

    public static final String ENTRY_NO = "0";
    public static final String ENTRY_YES = "1";

    public static final String ENTRY_NO_EXT = "0";
    public static final String ENTRY_YES_EXT = "1";

    public static final String STATUS_2 = "2";
    public static final String STATUS_3 = "3";
    public static final String STATUS_4 = "4";
    public static final String STATUS_5 = "5";

    public static final class ActionType {
        public static final int ACTION_1 = 1;
        public static final int ACTION_2 = 2;
        public static final int ACTION_3 = 3;
        public static final int ACTION_4 = 4;
        public static final int ACTION_5 = 5;
        public static final int ACTION_6 = 6;
    }

    public static final class ProductId {

        public static final String PRODUCT_21902 = "21902";
        public static final String PRODUCT_21903 = "21903";
        public static final String PRODUCT_20411 = "20411";
        public static final String PRODUCT_21601 = "21601";
        public static final String PRODUCT_21101= "21101";
        public static final String PRODUCT_21301 = "21301";
        public static final String PRODUCT_21302 = "21302";

        public static final String PRODUCT_20501 = "20501";
        public static final String PRODUCT_20411_DUP = "20411";
        public static final String PRODUCT_20305 = "20305";

        public static final String PRODUCT_21201 = "21201";
        public static final String PRODUCT_20416 = "20416";

        public static final String PRODUCT_21602 = "21602";
        public static final String PRODUCT_21603 = "21603";

        public static final String PRODUCT_21901 = "21901";
        public static final String PRODUCT_22001 = "22001";

        public static final String PRODUCT_21080 = "21080";
        public static final String PRODUCT_21081 = "21081";
        public static final String PRODUCT_21082 = "21082";
        public static final String PRODUCT_20601 = "20601";

        public static final String PRODUCT_1080 = "1080";
        public static final String PRODUCT_20602 = "20602";
        public static final String PRODUCT_20603 = "20603";
        public static final String PRODUCT_20604 = "20604";
        public static final String PRODUCT_1 = "1";
        public static final String PRODUCT_20801 = "20801";
        public static final String PRODUCT_20802 = "20802";
        public static final String PRODUCT_20803 = "20803";
        public static final String PRODUCT_20101 = "20101";
        public static final String PRODUCT_20102 = "20102";
        public static final String PRODUCT_20103 = "20103";
        public static final String PRODUCT_20104 = "20104";
        public static final String PRODUCT_20201 = "20201";
        public static final String PRODUCT_20301 = "20301";
        public static final String PRODUCT_20302 = "20302";
        public static final String PRODUCT_20303 = "20303";
        public static final String PRODUCT_20316 = "20316";
        public static final String PRODUCT_80201 = "80201";
        public static final String PRODUCT_80301 = "80301";
        public static final String PRODUCT_80302 = "80302";
        public static final String PRODUCT_80303 = "80303";
        public static final String PRODUCT_80310 = "80310";
        public static final String PRODUCT_80601 = "80601";
        public static final String PRODUCT_80602 = "80602";
        public static final String PRODUCT_80401 = "80401";
        public static final String PRODUCT_20401 = "20401";
        public static final String PRODUCT_20402 = "20402";
        public static final String PRODUCT_20403 = "20403";
        public static final String PRODUCT_20410 = "20410";
    }

    // pageName, actId and clocation may also be filled from the query of an opened URL
    private static String pageName;
    /**
     * Sent as `actid`; `emptyIfNull` turns a null into an empty value.
     */
    private static String actId;
    /**
     * Sent as `clocation`, with "1" when it is null or empty. The value "20201" also makes
     * `buildUrlWithExt` force `isad` to "1".
     */
    private static String clocation;
    /**
     * Read from outside only through the package-private `isVipFlag`.
     */
    private static boolean vipFlag;

    private static int sourceType;

    /**
     * One-shot value: `buildUrlWithExt` sends it as `pv_expver` and then sets it to null.
     */
    private String expVersion;
    /**
     * Never null, because `setPayType` stores an empty value in place of a null or empty argument.
     * It is sent as `pt` by both report paths.
     */
    private String payType = "";

    public static VipStatistics create(Context context) {
        return new VipStatistics(context);
    }

    private VipStatistics(Context context) {
        super(context);
        // Stores the context on the inherited field that `ParamsBuilder` reads in `reportMpp` and
        // `buildUrlWithExt`.
        this.context = context;
    }

    /**
     * After this call, later reports send an empty `actid` and a `clocation` of "1" until new
     * values are set. `sourceType`, `payType` and `expVersion` are left unchanged.
     */
    public static void reset() {
        pageName = null;
        actId = null;
        clocation = null;
        vipFlag = false;
    }

    /**
     * Only non-empty query values overwrite the stored ones. For example, a query with `pagename`
     * set to p and an empty `actid` makes `pageName` "p" and keeps the old `actId`.
     */
    public static void parseUrlParams(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String tmpPageName = null;
        String tmpActId = null;
        String tmpClocation = null;
        // If parsing throws, any value not yet read stays null, and the checks below skip it, so
        // the stored fields are not touched.
        try {
            Uri uri = Uri.parse(url);
            tmpPageName = uri.getQueryParameter("pagename");
            tmpActId = uri.getQueryParameter("actid");
            tmpClocation = uri.getQueryParameter("clocation");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(tmpPageName)) {
            pageName = tmpPageName;
        }
        if (!TextUtils.isEmpty(tmpActId)) {
            actId = tmpActId;
        }
        if (!TextUtils.isEmpty(tmpClocation)) {
            clocation = tmpClocation;
        }
    }

    /**
     * Null or empty names are ignored, so this setter cannot clear the field; only `reset` can.
     */
    public static void setPageName(String pname) {
        if (TextUtils.isEmpty(pname)) {
            return;
        }
        pageName = pname;
    }

    /**
     * Lasts for one `buildUrlWithExt` call only, since that method nulls the value afterwards.
     * `reportMpp` does not send it.
     */
    public void setExpVersion(String ver) {
        this.expVersion = ver;
    }

    /**
     * Ignores null or empty values in the same way as `setPageName`.
     */
    public static void setActId(String aid) {
        if (TextUtils.isEmpty(aid)) {
            return;
        }
        actId = aid;
    }

    /**
     * Ignores null or empty values; a cleared `clocation` falls back to "1" in reports.
     */
    public static void setClocation(String cl) {
        if (TextUtils.isEmpty(cl)) {
            return;
        }
        clocation = cl;
    }

    /**
     * Static, so one call changes the flag for every instance.
     */
    public static void setVipFlag(boolean flag) {
        vipFlag = flag;
    }

    static boolean isVipFlag() {
        return vipFlag;
    }

    public static void setSourceType(int type) {
        sourceType = type;
    }

    public void setPayType(String payType) {
        this.payType = TextUtils.isEmpty(payType) ? "" : payType;
    }

    /**
     * Builds base parameters from `vr`, `op` and `sc`, then adds the event fields passed in. It
     * also adds the shared `actId` and `clocation`, the global user agent as `paid` and the
     * current time, then posts the result. Nothing is returned, and the expVersion field is
     * neither sent nor cleared.
     */
    public void reportMpp(boolean vipFlag,
                          String vr,
                          String op,
                          String sc,
                          String vid,
                          String sovid,
                          String plid,
                          String psid,
                          String soplid,
                          String cid,
                          String lcid,
                          String act,
                          String ad,
                          String def,
                          String pver) {
        final ParamsBuilder builder = new ParamsBuilder(context, vr, op, sc);
        RequestParams rp = builder.build();
        rp.put("act", act);
        rp.put("vid", vid);
        rp.put("sovid", sovid);
        rp.put("plid", plid);
        rp.put("psid", psid);
        rp.put("soplid", soplid);
        rp.put("cid", cid);
        rp.put("lcid", lcid);
        rp.put("isad", ad);
        rp.put("pt", payType);
        rp.put("def", def);
        rp.put("pver", pver);

        rp.put("actid", emptyIfNull(actId));
        // Example: a null or empty `clocation` sends "1", while a stored "20201" is sent
        // unchanged.
        rp.put("clocation", TextUtils.isEmpty(clocation) ? "1" : clocation);
        rp.put("paid", GlobalState.getInstance().userAgent);
        // `ntime` is the wall-clock time in milliseconds when the parameters are built.
        rp.put("ntime", System.currentTimeMillis());

        netConfig.post("https://vip.log.example/audit_mpp.html", rp);
    }

    /**
     * Same as `buildUrlWithExt` with an empty `extjson` value.
     */
    public String buildUrl(String url,
                           boolean vipFlag,
                           String vr,
                           String op,
                           String sc,
                           String vid,
                           String sovid,
                           String plid,
                           String psid,
                           String soplid,
                           String cid,
                           String lcid,
                           String act,
                           String ad,
                           String def,
                           String pver) {
        return buildUrlWithExt(url, vipFlag, vr, op, sc, vid, sovid, plid, psid, soplid, cid, lcid, act, ad, def, pver, "");
    }


    /**
     * Adds the same fields as `reportMpp`, plus `pv_expver` and `extjson`. It appends them to the
     * query of `url` and returns the new URL instead of posting.
     */
    public String buildUrlWithExt(String url,
                                  boolean vipFlag,
                                  String vr,
                                  String op,
                                  String sc,
                                  String vid,
                                  String sovid,
                                  String plid,
                                  String psid,
                                  String soplid,
                                  String cid,
                                  String lcid,
                                  String act,
                                  String ad,
                                  String def,
                                  String pver,
                                  String extControlReportInfo) {
        final ParamsBuilder builder = new ParamsBuilder(context, vr, op, sc);
        final RequestParams rp = builder.build();

         // A stored `clocation` of "20201" overrides the caller's `ad`: an `ad` of "0" is sent as
         // `isad`="1".
         if (TextUtils.equals(clocation, "20201")) {
             ad = "1";
         }

        rp.put("act", act);
        rp.put("vid", vid);
        rp.put("sovid", sovid);
        rp.put("plid", plid);
        rp.put("psid", psid);
        rp.put("soplid", soplid);
        rp.put("cid", cid);
        rp.put("lcid", lcid);
        rp.put("isad", ad);
        rp.put("pt", payType);
        rp.put("def", def);
        rp.put("pver", pver);

        rp.put("actid", emptyIfNull(actId));
        rp.put("clocation", TextUtils.isEmpty(clocation) ? "1" : clocation);

        // Sends whatever `setExpVersion` stored since the last build on this instance.
        rp.put("pv_expver", expVersion);
        rp.put("extjson", extControlReportInfo);

        rp.put("paid", GlobalState.getInstance().userAgent);
        rp.put("ntime", System.currentTimeMillis());
        // Cleared after use, so a version set for one URL is not carried into the next build on
        // the same instance.
        expVersion = null;

        // Every parameter collected in `rp`, including the base set from `ParamsBuilder`, is
        // appended to the given URL.
        return UrlUtils.appendParams(url, rp.getParamsMap());
    }

    /**
     * Maps null to an empty string, so `actid` is always sent as a string value.
     */
    private String emptyIfNull(String input) {
        return input == null ? "" : input;
    }
}
