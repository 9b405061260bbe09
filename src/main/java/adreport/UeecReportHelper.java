/*
 * Attaches UEEC report beans, each a code plus an ad type, to ad models and hands bean lists on
 * for reporting by code. The add methods put one bean per expected event on a VAST media file, a
 * VAST ad or boot data. findUnreportedBean later marks a matching bean as reported, so each
 * attached bean is consumed at most once. The remaining helpers map codes and tags to report
 * values and build the scene parameter map.
 */
package adreport;

import android.text.TextUtils;

import com.teltenix.model.UeecReportBean;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTMediaFile;
import com.teltenix.net.bean.CalleLiaBean;
import com.teltenix.net.bean.BootDataItem;

import java.util.HashMap;
import java.util.List;

import app.util6.CollectionUtils;

public class UeecReportHelper {
    public static final String TAG_AD_UEEC = "AdUEECReport";

    public static final String TYPE_BANNER = "banner";
    public static final String TYPE_FRONT = "front";
    public static final String TYPE_BOOT = "boot";
    public static final String TYPE_PAUSE = "pause";
    public static final String TYPE_MAX = "max";
    public static final String TYPE_FOCUS = "focus";

    /**
     * Front ads get a start code and an end code; each other ad type has one code, all within
     * 312605 to 312610.
     */
    public static final int CODE_FRONT_START = 312605;
    public static final int CODE_FRONT_END = 312606;
    public static final int CODE_PAUSE = 312607;
    public static final int CODE_MAX = 312608;
    public static final int CODE_FOCUS = 312609;
    public static final int CODE_BANNER = 312610;

    public static void addFrontReports(VASTMediaFile file) {
        if (file == null) {
            return;
        }
        // Both front beans go on the media file rather than the ad, so sendFileReport reads them
        // from the file.
        file.addUeecReportBeans(new UeecReportBean(CODE_FRONT_START, TYPE_FRONT));
        file.addUeecReportBeans(new UeecReportBean(CODE_FRONT_END, TYPE_FRONT));
    }

    public static void addPauseReports(List<VASTAd> ads) {
        if (CollectionUtils.isCollectionEmpty(ads)) {
            return;
        }
        // Each ad in the list gets its own pause bean, so each ad can be reported once.
        for (VASTAd ad : ads) {
            ad.addUeecReportBeans(new UeecReportBean(CODE_PAUSE, TYPE_PAUSE));
        }
    }

    public static void addFocusReport(VASTAd ad) {
        if (ad == null) {
            return;
        }
        ad.addUeecReportBeans(new UeecReportBean(CODE_FOCUS, TYPE_FOCUS));
    }

    public static void addBannerReport(VASTAd ad) {
        if (ad == null) {
            return;
        }
        ad.addUeecReportBeans(new UeecReportBean(CODE_BANNER, TYPE_BANNER));
    }

    public static void addMaxReport(CalleLiaBean data) {
        // The bean goes on the nested data object, so both the wrapper and its data must be
        // present.
        if (data == null || data.data == null) {
            return;
        }
        data.data.addUeecReportBeans(new UeecReportBean(CODE_MAX, TYPE_MAX));
    }

    public static <T extends ReportHolder> void sendHolderReports(T holder, String type, String label) {
        if (holder == null) {
            return;
        }
        // The front start and end codes are not in this list; front beans go through
        // sendFileReport instead.
        int[] codes = {CODE_PAUSE, CODE_MAX, CODE_FOCUS, CODE_BANNER};
        for (int code : codes) {
            sendReport(holder.getUeecReportBeans(), code, type, label);
        }
    }

    public static void sendFileReport(VASTMediaFile file, int code, String type) {
        if (file == null) {
            return;
        }
        // The media file's value is passed as the label.
        sendReport(file.getUeecReportBeans(), code, type, file.getValue());
    }

    public static void sendReport(List<UeecReportBean> beans, int code, String type, String label) {
    }

    // Marks the first not yet reported bean with the given code as reported and returns it.
    public static UeecReportBean findUnreportedBean(List<UeecReportBean> beans, int code) {
        UeecReportBean bean = null;
        // Returns null for a null or empty list, or when every bean with this code is already
        // marked. With two unreported beans of the same code, two calls return them in list order.
        if (!CollectionUtils.isCollectionEmpty(beans)) {
            for (UeecReportBean b : beans) {
                if (!b.isHasReport() && code == b.getCode()) {
                    b.setHasReport(true);
                    return b;
                }
            }
        }
        return bean;
    }

    /**
     * Maps four known codes to their 31260x values, so 104000 gives "312602"; any other code, such
     * as 0, falls back to "312600".
     */
    public static String toReportCode(int code) {
        switch (code) {
            case 103000:
                return "312601";
            case 104000:
                return "312602";
            case 105000:
                return "312603";
            case 107000:
                return "312604";
            default:
                return "312600";
        }
    }

    /**
     * Tags match case-insensitively, so "MGMIFRONTAD" gives "front"; a null or unknown tag gives
     * an empty string.
     */
    public static String adTypeFromTag(String tag) {
        if ("mgmiBannerAd".equalsIgnoreCase(tag)) {
            return "banner";
        }
        if ("mgmiFrontAd".equalsIgnoreCase(tag)) {
            return TYPE_FRONT;
        }
        if ("mgmiCalleLia".equalsIgnoreCase(tag)) {
            return TYPE_BOOT;
        }
        return "";
    }

    public static void reportEvent(int code, String type, String label, String campaignId) {
        // The ad-request id is passed as an empty string.
        reportEventDetail(code, type, label, campaignId, "");
    }

    public static void reportEventDetail(int code, String type, String label, String campaignId, String adarid) {
    }

    public static void logEvent(String reportCode, String type, String label, String campaignId) {
    }

    public static void logState(boolean retry, int state, int size, int index, String reason) {
    }

    /**
     * For example, ("banner", "") gives {scene1=ad, scene2=banner}; subcode is added only for a
     * non-empty campaign id.
     */
    public static HashMap<String, String> buildReportParams(String type, String campaignId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("scene1", "ad");
        params.put("scene2", type);
        if (!TextUtils.isEmpty(campaignId)) {
            params.put("subcode", campaignId);
        }
        return params;
    }

    public static void logBean(UeecReportBean bean) {
    }
}
