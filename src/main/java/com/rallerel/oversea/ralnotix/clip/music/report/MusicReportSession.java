/*
 * Holds reporting context for music events. A page name, activity id, location and enabled flag
 * live in static fields shared by every instance, and each instance has its own source tag and
 * extra info. The static values come from parseDeeplink or from the single-value setters. Both
 * skip empty input, so a later call only adds to earlier values, and reset is the way to clear
 * them. Nested classes and constants supply fixed string codes, purchase modes, actions, statuses
 * and modes.
 */
package com.rallerel.oversea.ralnotix.clip.music.report;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import report6.EventReporter;

public final class MusicReportSession extends EventReporter {
    public static final class ReportCode {
        public static final String CODE_1080 = "1080";
        public static final String CODE_1 = "1";

        public static final String CODE_20801 = "20801";
        public static final String CODE_20802 = "20802";
        public static final String CODE_20803 = "20803";

        public static final String CODE_20101 = "20101";
        public static final String CODE_20102 = "20102";
        public static final String CODE_20103 = "20103";
        public static final String CODE_20104 = "20104";

        public static final String CODE_20201 = "20201";

        public static final String CODE_20301 = "20301";
        public static final String CODE_20302 = "20302";
        public static final String CODE_20320 = "20320";
        public static final String CODE_20319 = "20319";
        public static final String CODE_22301 = "22301";
        public static final String CODE_22302 = "22302";
        public static final String CODE_22303 = "22303";

        public static final String CODE_20303 = "20303";
        public static final String CODE_203041 = "203041";
        public static final String CODE_203042 = "203042";
        public static final String CODE_203043 = "203043";
        public static final String CODE_203044 = "203044";
        public static final String CODE_20313 = "20313";
        public static final String CODE_20316 = "20316";

        public static final String CODE_20401 = "20401";
        public static final String CODE_20402 = "20402";
        public static final String CODE_20403 = "20403";
        public static final String CODE_20410 = "20410";
        public static final String CODE_20411 = "20411";
        public static final String CODE_20412 = "20412";
        public static final String CODE_20413 = "20413";
        public static final String CODE_20416 = "20416";

        public static final String CODE_20601 = "20601";
        public static final String CODE_20602 = "20602";
        public static final String CODE_20603 = "20603";

        public static final String CODE_20604 = "20604";

        public static final String CODE_21080 = "21080";
        public static final String CODE_21081 = "21081";
        public static final String CODE_21082 = "21082";

        public static final String CODE_20411_ALT = "20411";
        public static final String CODE_21101 = "21101";

        public static final String CODE_21301 = "21301";
        public static final String CODE_21302 = "21302";

        public static final String CODE_21201 = "21201";

        public static final String CODE_20501 = "20501";
        public static final String CODE_20305 = "20305";
        public static final String CODE_21601 = "21601";
        public static final String CODE_21602 = "21602";
        public static final String CODE_21603 = "21603";

        public static final String CODE_21901 = "21901";
        public static final String CODE_21902 = "21902";
        public static final String CODE_21903 = "21903";
        public static final String CODE_22001 = "22001";

        public static final String CODE_22110 = "22110";
        public static final String CODE_22111 = "22111";

        public static final String CODE_23601 = "23601";

        public static final String CODE_23901 = "23901";
        public static final String CODE_23902 = "23902";
        public static final String CODE_23903 = "23903";

        public static final String CODE_24001 = "24001";
        public static final String CODE_24002 = "24002";
        public static final String CODE_24003 = "24003";
        public static final String CODE_24004 = "24004";
    }

    public static final class PurchaseMode {
        public static final String SINGLE_ONLY = "SingleOnly";
        public static final String VIP_ONLY = "VIPOnly";
        public static final String SINGLE_FIRST = "SingleFirst";
        public static final String VIP_FIRST = "VIPFirst";
    }

    public static final String ACTION_SHOW = "show";
    public static final String ACTION_VIP = "vip";
    public static final String ACTION_BUY = "buy";
    public static final String ACTION_EXCHANGE = "exchange";
    public static final String STATUS_0 = "0";
    public static final String STATUS_1 = "1";
    public static final String MODE_0 = "0";
    public static final String MODE_1 = "1";
    public static final String MODE_2 = "2";
    public static final String MODE_3 = "3";
    public static final String MODE_4 = "4";
    public static final String MODE_5 = "5";

    /**
     * This field is static, so one value is shared across all instances. setPageName and
     * parseDeeplink write it, and reset clears it.
     */
    public static String pageName;
    public static String actId;
    public static String location;
    /**
     * Starts false and goes back to false on reset; only setEnabled turns it on.
     */
    public static boolean enabled;

    public String sourceTag;
    /**
     * Starts as an empty string, and setExtraInfo maps null and empty input to "", so it never
     * becomes null through that setter.
     */
    public String extraInfo = "";

    /**
     * Hands the context to EventReporter and also assigns it to the inherited context field.
     */
    public MusicReportSession(Context context) {
        super(context);
        this.context = context;
    }

    public static MusicReportSession create(Context context) {
        return new MusicReportSession(context);
    }

    /**
     * Returns "" for null and returns any other string unchanged, including an empty one.
     */
    private String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Puts all four static fields back to their defaults. The setters and parseDeeplink ignore
     * empty values, so this is the only method here that sets the fields to null.
     */
    public static void reset() {
        pageName = null;
        actId = null;
        location = null;
        enabled = false;
    }

    /**
     * Reads the query parameters pagename, actid and clocation from the deeplink. For example, a
     * deeplink whose query is pagename=home sets pageName to "home" and leaves actId and location
     * untouched. Null or empty input returns at once.
     */
    public static void parseDeeplink(String deeplink) {
        if (TextUtils.isEmpty(deeplink)) {
            return;
        }

        String parsedPageName = null;
        String parsedActId = null;
        String parsedLocation = null;

        // Android's getQueryParameter throws UnsupportedOperationException for an opaque URI, one
        // with no // after the scheme. The catch logs it, and because nothing was read, no field
        // changes.
        try {
            Uri uri = Uri.parse(deeplink);
            parsedPageName = uri.getQueryParameter("pagename");
            parsedActId = uri.getQueryParameter("actid");
            parsedLocation = uri.getQueryParameter("clocation");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A field is replaced only by a non-empty value, so a later deeplink carrying only actid
        // keeps the pageName and location from an earlier one.
        if (!TextUtils.isEmpty(parsedPageName)) {
            pageName = parsedPageName;
        }
        if (!TextUtils.isEmpty(parsedActId)) {
            actId = parsedActId;
        }
        if (!TextUtils.isEmpty(parsedLocation)) {
            location = parsedLocation;
        }
    }

    /**
     * Null or empty input is ignored and the previous value is kept; reset is needed to clear it.
     * setLocation and setPageName below follow the same rule.
     */
    public static void setActId(String actId) {
        if (TextUtils.isEmpty(actId)) {
            return;
        }
        MusicReportSession.actId = actId;
    }

    public static void setLocation(String location) {
        if (TextUtils.isEmpty(location)) {
            return;
        }
        MusicReportSession.location = location;
    }

    public static void setPageName(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        MusicReportSession.pageName = pageName;
    }

    /**
     * Unlike the other static setters, it accepts any value without a check.
     */
    public static void setEnabled(boolean enabled) {
        MusicReportSession.enabled = enabled;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = TextUtils.isEmpty(extraInfo) ? "" : extraInfo;
    }

    /**
     * The value is stored as given, and null is accepted here, unlike in setExtraInfo.
     */
    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }
}
